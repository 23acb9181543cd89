package verifycode

import app.mvi.BaseAction

/** What the code verification screen asks of LoginCodeVerifyViewModel. */
sealed class LoginCodeVerifyIntent : BaseAction {
    /** The screen is shown: the code is sent to the phone. */
    object Init : LoginCodeVerifyIntent()

    /** The whole code typed so far. */
    data class CodeInput(val code: String) : LoginCodeVerifyIntent()

    /** Send the code again. */
    sealed class Resend : LoginCodeVerifyIntent()

    object ResendCode : Resend()

    object ResendClick : Resend()
}
