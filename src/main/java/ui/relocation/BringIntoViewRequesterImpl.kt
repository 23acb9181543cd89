/*
 * Passes a bringIntoView request on to each item in requesters, calling relocate with the same
 * rectangle on each one in index order.
 */
package ui.relocation

import androidx.compose.runtime.collection.MutableVector
import r0.i_2

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {

    val requesters = MutableVector(arrayOfNulls<RequesterItem>(16), 0)

    override suspend fun bringIntoView(localRect: i_2) {
        val requestersSize = requesters.size
        if (requestersSize > 0) {
            @Suppress("UNCHECKED_CAST")
            val content = requesters.content as Array<RequesterItem>
            for (index in 0 until requestersSize) {
                content[index].relocate(localRect)
            }
        }
    }
}
