/*
 * The sealed hierarchy makes a when over ViewIntent cover every case, or the compiler flags it.
 * Objects carry no data; data classes carry extras, an activity, remark data or a date.
 */
package app.selectactivity

import app.ExtrasReader
import app.mvi.BaseAction
import com.norroren.timeRecorder.activity.ActivityBean
import java.util.Date

/** What SelectActivityActivity sends to SelectActivityViewModel. */
sealed class ViewIntent : BaseAction {
    /**
     * The extras may be null.
     */
    data class Initial(val extras: ExtrasReader?) : ViewIntent()
    object StartUpdatePrompt : ViewIntent()
    object StopUpdatePrompt : ViewIntent()
    object RefreshPrompt : ViewIntent()
    object AddActivity : ViewIntent()
    data class EditActivity(val item: ActivityBean) : ViewIntent()
    data class Remark(val data: ActivitySelectedData) : ViewIntent()
    data class ToggleMultiSelect(val activity: ActivityBean) : ViewIntent()
    object SelectMultiActivity : ViewIntent()
    object ConfirmSelection : ViewIntent()
    object ReturnSelection : ViewIntent()
    object Dismiss : ViewIntent()
    object GuideRemoved : ViewIntent()
    /**
     * The date comes from a picker; its time, in milliseconds, becomes the new start.
     */
    data class StartTime(val date: Date) : ViewIntent()
    /**
     * The date comes from a picker; its time, in milliseconds, becomes the new end.
     */
    data class EndTime(val date: Date) : ViewIntent()
}
