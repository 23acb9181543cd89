/*
 * Copies a collection into an array by walking its iterator: the starting length comes from size,
 * but the array grows when the iterator yields more elements and is trimmed when it yields fewer;
 * a returns a new array, b uses the caller's array when it is large enough.
 */
@file:JvmName("f_2")

package hh

/**
 * Shared empty result, so a returns this same instance for every empty collection.
 */
@JvmField
val a: Array<Any?> = arrayOfNulls(0)

fun a(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) return a
    val iterator = collection.iterator()
    if (!iterator.hasNext()) return a
    var result = arrayOfNulls<Any>(size)
    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            // Grows by about half, so i = 10 gives (30 + 1) ushr 1 = 15; if that is not larger
            // than i, the length is capped at Int.MAX_VALUE - 2.
            var newSize = i.times(3).plus(1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            // When the iterator yields fewer elements than size reported, the array is trimmed to
            // exactly i.
            if (!iterator.hasNext()) return result.copyOf(i)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun b(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (array.isNotEmpty()) array[0] = null
        return array
    }

    // A new array is created with the caller's runtime component type, so the result keeps that
    // element type.
    var result: Array<Any?> =
        if (size <= array.size) array
        else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

    var i = 0
    while (true) {
        result[i++] = iterator.next()
        if (i >= result.size) {
            if (!iterator.hasNext()) return result
            var newSize = i.times(3).plus(1).ushr(1)
            if (newSize <= i) {
                if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                newSize = Int.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else {
            if (!iterator.hasNext()) {
                if (result === array) {
                    // null-terminate the given larger array
                    array[i] = null
                    return array
                }
                return result.copyOf(i)
            }
        }
    }
}
