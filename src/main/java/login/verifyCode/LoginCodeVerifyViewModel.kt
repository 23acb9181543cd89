/*
 * Drives the verification-code login screen as an MVI pipeline. Intents are split into per-type
 * flows that send the code, react to typed digits and resend it; these flows and the countdown
 * ticks from a timer are merged into partial state changes. Each change first passes through
 * sendSingleEvent, which raises one-off effects such as messages, and is then folded by reduce
 * into a ViewState that is saved to SavedStateHandle and exposed as a StateFlow. verifyCode reads
 * phoneNumber, which only sendCode sets, so before a send it checks against an empty number.
 */
package login.verifyCode

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.launchOnIo
import com.norroren.timeRecorder.login.User
import com.norroren.timeRecorder.login.verifyCode.ViewState
import com.norroren.timerecorder.R
import java.net.SocketTimeoutException
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import app.login.UserApi
import app.mvi.BaseMVIViewModel
import app.attrs.NetworkClient.NoNetworkException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.getFormattedString
import verifycode.LoginCodeVerifyEvent as LoginCodeVerifyEffect
import verifycode.LoginCodeVerifyIntent

/**
 * Koin injects repository lazily, and mainDispatcher is handed on to the base class.
 */
class LoginCodeVerifyViewModel(
    savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher
) : BaseMVIViewModel<LoginCodeVerifyIntent, ViewState, LoginCodeVerifyEffect>(mainDispatcher), KoinComponent {

    /**
     * Kept so that a new countdown or onCleared can cancel the running one; it stays null until
     * the first successful send.
     */
    private var countdownTimer: Timer? = null
    /**
     * Seconds left before resend is enabled again. The timer thread decrements it, and it returns
     * to 59 only when it reaches zero.
     */
    private var countdownSeconds = 59
    private var phoneNumber = ""

    private val repository: UserApi by inject()

    /**
     * Carries resend-button updates from the timer thread into the state pipeline. With BUFFERED
     * capacity, trySend fails instead of blocking when the buffer is full, so that tick is
     * dropped.
     */
    private val singleEvents = Channel<LoginCodeVerifyPartialState.ResendButton>(capacity = Channel.BUFFERED)
    override val state: StateFlow<ViewState>

    init {
        // Restores the last saved state after the process is recreated, and falls back to the
        // initial state on a first launch.
        val initialVS = savedStateHandle.get<ViewState>(KEY_VIEW_STATE) ?: ViewState.initialState()
        AppLog.logInfo("initialVS: $initialVS")
        // The Start intent is handled only once; all other intents pass through
        val intentFlow = merge(
            intents.filterIsInstance<LoginCodeVerifyIntent.Init>().take(1),
            intents.filterNot { it is LoginCodeVerifyIntent.Init }
        )
        // sendSingleEvent wraps the changes before scan, so each change's effect is sent before
        // that change is reduced.
        val changesFlow = sendSingleEvent(toPartialStateChangesFlow(intentFlow))
        // scan emits initialVS first and then one reduced state per change, in arrival order.
        state = changesFlow.scan(initialVS) { viewState, change ->
            AppLog.logInfo("change: $change")
            change.reduce(viewState)
        }
            .onEach { savedStateHandle[KEY_VIEW_STATE] = it }
            .catch { throwable ->
                AppLog.logCrash(throwable, "LoginCodeVerifyViewModel Throwable: $throwable")
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)
    }

    /**
     * Restarts a one-second ticker whose first tick runs immediately. For example, the first run
     * lowers 59 to 58 and emits a disabled "resend（58）". Fifty-eight runs later the value hits 0,
     * so it emits an enabled "resend", resets to 59 and cancels the timer.
     */
    private fun startCountdown() {
        countdownTimer?.cancel()
        countdownTimer = Timer(false).apply {
            schedule(object : TimerTask() {
                override fun run() {
                    countdownSeconds--
                    if (countdownSeconds <= 0) {
                        val state = LoginCodeVerifyPartialState.ResendButton(
                            getFormattedString(R.string.resend),
                            true
                        )
                        singleEvents.trySend(state)
                        countdownSeconds = 59
                        // Cancelling from inside the task stops all later runs of this timer.
                        countdownTimer?.cancel()
                    } else {
                        val state = LoginCodeVerifyPartialState.ResendButton(
                            "${getFormattedString(R.string.resend)}（$countdownSeconds）",
                            false
                        )
                        singleEvents.trySend(state)
                    }
                }
            }, 0, 1000)
        }
    }

    /**
     * Turns each send response into one partial state. A timeout maps to the timeout text,
     * NoNetworkException to its own message (or an empty string), and any other error to a generic
     * failure. A non-200 code uses the server msg when present, and 200 starts the countdown
     * before SendCodeSucceeded.
     */
    private suspend fun emitSendVerificationCodeResult(
        collector: FlowCollector<LoginCodeVerifyPartialState>,
        phone: String
    ) {
        repository.sendVerifyCode(phone)
            .flowOn(Dispatchers.IO)
            .catch { throwable ->
                AppLog.logDebug("sendVerificationCodeFlow---failed---e: $throwable")
                collector.emit(
                    when (throwable) {
                        is SocketTimeoutException -> {
                            LoginCodeVerifyPartialState.SendCode.SendCodeFailed(
                                getFormattedString(R.string.request_timeout_please_try_again)
                            )
                        }

                        is NoNetworkException -> {
                            LoginCodeVerifyPartialState.SendCode.SendCodeFailed(
                                throwable.message ?: ""
                            )
                        }

                        else -> {
                            LoginCodeVerifyPartialState.SendCode.SendCodeFailed(
                                getFormattedString(R.string.request_failed_please_try_again)
                            )
                        }
                    }
                )
            }
            .collect { response ->
                AppLog.logInfo("emitSendVerificationCodeResult---$response")

                collector.emit(
                    if ((response.code != 200)) {
                        if (response.msg.isNullOrEmpty()) {
                            LoginCodeVerifyPartialState.SendCode.SendCodeFailed(
                                getFormattedString(R.string.request_failed_please_try_again)
                            )
                        } else {
                            LoginCodeVerifyPartialState.SendCode.SendCodeFailed(
                                response.msg
                            )
                        }
                    } else {
                        // The countdown starts only after a confirmed 200, so a failed send leaves
                        // the resend button as it was.
                        startCountdown()
                        LoginCodeVerifyPartialState.SendCode.SendCodeSucceeded
                    }
                )
            }
    }

    /**
     * Emits nothing when the screen arguments hold no "phone" extra; phoneNumber then keeps its
     * previous value.
     */
    private suspend fun sendCode(collector: FlowCollector<LoginCodeVerifyPartialState>) {
        screenArgs?.getStringExtra("phone")?.also { phone ->
            phoneNumber = phone
            AppLog.logInfo("sendCode---phone: $phoneNumber")
            emitSendVerificationCodeResult(collector, phoneNumber)
        }
    }


    /**
     * Not suspending, so the caller emits VerifySucceeded without waiting for updateUser to
     * finish.
     */
    private fun saveUser(user: User) {
        launchOnIo {
            AppLog.logInfo("saveUser: $user".toString())
            repository.updateUser(user)
        }
    }

    /**
     * Logs only the code's length, not its value. Success needs both code 200 and non-null data;
     * otherwise the server msg or a generic text becomes VerifyFailed.
     */
    private suspend fun verifyCode(
        collector: FlowCollector<LoginCodeVerifyPartialState>,
        code: String
    ) {
        AppLog.logInfo("verifyCode--code length: ${code.length}")
        repository.quickLogin(phoneNumber, code)
            .flowOn(Dispatchers.IO)
            .catch { throwable ->
                AppLog.logDebug("verifyCode---failed---e: $throwable")
                collector.emit(
                    when (throwable) {
                        is NoNetworkException -> {
                            LoginCodeVerifyPartialState.Verify.VerifyFailed(
                                throwable.message ?: ""
                            )
                        }

                        else -> {
                            LoginCodeVerifyPartialState.Verify.VerifyFailed(
                                getFormattedString(R.string.verify_failed)
                            )
                        }
                    }
                )
            }
            .collect { response ->
                AppLog.logInfo("verifyCode---$response")
                collector.emit(
                    if ((response.code != 200) || (response.data == null)) {
                        if (response.msg.isNullOrEmpty()) {
                            LoginCodeVerifyPartialState.Verify.VerifyFailed(
                                getFormattedString(R.string.request_failed_please_try_again)
                            )
                        } else {
                            LoginCodeVerifyPartialState.Verify.VerifyFailed(
                                response.msg
                            )
                        }
                    } else {
                        // The data was checked as non-null on the line above, so the let always
                        // runs here.
                        response.data?.let { saveUser(it) }
                        LoginCodeVerifyPartialState.Verify.VerifySucceeded
                    }
                )
            }
    }

    /**
     * For each Init, sendCode runs first and emits its result; PhoneLoaded follows, using an empty
     * string if the phone extra is missing.
     */
    private fun initialFlow(intents: Flow<LoginCodeVerifyIntent>): Flow<LoginCodeVerifyPartialState> {
        return intents.filterIsInstanceAndShared<LoginCodeVerifyIntent.Init>().flatMapMerge {
            flow {
                sendCode(this)
                emit(
                    LoginCodeVerifyPartialState.PhoneLoaded(
                        screenArgs?.getStringExtra("phone") ?: ""
                    )
                )
            }
        }
    }

    /**
     * Passes every change downstream unchanged and only adds effects. ResendButton and PhoneLoaded
     * fall into the empty branch and produce none.
     */
    private fun sendSingleEvent(flow: Flow<LoginCodeVerifyPartialState>): Flow<LoginCodeVerifyPartialState> {
        return flow.onEach { change ->
            AppLog.logInfo("sendSingleEvent---change: $change")
            when (change) {
                is LoginCodeVerifyPartialState.Verify.VerifySucceeded -> {
                    sendEvent(LoginCodeVerifyEffect.VerifySucceeded)
                }

                is LoginCodeVerifyPartialState.Verify.VerifyFailed -> {
                    AppLog.logInfo("failed ${change.msg}")
                    sendEvent(LoginCodeVerifyEffect.ShowMessage(change.msg))
                }

                is LoginCodeVerifyPartialState.SendCode.SendCodeFailed -> {
                    sendEvent(LoginCodeVerifyEffect.ShowMessage(change.msg))
                }

                is LoginCodeVerifyPartialState.SendCode.SendCodeSucceeded -> {
                    sendEvent(
                        LoginCodeVerifyEffect.ShowMessage(
                            getFormattedString(R.string.send_verification_code_succeed)
                        )
                    )
                }

                is LoginCodeVerifyPartialState.CodeEntered -> {
                    sendEvent(LoginCodeVerifyEffect.ShowCode(change.code))
                }

                else -> {

                }
            }
        }
    }

    private fun enterNumberFlow(intents: Flow<LoginCodeVerifyIntent>): Flow<LoginCodeVerifyPartialState> {
        // Every input first echoes CodeEntered; only a four-character code triggers verification.
        // For example, "12" yields just CodeEntered, while "1234" yields CodeEntered followed by a
        // verify result. With flatMapMerge, verifications from separate inputs may overlap.
        return intents.filterIsInstanceAndShared<LoginCodeVerifyIntent.CodeInput>()
            .flatMapMerge { onEnterNumberIntent ->
                flow {
                    AppLog.logInfo("OnEnterNumber---code length: ${onEnterNumberIntent.code.length}")
                    emit(
                        LoginCodeVerifyPartialState.CodeEntered(onEnterNumberIntent.code)
                    )
                    // A complete code has four digits
                    if (onEnterNumberIntent.code.length == 4) {
                        verifyCode(this, onEnterNumberIntent.code)
                    }
                }
            }
    }

    /**
     * Each Resend repeats the send with the phone from the screen arguments and also refreshes
     * phoneNumber.
     */
    private fun resendFlow(intents: Flow<LoginCodeVerifyIntent>): Flow<LoginCodeVerifyPartialState> {
        return intents.filterIsInstanceAndShared<LoginCodeVerifyIntent.Resend>()
            .flatMapMerge { resendIntent ->
                flow {
                    sendCode(this)
                }
            }
    }

    /**
     * Merges the three intent-driven flows with the timer channel; changes interleave in whatever
     * order they are produced.
     */
    private fun toPartialStateChangesFlow(intents: Flow<LoginCodeVerifyIntent>): Flow<LoginCodeVerifyPartialState> {
        return merge(
            initialFlow(intents),
            singleEvents.receiveAsFlow(),
            enterNumberFlow(intents),
            resendFlow(intents)
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the timer thread so that no ticks are sent after the ViewModel is gone.
        countdownTimer?.cancel()
    }

    companion object {
        /**
         * Key under which the current ViewState is saved and restored.
         */
        private const val KEY_VIEW_STATE = "com.norroren.timeRecorder.login.verifyCode.view_state"
    }
}
