package app.timerecord.flow

import com.norroren.timeRecorder.timeRecord.timeRecordDetails.ViewState

/** A new start time, shown with the duration it gives (null while the end is unset). */
data class StartTimeChange(val durationText: String?, val formattedStartTime: String) : TimeRecordResult() {
    override fun reduce(state: ViewState): ViewState =
        ViewState.`copy$default`(state, null, formattedStartTime, null, null, null, durationText, null, false, 0xDD, null)
}
