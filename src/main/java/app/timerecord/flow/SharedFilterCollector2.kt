/*
 * Forwards only Save selections from a non-null selection stream to downstream and silently drops
 * every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector2(private val downstream: FlowCollector<ActivitySelection.Save>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Save) {
            downstream.emit(value)
        }
    }
}
