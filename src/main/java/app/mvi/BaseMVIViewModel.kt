/*
 * Carries intents from a view into subclasses and events back out to a single view, with state
 * derived by subclasses. Intents go into a buffered shared flow that subclasses filter and share
 * as state flows. Events go through an unlimited channel that is closed when the view model is
 * cleared.
 */
package app.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ActivitySelection
import app.AppLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.coroutineContext

/**
 * android基类 ViewModel
 */
abstract class BaseMVIViewModel<INTENT : BaseAction, STATE : BaseState, EVENT : BaseEvent>(
    private val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
) : ViewModel(), MVIViewModel<INTENT, STATE, EVENT> {
    /**
     * With unlimited capacity, a send never waits for buffer space; it only fails once onCleared
     * has closed the channel.
     */
    private val events = Channel<EVENT>(Channel.UNLIMITED)
    @Suppress("PropertyName")
    private val _intents = MutableSharedFlow<INTENT>(extraBufferCapacity = 64)
    /**
     * This flow has no replay, so intents emitted while nothing collects are lost. An emitter
     * waits only once a collector falls more than 64 intents behind.
     */
    val intents: SharedFlow<INTENT>
        get() = _intents
    /**
     * The fragment's bindViewModel sets this, and leaves it null when the fragment has no
     * arguments.
     */
    var screenArgs: ActivitySelection? = null

    override fun onCleared() {
        events.close()
    }

    /**
     * Each event reaches only one collector. A cancelled collector leaves the channel open for the next one.
     */
    override val eventFlow: Flow<EVENT>
        get() = events.receiveAsFlow()

    /**
     * Sharing starts with the first subscriber and stops after the last one leaves. With no
     * replay, a late subscriber sees only later values.
     */
    protected fun <T> Flow<T>.toStateFlow(): SharedFlow<T> =
        shareIn(viewModelScope, SharingStarted.WhileSubscribed())

    /** The intents of one type, shared like toStateFlow. */
    protected inline fun <reified T> Flow<*>.filterIsInstanceAndShared(): SharedFlow<T> = filterIsInstance<T>().toStateFlow()

    protected fun <T> Flow<T>.log(subject: String) =
        onEach { AppLog.logInfo(">>> $subject: $it") }

    /**
     *  Intents are passed to the viewmodel via this function
     */
    override suspend fun handleIntent(intent: INTENT) {
        _intents.emit(intent)
    }

    /**
     * Sends the event on the main dispatcher.
     */
    protected suspend fun sendEvent(event: EVENT) {
        // If the caller already runs on the main dispatcher, the event is sent directly, without a
        // context switch.
        if (coroutineContext[ContinuationInterceptor] == mainDispatcher) {
            events.send(event)
        } else {
            withContext(mainDispatcher) { events.send(event) }
        }
    }

    companion object
}
