package explore.mine

/*
 * The intents and state changes the Mine flow helpers (FilterFlow1..8, FlatMapFlow,
 * LoginMapCollector, MappedStateFlow, PartialStateFlow) were written against. MineViewModel and
 * MineFragment use none of them: no screen sends these intents.
 */
object InitIntent : MineIntent
object CheckLoginIntent : MineIntent
object LoginSucceedIntent : MineIntent
object LogoutIntent : MineIntent
object RefreshIntent : MineIntent
object SyncIntent : MineIntent
object BackupIntent : MineIntent
object RestoreIntent : MineIntent

/** Login changes of the Mine page; they leave its ViewState as it is (MineEvent's reduce). */
sealed class PartialStateChange : MineEvent() {
    object LoggedIn : PartialStateChange()
    object LoggedOut : PartialStateChange()

    /** The nickname to show: the user's after a login, the click-to-login text after a logout. */
    data class LoginSucceeded(val nickname: String) : PartialStateChange()
}
