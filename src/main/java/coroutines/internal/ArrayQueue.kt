/*
 * FIFO queue over a circular array: addLast writes at tail, removeFirst reads at head, and both
 * indexes wrap by masking with size minus one, which works because the size stays a power of two.
 */
package coroutines.internal

/**
 * Simple queue backed by plain Kotlin array that is resized automatically.
 */
internal open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any?>(16)
    private var head: Int = 0
    private var tail: Int = 0

    fun addLast(element: T) {
        elements[tail] = element
        tail = (tail + 1) and (elements.size - 1)
        // If tail reaches head, the array is full, so it grows at once; head == tail then means
        // only empty.
        if (tail == head) grow()
    }

    private fun grow() {
        val n = elements.size
        // Double size of the array
        val newElements = arrayOfNulls<Any?>(n shl 1)
        elements.copyInto(newElements, 0, head, n)
        // With n = 16 and head = 5, slots 5..15 land at 0..10 and slots 0..4 land at 11..15, so
        // the order is kept and tail becomes 16.
        elements.copyInto(newElements, n - head, 0, head)
        elements = newElements
        head = 0
        tail = n
    }

    fun isEmpty(): Boolean = head == tail

    @Suppress("UNCHECKED_CAST")
    fun removeFirst(): T? {
        if (head == tail) return null
        val elements = elements
        val result = elements[head]
        elements[head] = null
        head = (head + 1) and (elements.size - 1)
        return result as T
    }
}
