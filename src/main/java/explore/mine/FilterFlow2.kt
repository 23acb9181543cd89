/*
 * Narrows an upstream flow to CheckLoginIntent values whenever collect runs, without buffering or
 * reordering anything.
 */
package explore.mine

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CheckLoginIntentFilterFlow(val upstream: Flow<Any?>) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        // A new filter collector wraps the caller's collector per collection, so concurrent
        // collectors stay independent.
        upstream.collect(CheckLoginIntentFilterCollector<Any?>(collector))
    }
}
