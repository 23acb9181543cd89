package app.mvi

/**
 * An action that turns one state into the next; by default the state stays as it is.
 */
interface Reducer<S> {
    fun reduce(state: S): S = state
}
