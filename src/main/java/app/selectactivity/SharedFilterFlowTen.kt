/*
 * Narrows a source flow to EndTime intents, which makes it fit as the source for
 * EndTimeSelectedFlow, whose collector casts every item to EndTime.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowTen<T>(private val source: Flow<T>) :
    Flow<ViewIntent.EndTime> {
    override suspend fun collect(collector: FlowCollector<ViewIntent.EndTime>) {
        source.collect(
            SharedFilterFlowTenCollector(
                collector
            )
        )
    }
}
