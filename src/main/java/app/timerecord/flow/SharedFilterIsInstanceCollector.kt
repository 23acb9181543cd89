/*
 * Forwards only Load selections from a non-null selection stream and matches
 * FilterIsInstanceCollector except that the upstream type excludes null.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterIsInstanceCollector @PublishedApi internal constructor(private val downstream: FlowCollector<ActivitySelection.Load>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Load) {
            downstream.emit(value)
        }
    }
}
