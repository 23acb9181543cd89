package verifycode

import app.mvi.BaseEvent

/** One-off events of the code verification screen (the view model knows them as LoginCodeVerifyEffect). */
sealed class LoginCodeVerifyEvent : BaseEvent {
    object VerifySucceeded : LoginCodeVerifyEvent()

    data class ShowMessage(val message: String) : LoginCodeVerifyEvent()

    data class ShowError(val message: String) : LoginCodeVerifyEvent()

    data class ShowCode(val code: String) : LoginCodeVerifyEvent()
}
