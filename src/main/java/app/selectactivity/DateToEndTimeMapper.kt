/*
 * Wraps a date in an action that opens the end-time picker.
 */
package app.selectactivity

import java.util.Date

internal object DateToEndTimeMapper : (Date) -> SelectActivityAction.ShowSelectEndTimePicker {
    override operator fun invoke(it: Date) =
        SelectActivityAction.ShowSelectEndTimePicker(it)
}
