/*
 * Callable run on resume that calls the view model's refresh delegate and returns its result.
 */
package app.timerecord

/**
 *
 * 恢复显示刷新
 **/
class ResumeFlowLambda(private val viewModel: TimeRecordListViewModel) {
    suspend operator fun invoke() = viewModel.run {
        delegateOnRefresh()
    }
}
