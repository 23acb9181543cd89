/*
 * Emits one LoginSucceeded change for each item of an untyped source flow, each carrying the
 * formatted click-to-login string. Like any cold flow, it reruns the source for every collector.
 */
package explore.mine

import explore.mine.PartialStateChange as MineState
import explore.mine.PartialStateChange.LoggedOut as PartialStateD

import app.util.getFormattedString
import com.norroren.timerecorder.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PartialStateFlow(
    private val source: Flow<*>,
) : Flow<MineState.LoginSucceeded> {
    override suspend fun collect(collector: FlowCollector<MineState.LoginSucceeded>) {
        source.collect {
            // The cast requires each item to be a PartialStateD, and any other item throws
            // ClassCastException out of collect.
            it as PartialStateD
            collector.emit(MineState.LoginSucceeded(getFormattedString(R.string.click_here_to_login)))
        }
    }
}
