/*
 * Serves as the per-collection filter stage that CheckLoginIntentFilterFlow passes to its
 * upstream.
 */
package explore.mine

import kotlinx.coroutines.flow.FlowCollector

// Forwards only CheckLoginIntent values downstream.
class CheckLoginIntentFilterCollector<T>(val downstream: FlowCollector<Any?>) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Values of other types, and null, are discarded and emit returns without calling
        // downstream.
        if (value is CheckLoginIntent) {
            downstream.emit(value)
        }
    }
}
