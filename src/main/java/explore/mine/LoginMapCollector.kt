/*
 * Turns each upstream value into a LoginSucceeded state that carries the nickname of the user the
 * view model's repository currently reports, logging that user first.
 */
package explore.mine

import app.AppLog
import com.norroren.timeRecorder.login.User
import kotlinx.coroutines.flow.FlowCollector

// Maps each LoginSucceedIntent to the current user's nickname.
class LoginMapCollector<T>(
    val downstream: FlowCollector<PartialStateChange.LoginSucceeded>,
    val viewModel: MineViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // This cast throws for null or any other type, so the upstream must already be filtered,
        // for example by LoginSucceedIntentFilterFlow.
        value as LoginSucceedIntent
        val user = viewModel.userRepository.getCurrentUser() as User?
        AppLog.log("loginSucceed: $user")
        // A missing user or missing nickname falls back to an empty nickname rather than null.
        val nickname = user?.nickname ?: ""
        downstream.emit(PartialStateChange.LoginSucceeded(nickname))
    }
}
