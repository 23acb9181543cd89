/*
 * Each case is one change to the code-verify screen's state. reduce builds the next ViewState with
 * the positional copy(phone, code, resend text, resend enabled), replacing only the fields that
 * case carries.
 */
package login.verifyCode

import app.mvi.Reducer
import com.norroren.timeRecorder.login.verifyCode.ViewState

/** The changes LoginCodeVerifyViewModel folds into the screen's ViewState. */
sealed class LoginCodeVerifyPartialState : Reducer<ViewState> {
    /**
     * For example, ResendButton(text, false) keeps phone and code, puts text on the resend button
     * and disables it.
     */
    data class ResendButton(val text: String, val enabled: Boolean) : LoginCodeVerifyPartialState() {
        override fun reduce(state: ViewState): ViewState =
            state.copy(state.phone, state.code, text, enabled)
    }

    /**
     * The SendCode and Verify cases define no reduce of their own.
     */
    sealed class SendCode : LoginCodeVerifyPartialState() {
        data class SendCodeFailed(val msg: String) : SendCode()

        object SendCodeSucceeded : SendCode()
    }

    sealed class Verify : LoginCodeVerifyPartialState() {
        data class VerifyFailed(val msg: String) : Verify()

        object VerifySucceeded : Verify()
    }

    data class PhoneLoaded(val phone: String) : LoginCodeVerifyPartialState() {
        override fun reduce(state: ViewState): ViewState =
            state.copy(phone, state.code, state.btnResendCodeText, state.canResendCode)
    }

    data class CodeEntered(val code: String) : LoginCodeVerifyPartialState() {
        override fun reduce(state: ViewState): ViewState =
            state.copy(state.phone, code, state.btnResendCodeText, state.canResendCode)
    }
}
