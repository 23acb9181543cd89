/*
 * Error handler for the view-state flow that reports the throwable as a custom UMCrash log and
 * also records it through AppLog.
 */
package app.timerecord

import app.AppLog
import com.norroren.timeRecorder.timeRecord.list.ViewState
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.flow.FlowCollector

class ViewStateErrorHandler {
    suspend operator fun invoke(_state: FlowCollector<ViewState>, it: Throwable) = run {
        // The tag passed here is the same key that ViewStateSaver uses in the saved-state handle.
        UMCrash.generateCustomLog(it, "com.norroren.timeRecorder.timeRecord.list.view_state")
        AppLog.logCrash(it, "TimeRecordListViewModel Throwable: $it")
    }
}
