/*
 * Each collection routes the source's StartTime intents into a StartTimeSelectedCollector, which
 * gets the view model and the downstream collector of Ignore actions. It is the start-time
 * counterpart of EndTimeSelectedFlow.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class StateChangesCollector<T>(
    private val source: Flow<ViewIntent.StartTime>,
    private val viewModel: SelectActivityViewModel
) : Flow<SelectActivityAction.Ignore> {
    override suspend fun collect(collector: FlowCollector<SelectActivityAction.Ignore>) {
        source.collect(
            StartTimeSelectedCollector(
                collector,
                viewModel
            )
        )
    }
}
