/*
 * Turns login screen intents into view state: each LoginEvent type has its own flow that yields
 * LoginAction values, and these are merged and folded by each action's reduce into a ViewState.
 * Some actions also fire one-shot toast or navigation events. Every new state is written to the
 * SavedStateHandle and exposed as an eagerly started StateFlow. The checkbox flow and the
 * send-code flow share protocolAgreed, so a send click passes the protocol check only after a
 * checked checkbox event has been processed.
 */
package app.login

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.AppLog
import app.mvi.BaseMVIViewModel
import app.util.getFormattedString
import com.norroren.timeRecorder.login.ViewState
import com.norroren.timerecorder.R
import com.umeng.umcrash.UMCrash
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import login.ViewEvent as LoginUiEvent
import org.koin.core.component.KoinComponent

class LoginViewModel(
    savedStateHandle: SavedStateHandle,
    mainDispatcher: CoroutineDispatcher,
) : BaseMVIViewModel<LoginEvent, ViewState, LoginUiEvent>(mainDispatcher), KoinComponent {

    companion object {
        /**
         * Key for the restored ViewState, for each saved state and for tagging crash logs.
         */
        const val STORE_VARS = "com.norroren.timeRecorder.login.view_state"
    }

    override val state: StateFlow<ViewState>
    /**
     * Starts false, so a send click before any checkbox event fails the protocol check.
     */
    private var protocolAgreed: Boolean = false


    init {
        // A state saved in the SavedStateHandle takes precedence over the initial state.
        val initialVS: ViewState = savedStateHandle.get<ViewState>(STORE_VARS) ?: ViewState.initialState()
        AppLog.logInfo("initialVS: $initialVS")

        // take(1) lets only the first Initialize through, so later Initialize intents produce no
        // action.
        val initialIntent = intents.filterIsInstance<LoginEvent.Initialize>().take(1)
        val otherIntents = intents.filterNot { it is LoginEvent.Initialize }
        val partialVSChange = merge(initialIntent, otherIntents).run(::eventFlow)

        // sendSingleEvent runs before scan, so a UI event is sent before its action is reduced. If
        // a step throws, catch logs it and the flow completes, so state keeps its last value.
        state = partialVSChange
            .sendSingleEvent()
            .scan(initialVS) { vs, action -> action.reduce(vs) }
            .onEach { savedStateHandle[STORE_VARS] = it }
            .catch {
                UMCrash.generateCustomLog(it, STORE_VARS)
                AppLog.logCrash(it,"LoginViewModel Throwable: $it")
            }
            .stateIn(viewModelScope, SharingStarted.Eagerly, initialVS)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private fun eventFlow(merge: Flow<LoginEvent>): Flow<LoginAction> {
        return merge(
                    merge.initialFlow(),
                    merge.sendVerificationCodeFlow(),
                    merge.protocolAgreedFlow(),
                )
    }


    /**
     * single event, fire event and forget
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private fun Flow<LoginAction>.sendSingleEvent(): Flow<LoginAction> =
        onEach {
            // Only the three page actions produce a UI event; all other actions give null and send
            // nothing.
            val event: LoginUiEvent? = when (it) {
                is LoginAction.PageAction.Failed -> LoginUiEvent.ShowToast(it.msg)
                is LoginAction.PageAction.Dismiss -> LoginUiEvent.ShowToast(R.string.the_phone_is_invalid.getFormattedString())
                is LoginAction.PageAction.ShowVerifyCodePage -> LoginUiEvent.OpenCodeVerify(
                    it.phone
                )
                else -> null
            }

            event?.let { sendEvent(it) }
        }


    private fun Flow<LoginEvent>.sendVerificationCodeFlow(): Flow<LoginAction> {
        // flatMapMerge runs each click's validation in its own inner flow, and each inner flow
        // emits exactly one action.
        return filterIsInstance<LoginEvent.BtnSendVerificationCodeClicked>()
            .log("Intent")
            .share()
            .flatMapMerge {
                flow {
                    validatePhoneAndEmit(it.phone)
                }
            }

    }

    /**
     * initial flow, called once
     */
    private fun Flow<LoginEvent>.initialFlow(): Flow<LoginAction.NoOpAction> {
        return filterIsInstance<LoginEvent.Initialize>()
            .log("Intent")
            .share()
            .map { LoginAction.NoOpAction.INSTANCE }
    }

    private fun Flow<LoginEvent>.protocolAgreedFlow(): Flow<LoginAction> {
        return filterIsInstance<LoginEvent.ProtocolCheckBoxClicked>()
            .log("Intent")
            .share()
            .map {
                // Records the checkbox value for later send clicks, then yields UnchangedAction.
                protocolAgreed = it.isChecked
                AppLog.logInfo("isProtocolAgreed: $protocolAgreed")
                LoginAction.UnchangedAction.INSTANCE
            }
    }

    private suspend fun FlowCollector<LoginAction>.validatePhoneAndEmit(phone: String): Unit {
        // The checks run in order and the first match decides. Example: protocol agreed and phone
        // "123" is not empty, but its length is 3, so Dismiss is emitted and shown as the
        // invalid-phone toast.
        when {
            (protocolAgreed == false) -> {
                emit(LoginAction.PageAction.Failed(R.string.please_check_the_protocol_first.getFormattedString()))
            }

            (phone.isEmpty()) -> {
                emit(LoginAction.PageAction.Failed(R.string.please_enter_your_phone_number.getFormattedString()))
            }

            !isValidPhone(phone) -> {
                emit(LoginAction.PageAction.Dismiss.INSTANCE)
            }

            else -> {
                emit(LoginAction.PageAction.ShowVerifyCodePage(phone))
            }
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // Length is checked before the regex. For example, "13812345678" has 11 characters and
        // matches the pattern.
        return if (phone.length != 11) {
            false
        } else {
            val p = Pattern.compile("^1[3|4|5|6|7|8|9][0-9]\\d{8}$")
            val m = p.matcher(phone)
            val isMatch = m.matches()
            isMatch
        }
    }

    private fun <T> Flow<T>.share(): Flow<T> = toStateFlow()
}
