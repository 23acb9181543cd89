/*
 * Each subclass is one outcome of handling an intent on the record details screen, and reduce
 * turns the current ViewState into the next one. Initial replaces every field. ActivityChanged and
 * EndTimeChange.Success return copies that carry their new values. Every other result uses the
 * base reduce and leaves the state as it was.
 */
package app.timerecord.flow

import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.ViewState

/** What TimeRecordDetailsViewModel makes of an intent; each result reduces the screen's state. */
open class TimeRecordResult {
    /** Results that only raise an event keep the state. */
    open fun reduce(state: ViewState): ViewState = state

    /**
     * Carries all eight fields, so reduce ignores the old state and builds a ViewState from them
     * in this same order.
     */
    data class Initial(
        val activityName: String?,
        val formattedStartTime: String?,
        val startTime: Long?,
        val formattedEndTime: String?,
        val endTime: Long?,
        val durationText: String?,
        val remark: String?,
        val isUseIcon: Boolean
    ) : TimeRecordResult() {
        override fun reduce(state: ViewState): ViewState = ViewState(
            activityName, formattedStartTime, startTime, formattedEndTime, endTime, durationText, remark, isUseIcon
        )
    }

    data class SaveFailed(val message: String) : TimeRecordResult()

    object Saved : TimeRecordResult()

    data class Deleted(val message: String) : TimeRecordResult()

    /**
     * Inside TimeRecordResult this object shadows kotlin.Nothing, so that type needs its full name
     * here.
     */
    object Nothing : TimeRecordResult()

    data class ActivityChanged(val activityName: String) : TimeRecordResult() {
        /**
         * Returns a copy of the current state carrying the new activity name.
         */
        override fun reduce(state: ViewState): ViewState =
            ViewState.`copy$default`(state, activityName, null, null, null, null, null, null, false, 0xFE, null)
    }

    object RemarkSet : TimeRecordResult()

    /** The modify-activity guide is stored as shown. */
    object ModifyGuideShown : TimeRecordResult()

    data class Record(val record: TimeRecordBean) : TimeRecordResult()

    sealed class EndTimeChange : TimeRecordResult() {
        data class Error(val message: String) : EndTimeChange()

        data class Success(val durationText: String?, val formattedEndTime: String) : EndTimeChange() {
            /**
             * Returns a copy of the current state carrying the new end time text and duration
             * text.
             */
            override fun reduce(state: ViewState): ViewState =
                ViewState.`copy$default`(state, null, null, null, formattedEndTime, null, durationText, null, false, 0xD7, null)
        }
    }
}
