/*
 * Builds the next ViewState by letting the action reduce the current one.
 */
package app.selectactivity

import com.norroren.timeRecorder.activity.selectActivity.ViewState

private suspend fun stateReducerCollector(
    viewState: ViewState,
    action: SelectActivityAction,
): ViewState {
    return action.reduce(viewState)
}
