package explore.mine

import app.mvi.Reducer
import app.util.getFormattedString
import com.norroren.timeRecorder.explore.explore.ViewState
import com.norroren.timerecorder.R

/** The changes MineViewModel folds into the Mine page's ViewState; most leave it as it is. */
sealed class MineEvent : Reducer<ViewState> {
    object Default : MineEvent()

    data class ShowToast(val message: String) : MineEvent()

    data class ShowError(val error: String) : MineEvent()

    object Hidden : MineEvent()

    object CanBuyMembership : MineEvent()

    data class AlipayOrder(val orderStr: String) : MineEvent()

    /** The server no longer knows the token: the stored user was cleared. */
    object LoginExpired : MineEvent() {
        override fun reduce(state: ViewState): ViewState =
            state.copy(state.quadrantEnabled, getFormattedString(R.string.click_here_to_login), false, "")
    }

    data class ResumedState(
        val quadrantEnabled: Boolean,
        val userNickname: String,
        val isVip: Boolean,
        val vipExpirationTime: String,
    ) : MineEvent() {
        override fun reduce(state: ViewState): ViewState =
            ViewState(quadrantEnabled, userNickname, isVip, vipExpirationTime)
    }
}
