package explore.mine

import app.mvi.BaseEvent

/** One-off events MineViewModel sends to MineFragment. */
sealed class MinePartialState : BaseEvent {
    object None : MinePartialState()

    data class Toast(val text: String) : MinePartialState()

    data class Error(val error: String) : MinePartialState()

    /** Opens login. */
    object Hidden : MinePartialState()

    /** Offers membership. */
    object ShowBuyMembership : MinePartialState()

    object LoginExpired : MinePartialState()

    /** Runs the payment step for the order. */
    data class AlipayOrder(val orderStr: String) : MinePartialState()

    data class LoginWithMessage(val text: String) : MinePartialState()

    data class LoginDialog(val message: String?) : MinePartialState()
}
