package app

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T, R> ReceiveChannel<T>.mapFlow(transform: (T) -> R): Flow<R> {
    // The channel is consumed, so the resulting flow can be collected only once.
    val flow = consumeAsFlow()
    return flow.map { transform(it) }
}

fun <T, R> Flow<T>.flatMapFirst(transform: suspend (T) -> Flow<R>): Flow<R> =
    map(transform).flattenFirst()

// Collects one inner flow at a time; inner flows arriving while one is still running are dropped.
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<Flow<T>>.flattenFirst(): Flow<T> = channelFlow {
    // True while an inner flow is being collected; outer values arriving then are ignored.
    val ab = AtomicBoolean(false)
    collect(collector = FlattenFirstCollector(ab, this))
}

fun <T> flowFromSuspend(function: suspend () -> T): Flow<T> = flow {
    // Emits exactly one value per collection; an exception from function propagates to the
    // collector.
    emit(function())
}
