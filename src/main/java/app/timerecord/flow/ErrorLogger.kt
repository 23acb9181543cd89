/*
 * Sends a throwable to AppLog.logCrash with a message that embeds the throwable's string form, so
 * the failure gets recorded.
 */
package app.timerecord.flow

import app.AppLog
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.ViewState
import kotlinx.coroutines.flow.FlowCollector

object ErrorLogger {
    suspend operator fun invoke(collector: FlowCollector<ViewState>, throwable: Throwable) {
        AppLog.logCrash(
            throwable,
            "TimeRecordDetailsViewModel Throwable: $throwable"
        )
    }
}
