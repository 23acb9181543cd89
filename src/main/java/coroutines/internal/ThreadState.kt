package coroutines.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

/**
 * A marker value compared by identity (e.g. NO_THREAD_ELEMENTS, CLOSED); prints as <name>.
 */
internal class ThreadSymbol(@JvmField val symbol: String) {
    override fun toString(): String = "<$symbol>"
}

/**
 * The old values of several [ThreadContextElement]s of [context], kept in the order they were
 * updated so that [restore] puts them back in reverse order.
 */
internal class ThreadState(@JvmField val context: CoroutineContext, n: Int) {
    private val values = arrayOfNulls<Any>(n)
    private val elements = arrayOfNulls<ThreadContextElement<Any?>>(n)
    private var i = 0

    @Suppress("UNCHECKED_CAST")
    fun append(element: ThreadContextElement<*>, value: Any?) {
        values[i] = value
        elements[i++] = element as ThreadContextElement<Any?>
    }

    fun restore(context: CoroutineContext) {
        for (index in elements.indices.reversed()) {
            elements[index]!!.restoreThreadContext(context, values[index])
        }
    }
}
