package app.timerecord.flow

/** A chosen end time was taken. */
object EndTimeChangedEvent : TimeRecordEvent()
