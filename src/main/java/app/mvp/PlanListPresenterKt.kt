/*
 * Fills each plan's completed minutes and completion ratio for its current period, then orders the
 * plans by ratio, highest first. setCompleted gets each period's range from the default statistics
 * start, getCompleted sums the matching time records, and getTimeRecordListByPlanTypeId picks
 * which repository query supplies them.
 */
package app.mvp

import app.common.AppRepository
import app.AppLog.logDebug
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import utils.TimeRange

private suspend fun getCompleted(
    bean: PlanBean,
    startTime: Long,
    endTime: Long,
    api: AppRepository,
): Long {
    // A plan without a type id counts as zero completed.
    val activityId = bean.typeId ?: return 0L
    val tagName = bean.typeName
    val list = getTimeRecordListByPlanTypeId(activityId, startTime, endTime, tagName, api)
    var hasCompletedTime = 0L
    for (bean in list) {
        val startTime = bean.startTime ?: continue
        val endTime = bean.endTime ?: continue
        // Both ends are divided by 1000 before subtracting, so the sum stays in those coarser
        // units until the final /60.
        val minutes = (endTime / 1000 - startTime / 1000)

        logDebug("minutes: $minutes")
        hasCompletedTime += minutes
    }
    // Integer division truncates, so a total of 1830 becomes 30.
    return hasCompletedTime / 60
}

private suspend fun getTimeRecordListByPlanTypeId(
    activityId: Long,
    startTime: Long,
    endTime: Long,
    tagName: String?,
    api: AppRepository,
): List<TimeRecordBean> {
    val activityBean = api.getActivityById(activityId)
    // A missing activity, or a name that differs from the plan's typeName, uses the period query.
    return if (activityBean != null && activityBean.name == tagName) {
        // 如果activityBean name和tagName相同，说明这里不包含tag
        api.queryTimeRecords(activityId, startTime, endTime)
    } else api.queryTimeRecordsByPeriod(activityId, startTime, endTime)
}


internal suspend fun setCompleted(list: MutableList<PlanBean>, api: AppRepository) =
    list.run {
        val statStartTime = api.getDefaultStatStartTime()
        if (isEmpty().not()) {


            for (bean in this) {
                val startAndEnd =
                    TimeRange.getStartAndEnd(statStartTime, bean.period) ?: continue

                val start = startAndEnd.first
                val end = startAndEnd.second

                bean.typeId ?: continue

                val completedMinutes =
                    getCompleted(bean, start, end, api)
                // Plans without a duration keep their previous completed and ratio values.
                val duration = bean.duration ?: continue
                bean.completed = completedMinutes
                bean.ratio = completedMinutes.toFloat() / duration
            }


            if (size > 1) {
                sortByDescending {
                    it.ratio
                }
            }
        }
    }
