/*
 * Each collection wraps the downstream collector in an EndTimeSelectedCollector, so every item
 * from the source updates the view model's end time and yields one Ignore action.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class EndTimeSelectedFlow<T>(
    private val source: Flow<T>,
    private val viewModel: SelectActivityViewModel
) : Flow<SelectActivityAction.Ignore> {
    override suspend fun collect(collector: FlowCollector<SelectActivityAction.Ignore>) {
        source.collect(
            EndTimeSelectedCollector(
                collector,
                viewModel
            )
        )
    }
}
