/*
 * Passes true to the repository's setModifyActivityGuideShown, then returns ModifyGuideShown as
 * the partial state.
 */
package app.timerecord.flow

import app.timerecord.flow.ActivitySelection as RecordEvent
import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState

object FlatMapFetchActionInner {
    suspend operator fun invoke(
        it: Any,
        viewModel: TimeRecordDetailsViewModel
    ): TimeRecordPartialState {
        // A value that is not a ModifyGuide throws ClassCastException here, before the repository
        // is touched.
        it as RecordEvent.ModifyGuide
        val repository = viewModel.accessRepository()
        repository.setModifyActivityGuideShown(true)
        return TimeRecordPartialState.ModifyGuideShown
    }
}
