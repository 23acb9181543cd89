/*
 * Callable wrapper that, when invoked, runs delegateOnLoadMore on the held view model and returns
 * its result.
 */
package app.timerecord

/**
 *
 * 分页
 **/
class LoadMoreFlowLambda(private val viewModel: TimeRecordListViewModel) {
    suspend operator fun invoke() = viewModel.run {
        delegateOnLoadMore()
    }
}
