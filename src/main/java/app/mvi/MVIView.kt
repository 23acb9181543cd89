package app.mvi

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A screen of the MVI kind: it sends intents, renders states and handles one-off events. Screens
 * name their intent source viewIntents, createEventSources or observeEvents, and their event
 * handler handleEvent, onEvent or onViewEvent; each name falls through to the next.
 */
interface MVIView<INTENT : BaseAction, STATE : BaseState, EVENT : BaseEvent> {
    val intents: Flow<INTENT> get() = viewIntents()

    fun viewIntents(): Flow<INTENT> = createEventSources()

    fun createEventSources(): Flow<INTENT> = observeEvents()

    fun observeEvents(): Flow<INTENT> = emptyFlow()

    fun render(state: STATE)

    fun handleEvent(event: EVENT) = onEvent(event)

    fun onEvent(event: EVENT) = onViewEvent(event)

    fun onViewEvent(event: EVENT) {}
}
