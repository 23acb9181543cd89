/*
 * Narrows a source flow to its StartTime intents by running each collection through a
 * FilterIsInstanceCollector.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceFlow<T>(
    private val source: Flow<T>
) : Flow<ViewIntent.StartTime> {
    override suspend fun collect(collector: FlowCollector<ViewIntent.StartTime>) {
        source.collect(FilterIsInstanceCollector(collector))
    }
}
