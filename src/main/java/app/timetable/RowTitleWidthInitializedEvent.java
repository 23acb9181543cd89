package app.timetable;

/** Posted on EventBus once the table's row titles are first drawn: the guide over a block can be placed. */
public final class RowTitleWidthInitializedEvent {
}
