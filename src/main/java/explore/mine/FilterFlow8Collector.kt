/*
 * Serves as the filter stage that RestoreIntentFilterFlow passes to its upstream on each collect.
 */
package explore.mine

import kotlinx.coroutines.flow.FlowCollector

// Forwards only RestoreIntent values downstream.
class RestoreIntentFilterCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Any other value, null included, is skipped and the upstream simply proceeds to its next
        // value.
        if (value is RestoreIntent) {
            downstream.emit(value)
        }
    }
}
