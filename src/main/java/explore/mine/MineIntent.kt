package explore.mine

import app.mvi.BaseAction

/** What the Mine page asks of MineViewModel. */
sealed interface MineIntent : BaseAction

/** The page is shown again: the user is fetched. */
object ResumeIntent : MineIntent

/** The buy-membership button: a logged-in user is offered membership. */
object CheckCanBuyMembershipIntent : MineIntent

/** The avatar: login is opened when no one is logged in. */
object UserClickIntent : MineIntent

/** The login dialog was confirmed: login is opened. */
object HideIntent : MineIntent

/** The membership dialog was confirmed: an order is made and paid. */
object BuyMembershipIntent : MineIntent

/** The payment step has ended: the user is fetched again. */
object ConfirmAlipayIntent : MineIntent

object PaySucceedIntent : MineIntent

/** The stored user was cleared (log out, another server). */
object UserClearedIntent : MineIntent
