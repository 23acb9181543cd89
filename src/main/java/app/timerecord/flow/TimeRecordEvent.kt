package app.timerecord.flow

import app.mvi.BaseEvent
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean

/** One-off effects of TimeRecordDetailsViewModel on its screen. */
sealed class TimeRecordEvent : BaseEvent {
    /** Open the activity picker for this record. */
    data class Record(val record: TimeRecordBean) : TimeRecordEvent()

    /** The record was edited in memory (remark or activity). */
    object Changed : TimeRecordEvent()

    data class Deleted(val message: String) : TimeRecordEvent()

    /** Saved: the screen closes. */
    object Close : TimeRecordEvent()

    data class Message(val message: String) : TimeRecordEvent()
}
