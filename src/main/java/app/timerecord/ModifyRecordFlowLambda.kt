/*
 * Callable that reacts to a record change by calling the view model's refresh delegate and
 * returning its result.
 */
package app.timerecord

/**
 *
 * 更新 record
 **/
class ModifyRecordFlowLambda(private val viewModel: TimeRecordListViewModel) {
    suspend operator fun invoke() = viewModel.run {
        delegateOnRefresh()
    }
}
