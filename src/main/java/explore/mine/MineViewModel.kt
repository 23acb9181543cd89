package explore.mine

import algorithm.CloudFileUtil
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.attrs.NetworkClient
import app.common.AppRepository
import app.login.UserApi
import app.util.getFormattedString
import com.norroren.timeRecorder.explore.explore.ViewState
import com.norroren.timeRecorder.login.User
import com.norroren.timerecorder.R
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import statistics.flow.OrderRepository

class MineViewModel(
    savedViewState: ViewState? = null,
    savedStateHandle: SavedStateHandle
) : ViewModel(), KoinComponent {

    private val appRepository: AppRepository by inject()
    private val orderRepository: OrderRepository by inject()
    private val userApi: UserApi by inject()

    private val viewEvents = MutableSharedFlow<MineEvent>()

    /** 订阅状态流 */
    val viewState: Flow<ViewState>

    init {
        // A saved state, when given, takes precedence over a fresh default.
        val initialViewState = savedViewState ?: ViewState()
        viewState = viewEvents
            .toPartialStateChangesFlow()
            .scan(initialViewState) { viewState, event ->
                event.reduce(viewState)
            }
            .onEach { viewState ->
                savedStateHandle["com.norroren.timeRecorder.explore.explore.view_state"] = viewState
            }
            .catch { error ->
                UMCrash.generateCustomLog(error, "com.example.timeRecorder.explore.explore.view_state")
                AppLog.logCrash(error, "MineViewModel Throwable: $error")
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialViewState)
    }

    fun processEvent(event: MineEvent) {
        // emit suspends while the subscriber is busy, so it is launched to keep the caller from
        // waiting.
        viewModelScope.launch { viewEvents.emit(event) }
    }

    private fun Flow<MineEvent>.toPartialStateChangesFlow(): Flow<MineEvent> {
        val confirmAlipayFlow = filterIsInstance<MineEvent.ConfirmAlipay>()
            .flatMapConcat { flow { buyMembershipSuspend(this) } }
        val paySucceedFlow = filterIsInstance<MineEvent.PaySucceed>()
            .flatMapConcat { flow { updateUserInfoSuspend(this) } }
        val resumeFlow = filterIsInstance<MineEvent.Resume>()
            .flatMapConcat { flow { updateUserInfoSuspend(this) } }
        val userClearedFlow = filterIsInstance<MineEvent.UserCleared>()
            .flatMapConcat { flow { updateUserInfoSuspend(this) } }
        // Each event type is handled in order by flatMapConcat, so a second event of the same type
        // waits for the first to finish, while the four types run side by side.
        return merge(confirmAlipayFlow, paySucceedFlow, resumeFlow, userClearedFlow)
    }

    /**
     * 购买付费会员
     */
    private suspend fun buyMembershipSuspend(collector: FlowCollector<MineEvent>) {
        AppLog.logMethodName()
        // The membership is read when the confirmation is handled, not when the event was sent.
        val membership = MembershipManager.currentMembership.get()

        appRepository.addCloudService(membership)
            .catch {
                collector.emit(
                    MineEvent.ShowError(getFormattedString(R.string.buy_membership_failed_please_contact_customer_service))
                )
            }
            .collect { response ->
                AppLog.logDebugObject(response)
                val orderStr = response.data?.orderStr
                // A 200 code counts as success only with an order string. Code 1003 clears the
                // stored user, and every other code shows the purchase error.
                if (response.code == 200 && orderStr != null) {
                    collector.emit(MineEvent.AlipayOrder(orderStr))
                } else if (response.code != 1003) {
                    collector.emit(
                        MineEvent.ShowError(getFormattedString(R.string.buy_membership_failed_please_contact_customer_service))
                    )
                } else {
                    appRepository.clearUser()
                    collector.emit(MineEvent.MinePartialState)
                }
            }
    }

    /**
     * 更新（获取）用户信息
     */
    private suspend fun updateUserInfoSuspend(collector: FlowCollector<MineEvent>) {
        val user = User.currentUser

        var done = false
        appRepository.getUserInfoSuspend()
            /**
             * 如果获取用户信息失败，向用户显示错误信息
             */
            .catch { error ->
                UMCrash.generateCustomLog(error, "updateUserInfo")
                AppLog.logInfo("onResume---getUserInfoFailed: $error")
                // For no-network errors the exception message is shown as is, falling back to an
                // empty string when it is null.
                if (error is NetworkClient.NoNetworkException) {
                    collector.emit(
                        MineEvent.ShowError(error.message ?: "")
                    )
                } else {
                    collector.emit(
                        MineEvent.ShowError(getFormattedString(R.string.get_user_info_failed))
                    )
                }
            }
            .collect { response ->
                val data = response.data
                AppLog.logInfo("onResume---getUserInfo result: $response")
                // When the fetched user equals the current user, nothing is emitted and the state
                // stays as it is.
                if (data == user) return@collect
                collector.emit(getResumedStateSuspend(data))
                done = true
            }
    }

    /**
     * 通过Sp获取恢复后的ViewState
     */
    private suspend fun getResumedStateSuspend(data: User?): MineEvent {
        // Reads the state held by stateIn, which already holds a value because it starts eagerly
        // with the initial state.
        val viewState = this.viewState.first()
        // Only when the data matches the current user is the recent sync time refreshed as well.
        // Null data keeps the state unchanged.
        val partialState: ViewState = if (data == User.currentUser) {
            val user = data ?: User.currentUser
            viewState.copy(
                recentSyncTime = CloudFileUtil.dateFormat.format(CloudFileUtil.sqliteFile.mRecentTime),
                user = user,
            )
        } else if (data == null) {
            viewState
        } else {
            viewState.copy(user = data)
        }

        return MineEvent.ResumedState(partialState)
    }

}
