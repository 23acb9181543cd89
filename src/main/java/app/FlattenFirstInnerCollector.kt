/*
 * Sends each inner value into the producer's channel, suspending while the channel is full.
 */
package app

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

class FlattenFirstInnerCollector<T>(private val producer: ProducerScope<T>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        producer.send(value)
    }
}
