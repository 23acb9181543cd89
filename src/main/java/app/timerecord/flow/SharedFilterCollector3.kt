package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector3(private val downstream: FlowCollector<ActivitySelection.Toggled>) :
    FlowCollector<ActivitySelection> {
    /**
     * Forwards only Toggled values; the suspending emit makes upstream wait downstream.
     */
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Toggled) {
            downstream.emit(value)
        }
    }
}
