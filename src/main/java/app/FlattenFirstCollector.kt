/*
 * Forwards inner flows to a channel producer one at a time. A compareAndSet on the shared flag
 * admits a flow only when none is running, and the launched collection clears the flag when it
 * completes or is cancelled.
 */
package app

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class FlattenFirstCollector<T>(
    private val ab: AtomicBoolean,
    private val producer: ProducerScope<T>,
) : FlowCollector<Flow<T>> {

    private fun collectOnce(flow: Flow<T>) {
        if (ab.compareAndSet(false, true)) {
            // An undispatched start runs the collection at once in the caller until it first
            // suspends, and emit returns without waiting for it.
            producer.launch(
                start = CoroutineStart.UNDISPATCHED
            ) {
                try {
                    flow.collect(FlattenFirstInnerCollector(producer))
                    ab.set(false)
                } catch (e: CancellationException) {
                    ab.set(false)
                }
            }
        }
    }

    override suspend fun emit(value: Flow<T>) {
        return collectOnce(value)
    }
}
