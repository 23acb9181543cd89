package login

import app.mvi.BaseEvent

/** One-off events of the login screen (LoginViewModel knows them as LoginUiEvent). */
sealed class ViewEvent : BaseEvent {
    data class ShowToast(val msg: String) : ViewEvent()

    data class OpenCodeVerify(val phone: String) : ViewEvent()
}
