package app

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

fun <T, R> ReceiveChannel<T>.mapFlow(transform: (T) -> R): Flow<R> {
    // The channel is consumed, so the resulting flow can be collected only once.
    val flow = consumeAsFlow()
    return flow.map { transform(it) }
}

/** mapFlow under the name some screens use. */
fun <T, R> ReceiveChannel<T>.mapToFlow(transform: (T) -> R): Flow<R> = mapFlow(transform)

fun <T, R> Flow<T>.flatMapFirst(transform: suspend (T) -> Flow<R>): Flow<R> =
    map(transform).flattenFirst()

// Collects one inner flow at a time; inner flows arriving while one is still running are dropped.
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> Flow<Flow<T>>.flattenFirst(): Flow<T> = channelFlow {
    // True while an inner flow is being collected; outer values arriving then are ignored.
    val ab = AtomicBoolean(false)
    collect(collector = FlattenFirstCollector(ab, this))
}

// Each value becomes the one-value flow of the suspend function's result, collected in turn.
@OptIn(kotlinx.coroutines.FlowPreview::class)
fun <T, R> Flow<T>.flatMapAndFlowFromSuspend(function: suspend (T) -> R): Flow<R> =
    flatMapConcat { flowFromSuspend { function(it) } }

fun <T> flowFromSuspend(function: suspend () -> T): Flow<T> = flow {
    // Emits exactly one value per collection; an exception from function propagates to the
    // collector.
    emit(function())
}
