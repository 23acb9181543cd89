/*
 * Reacts to each user-info response by emitting ResetAction for non-VIP users, or else emitting
 * fetched statistics and then storing the user in the repository.
 */
package statistics.flow

import app.AppLog
import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.User
import kotlinx.coroutines.flow.FlowCollector

class UserInfoCollector<T>(
    private val viewModel: StatisticsViewModel,
    private val collector: FlowCollector<StatisticsViewIntent>
) : FlowCollector<BaseResponse<User>> {
    override suspend fun emit(value: BaseResponse<User>) {
        handleUserResponse(value)
    }
    private suspend fun handleUserResponse(response: BaseResponse<User>) {
        val user = response.data
        AppLog.logInfo("onExport---getUserInfo result: $response")

        // The non-VIP path returns early, so neither the statistics fetch nor the user update
        // happens.
        if (!viewModel.isVipUser(user)) {
            collector.emit(StatisticsViewIntent.ResetAction)
            return
        }

        val result = viewModel.fetchStatistics()
        collector.emit(result)
        // Runs only after the statistics result is emitted; a null data field skips the update.
        user?.let { viewModel.getStatRepository2().updateUser(it) }
    }
}
