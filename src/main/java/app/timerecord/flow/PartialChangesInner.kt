package app.timerecord.flow

object PartialChangesInner {
    suspend operator fun invoke(
        it: Any,
        viewModel: TimeRecordDetailsViewModel
    ): TimeRecordPartialState {
        // Any other event type throws ClassCastException; the event's contents are never read.
        it as RecordEvent.SaveRecord
        return viewModel.accessSaveRecord()
    }
}
