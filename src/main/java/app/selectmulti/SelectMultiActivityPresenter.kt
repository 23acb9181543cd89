/*
 * Drives a screen where the user splits a span of time across several activities. onEvent reads
 * the record, times and activity list from the extras, then builds the prompt and the selection
 * list on an IO coroutine, handing view calls back through launchIn. confirmSelection stores one
 * record per activity with positive progress, then either moves the last-record time forward or
 * deletes the original record, and finally posts RecordsAddedEvent and closes the view. The
 * timeRecord field chooses the mode: when it is set, its start and end bound the span; when it is
 * null, the span runs from the repository's last record time to now.
 */
package app.selectmulti

import app.ExtrasReader
import app.common.AppRepository
import app.util.getFormattedString
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.ViewPagerExt

class SelectMultiActivityPresenter(private val view:MultiActivityView):
        MultiActivityPresenter(view),
    KoinComponent {

    private var timeRecord:TimeRecordBean? = null
    private var investedTime = 0L
    private var activityList:ArrayList<MultiActivityBean>?=null
    private var openPageTime:Long = 0
    private val repository: AppRepository by inject()

    /**
     * The fields must be filled before initPrompt and initRvActivity start, because both read
     * timeRecord and investedTime from their coroutines; a missing long extra becomes 0.
     */
    override fun onEvent(event: ExtrasReader) {
        timeRecord = event?.getParcelableExtra("timeRecord")
        openPageTime= event?.getLongExtra("openPageTime",0)?:0
        investedTime= event?.getLongExtra("investedTime",0)?:0
        activityList = event?.getParcelableArrayListExtra("activityList")
        initPrompt(investedTime)
        initRvActivity()

    }

    override fun confirmSelection(data: List<MultiActivityBean>) {
        launchIo {
            val record = timeRecord
            // Holds the latest endTime among the inserted records; if nothing is inserted it stays
            // 0, and that 0 is what gets stored as the last record time when there is no original
            // record.
            var maxTime:Long = 0
            data.forEach {
                // Activities whose progress is zero or below get no record at all.
                if(it.progress>0){
                    TimeRecordBean().apply {
                        activityId = it.id
                        activityName = it.name
                        startTime = it.startTime
                        endTime = it.endTime
                        categoryId = it.categoryId
                        categoryColor = it.categoryColor
                        repository.insertTimeRecord2(this)
                        endTime?.run {
                            if(this>maxTime)maxTime = this
                        }
                    }
                }
            }
            // With no original record, the last record time jumps to the latest inserted end;
            // otherwise the original record is deleted, since the new records take its place.
            if(record == null){
                repository.setLastRecordTime(maxTime)
            }else {
                repository.deleteTimeRecord(record)
            }
            // Posting the event and finishing run only after the inserts and the delete or update
            // have been issued.
            launchIn {
                ViewPagerExt.postEvent(RecordsAddedEvent())
                view.finish()
            }
        }
    }

    override fun onSelectionChanged(data: List<MultiActivityBean>) {
        view.updateSelection(data)
    }

    private fun initPrompt(investedTime: Long) {
        launchIo {
            val sdf = SimpleDateFormat("HH:mm", Locale.CHINA)
            var startTimeStr:String?= null
            var endTimeStr:String?= null
            var gapTime:Long
            var mPrompt:String?
            timeRecord?.let {
                // A record that lacks either bound ends the coroutine, so no prompt is shown.
                val startTime = it.startTime ?: return@launchIo
                val endTime = it.endTime ?: return@launchIo
                Date(startTime).apply { Calendar.getInstance().time = this }
                Date(endTime).apply { Calendar.getInstance().time = this }

                startTimeStr = sdf.format(startTime)
                endTimeStr = sdf.format(endTime)
                // Whole minutes between the bounds, for example 5,400,000 ms gives 90.
                gapTime = (endTime - startTime) /1000/60
                mPrompt = "点击选择你从"+startTimeStr + "到" + endTimeStr+"($gapTime"+"分钟)"+"进行的活动"
                launchIn { view.showPrompt(mPrompt!!) }
                return@launchIo
            }
            val lastRecordTime = repository.getLastRecordTime()
            Calendar.getInstance().time.time = lastRecordTime
            startTimeStr = sdf.format(Date(lastRecordTime))
            // investedTime is in milliseconds and becomes seconds here, then minutes in the next
            // line: 5,400,000 gives 5400, then 90, so hour is 1 and last is 30.
            gapTime = investedTime / 1000
            val string = gapTime / 60

            val hour = string / 60
            // The hours form is used only when the time is strictly above 60 minutes; exactly 60
            // is shown as "60 minutes".
            if (string > 60) {
                val last = string % 60
                mPrompt = String.format(MyApplication.instance.resources
                        .getString(R.string.what_have_you_done_since), startTimeStr, sdf.format(Date())) + "\n(" + hour + " " +
                        getFormattedString(R.string.hours) + " " + last + " " + getFormattedString(R.string.minutes) + ")"
            } else {
                mPrompt = String.format(MyApplication.instance.resources
                        .getString(R.string.what_have_you_done_since), startTimeStr, sdf.format(Date())) + "\n(" + string + " " +
                        getFormattedString(R.string.minutes) + ")"
            }

            launchIn { view.showPrompt(mPrompt!!) }
        }

    }

    private fun initRvActivity() {
        launchIo {
            var startTime = 0L
            var endTime = 0L
            // A record that lacks a bound returns before the adapter is shown; a null record falls
            // through to the last-record-to-now span.
            timeRecord?.apply {
                startTime = this.startTime?:return@launchIo
                endTime = this.endTime?:return@launchIo
            } ?: let {
                startTime = repository.getLastRecordTime()
                endTime = System.currentTimeMillis()
            }
            // The span is in milliseconds and is passed to the adapter together with investedTime.
            val totalTimeSpan = endTime - startTime
            launchIn {
            view.showSelectionAdapter(investedTime,startTime,totalTimeSpan)
            activityList?.let { it.toMutableList() }?.let { view.updateSelection(it) }
            view.scheduleUpdateRatioGuide()
            }
        }
    }
}
