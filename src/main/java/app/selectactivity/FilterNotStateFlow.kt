/*
 * Yields every intent from the source except StartTime by routing each collection through a
 * FilterNotStateCollector; it is the complement of FilterIsInstanceFlow.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FilterNotStateFlow<T>(
    private val source: Flow<T>
) : Flow<SelectActivityEvent2> {
    override suspend fun collect(collector: FlowCollector<SelectActivityEvent2>) {
        source.collect(FilterNotStateCollector(collector))
    }
}
