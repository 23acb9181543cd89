package app.timerecord.flow

import kotlinx.coroutines.flow.FlowCollector

class SharedFilterCollector8(private val downstream: FlowCollector<ActivitySelection.Dismissed>) :
    FlowCollector<ActivitySelection> {
    /**
     * Forwards only Dismissed values; every other ActivitySelection subtype is ignored.
     */
    override suspend fun emit(value: ActivitySelection) {
        if (value is ActivitySelection.Dismissed) {
            downstream.emit(value)
        }
    }
}
