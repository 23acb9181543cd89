/*
 * Wraps an upstream flow so that collecting it forwards only ActivitySelection.Modify values
 * downstream and drops all others.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterFlow(private val upstream: Flow<Any?>) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(FilterFlowCollector(collector))
    }

    // Passes on only the picked selections.
    class FilterFlowCollector<T>(private val collector: FlowCollector<T>) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            // Any other value, null included, is discarded without emitting anything.
            if (value is ActivitySelection.Modify) {
                collector.emit(value)
            }
        }
    }
}
