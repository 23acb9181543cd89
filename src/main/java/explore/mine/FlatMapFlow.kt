package explore.mine

import app.flowFromSuspend

// Maps a CheckLoginIntent to a flow emitting LoggedIn or LoggedOut.
fun checkLoginToPartialStateChange(viewModel: MineViewModel): suspend (Any?) -> Any? = { value ->
    flowFromSuspend {
        // This cast throws for any other value, so upstream must be filtered.
        value as CheckLoginIntent
        if (viewModel.isLoggedIn()) PartialStateChange.LoggedIn else PartialStateChange.LoggedOut
    }
}
