/*
 * Wraps a date in an action that opens the start-time picker with that date.
 */
package app.selectactivity

import java.util.Date

internal object DateToStartTimeMapper : (Date) -> SelectActivityAction.ShowSelectStartTimePicker {
    override operator fun invoke(it: Date) =
        SelectActivityAction.ShowSelectStartTimePicker(it)
}
