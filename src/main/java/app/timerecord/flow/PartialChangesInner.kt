/*
 * Requires a Save event, throwing ClassCastException otherwise, and returns whatever partial state
 * viewModel.accessSaveRecord produces.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState

object PartialChangesInner {
    suspend operator fun invoke(
        it: Any,
        viewModel: TimeRecordDetailsViewModel
    ): TimeRecordPartialState {
        it as RecordEvent.Save
        return viewModel.accessSaveRecord()
    }
}
