package app.timerecord.flow

import app.mvi.BaseAction
import com.norroren.timeRecorder.activity.ActivityBean
import java.util.Date

/** What the record details screen sends to TimeRecordDetailsViewModel. */
sealed class ActivitySelection : BaseAction {
    /** Reads the "timeRecord" extra; only the first one is handled. */
    object Load : ActivitySelection()

    object Save : ActivitySelection()

    object Delete : ActivitySelection()

    data class StartTime(val date: Date) : ActivitySelection()

    data class EndTime(val date: Date) : ActivitySelection()

    data class Remark(val remark: String) : ActivitySelection()

    /** The activity picked for the record (null when the picker gave none). */
    data class Modify(val activity: ActivityBean?) : ActivitySelection()

    /** Asks for the record itself, to open the activity picker with it. */
    object Record : ActivitySelection()

    /** The modify-activity guide was seen (FlatMapFetchActionInner stores it). */
    object ModifyGuide : ActivitySelection()
}
