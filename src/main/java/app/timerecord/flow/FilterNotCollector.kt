/*
 * Forwards every selection except Load to the downstream collector.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class FilterNotCollector(private val downstream: FlowCollector<ActivitySelection?>) :
    FlowCollector<ActivitySelection?> {
    override suspend fun emit(value: ActivitySelection?) {
        // A null value passes this check, so nulls do reach downstream.
        if (value !is ActivitySelection.Load) {
            downstream.emit(value)
        }
    }
}
