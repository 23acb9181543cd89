/*
 * Exposes an untyped source flow as a flow of LoginSucceeded changes. Each collection hands the
 * downstream collector and the view model to a new LoginMapCollector, which then collects the
 * source.
 */
package explore.mine

import explore.mine.PartialStateChange as MineState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MappedStateFlow(
    private val source: Flow<*>,
    private val viewModel: MineViewModel,
) : Flow<MineState.LoginSucceeded> {
    override suspend fun collect(collector: FlowCollector<MineState.LoginSucceeded>) {
        source.collect(LoginMapCollector<Any?>(collector, viewModel))
    }
}
