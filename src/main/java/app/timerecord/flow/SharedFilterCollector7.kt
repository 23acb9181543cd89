/*
 * Forwards only Modify selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector7(private val downstream: FlowCollector<ActivitySelection.Modify>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Modify) {
            downstream.emit(value)
        }
    }
}
