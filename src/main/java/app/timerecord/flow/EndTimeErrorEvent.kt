package app.timerecord.flow

/** A chosen end time was refused; message says why. */
data class EndTimeErrorEvent(val message: String) : TimeRecordEvent()
