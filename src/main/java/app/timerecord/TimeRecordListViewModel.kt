package app.timerecord

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class TimeRecordListViewModel(daoRepository: DaoRepository) : BaseViewModel(daoRepository) {

    /**
     * 把页面行为 [RecordListAction] 转换成状态变化 [ViewStateReducer]
     */
    private fun Flow<RecordListAction>.toPartialStateChangesFlow(): Flow<ViewStateReducer> {
        val modifyActivityResultFlow = filterIsInstanceAndShared<RecordListAction.ModifyActivityResult>()
        val clickPlanActionFlow = filterIsInstanceAndShared<RecordListAction.ClickPlan>()
        val reloadFlow = filterIsInstanceAndShared<RecordListAction.Reload>()
        val initialActionFlow = filterIsInstanceAndShared<RecordListAction.Initial>()
        val addRecordActionFlow = filterIsInstanceAndShared<RecordListAction.AddRecord>()
        //重置页码
        val resetPageFlow = filterIsInstanceAndShared<RecordListAction.ResetPage>()
            .map { resetPageNum() }

        // Initial, activity-result and reload actions all rerun delegateInitial; flatMapConcat
        // runs each call to completion before starting the next, so queued reloads never overlap.
        val initialFlow = merge(initialActionFlow, modifyActivityResultFlow, reloadFlow)
            .flatMapConcat { suspend { delegateInitial() }.asFlow() }
        val clickPlanFlow = clickPlanActionFlow
            .flatMapConcat { action -> suspend { delegateOnModifyPlan(action.plan) }.asFlow() }
        val addRecordFlow = addRecordActionFlow
            .flatMapConcat { suspend { delegateAddRecord() }.asFlow() }

        // Branches merge without ordering between them, so a page reset can land before or after a
        // pending reload.
        return merge(initialFlow, clickPlanFlow, addRecordFlow, resetPageFlow)
    }
}
