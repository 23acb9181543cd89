/*
 * Callable that hands the activity carried by a ModifyActivityResult action to the view model's
 * modify-activity delegate.
 */
package app.timerecord

class ModifyActivityFlowLambda(private val viewModel: TimeRecordListViewModel, private val result: RecordListAction.ModifyActivityResult) {
    suspend operator fun invoke() = viewModel.run { delegateOnModifyActivity(result.activity) }
}
