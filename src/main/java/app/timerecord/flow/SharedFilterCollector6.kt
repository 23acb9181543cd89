/*
 * Forwards only Remark selections from a non-null selection stream to downstream and silently
 * drops every other subtype.
 */
package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector6(private val downstream: FlowCollector<ActivitySelection.Remark>) :
    FlowCollector<ActivitySelection> {
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Remark) {
            downstream.emit(value)
        }
    }
}
