/*
 * Holds either a segment or the CLOSED marker; reading segment on CLOSED throws
 * IllegalStateException.
 */
package coroutines.internal

@JvmInline
internal value class SegmentOrClosed<S : Segment<S>>(private val value: Any?) {
    val isClosed: Boolean
        get() = value === CLOSED

    @Suppress("UNCHECKED_CAST")
    val segment: S
        get() {
            check(value !== CLOSED) { "Does not contain segment" }
            return value as S
        }
}
