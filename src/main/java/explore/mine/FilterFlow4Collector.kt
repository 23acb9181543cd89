/*
 * Serves as the filter stage that LogoutIntentFilterFlow passes to its upstream on each collect.
 */
package explore.mine

import kotlinx.coroutines.flow.FlowCollector

// Forwards only LogoutIntent values downstream.
class LogoutIntentFilterCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A non-matching value, or null, is dropped and the upstream simply continues with its
        // next value.
        if (value is LogoutIntent) {
            downstream.emit(value)
        }
    }
}
