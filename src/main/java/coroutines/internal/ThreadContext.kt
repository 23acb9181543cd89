/*
 * Saves and restores thread state for the ThreadContextElements of a coroutine context.
 * prepareThreadContext installs their values and returns the old state, which restoreThreadContext
 * must get back with the same context; the shape of that state depends on how many such elements
 * exist.
 */
package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

private val NO_THREAD_ELEMENTS = ThreadSymbol("NO_THREAD_ELEMENTS")

/**
 * Folds from 0 to 0 with no elements, the element itself with one, or a count with more; e.g. two
 * elements go 0, A, 2.
 */
private val countElementsFold: (Any, CoroutineContext.Element) -> Any = { found, next ->
    if (next is ThreadContextElement<*>) {
        (if (found is Int) found else 1).let {
            if (it == 0) next else it + 1
        }
    } else found
}

private val findThreadElementFold: (ThreadContextElement<*>?, CoroutineContext.Element) -> ThreadContextElement<*>? = { found, next ->
    found ?: (next as? ThreadContextElement<*>)
}

private val updateStateFold: (ThreadState, CoroutineContext.Element) -> ThreadState = { state, element ->
    if (element is ThreadContextElement<*>) {
        state.append(element, element.updateThreadContext(state.context))
    }
    state
}

internal fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
    if (oldState === NO_THREAD_ELEMENTS) return
    if (oldState is ThreadState) oldState.restore(context) else {
        // slow-path
        @Suppress("UNCHECKED_CAST")
        val element = context.fold(null, findThreadElementFold) as ThreadContextElement<Any?>
        element.restoreThreadContext(context, oldState)
    }
}

private fun countThreadElements(context: CoroutineContext): Any {
    return context.fold(0, countElementsFold)
}

internal fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // A non-null oldState is taken as the count result instead of folding again; with no elements,
    // restore does nothing.
    return when (val states = oldState ?: countThreadElements(context)) {
        0 -> NO_THREAD_ELEMENTS
        is Int -> context.fold(ThreadState(context, states), updateStateFold)
        else -> @Suppress("UNCHECKED_CAST") (states as ThreadContextElement<*>).updateThreadContext(context)
    }
}
