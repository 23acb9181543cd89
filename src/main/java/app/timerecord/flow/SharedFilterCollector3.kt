/*
 * Forwards only Delete selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector3(private val downstream: FlowCollector<ActivitySelection.Delete>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Delete) {
            downstream.emit(value)
        }
    }
}
