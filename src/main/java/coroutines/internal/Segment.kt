package coroutines.internal

/**
 * Marks a [SegmentOrClosed] that holds no segment because the list was closed.
 */
internal val CLOSED = ThreadSymbol("CLOSED")

/**
 * A segment of a linked list of segments; held by [SegmentOrClosed].
 */
internal abstract class Segment<S : Segment<S>>
