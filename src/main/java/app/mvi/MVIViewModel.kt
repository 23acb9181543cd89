/*
 * The contract of an MVI view model: a state flow, a flow of one-off events, and a handler for
 * intents.
 */
package app.mvi

import kotlinx.coroutines.flow.Flow

interface MVIViewModel<INTENT : BaseAction, STATE : BaseState, EVENT : BaseEvent> {
    val state: Flow<STATE>

    val eventFlow: Flow<EVENT>

    suspend fun handleIntent(intent: INTENT)
}
