/*
 * Passes along only Load selections from a nullable selection stream, dropping every other
 * subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector @PublishedApi internal constructor(private val downstream: FlowCollector<ActivitySelection.Load>) :
    FlowCollector<ActivitySelection?> {
    override suspend fun emit(value: ActivitySelection?) {
        // A null value fails this type check, so nulls never reach downstream.
        if (value is ActivitySelection.Load) {
            downstream.emit(value)
        }
    }
}
