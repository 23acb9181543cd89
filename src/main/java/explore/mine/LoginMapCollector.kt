package explore.mine

import app.AppLog
import com.norroren.timeRecorder.login.User
import kotlinx.coroutines.flow.FlowCollector

// Maps each LoginSucceedIntent to the current user's nickname.
class LoginMapCollector<T>(
    val downstream: FlowCollector<Any?>,
    val viewModel: MineViewModel
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value throws here, so input must already be filtered.
        value as LoginSucceedIntent
        val user = viewModel.userRepository.currentUser() as User?
        AppLog.log("loginSucceed: $user")
        // With no current user, an empty nickname is still emitted.
        val nickname = user?.nickname ?: ""
        downstream.emit(PartialStateChange.NicknameLoaded(nickname))
    }
}
