package stats

import android.app.Activity
import android.app.DatePickerDialog
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.norroren.timeRecorder.statistics.main.MonthStatRangeData
import com.norroren.timeRecorder.statistics.main.WeekStatRangeData
import java.util.Calendar
import java.util.Date

/**
 * The period pickers of the statistics screen. render() binds them with the ranges of the records
 * (day, year/week, year/month, year) and the date menu opens the one of the current period:
 * openActivityStat = day, openCategoryStat = week, openWeekStat = month, openMonthStat = year.
 * A picker not bound yet is not opened.
 */
open class StatisticsNavigator {
    private var dayPicker: DatePickerDialog? = null
    private var weekPicker: AlertDialog? = null
    private var monthPicker: AlertDialog? = null
    private var yearPicker: AlertDialog? = null

    fun openActivityStat() {
        dayPicker?.show()
    }

    fun openCategoryStat() {
        weekPicker?.show()
    }

    fun openWeekStat() {
        monthPicker?.show()
    }

    fun openMonthStat() {
        yearPicker?.show()
    }

    /** Day picker from the first record's day to the last one's; the last day is preselected. */
    fun pickDateRange(activity: Activity, startDate: Calendar, endDate: Calendar, onPicked: (Date) -> Unit) {
        dayPicker = DatePickerDialog(activity, { _, year, month, day ->
            onPicked(Calendar.getInstance().apply { set(year, month, day) }.time)
        }, endDate[Calendar.YEAR], endDate[Calendar.MONTH], endDate[Calendar.DAY_OF_MONTH]).apply {
            datePicker.maxDate = endDate.timeInMillis
            datePicker.minDate = minOf(startDate.timeInMillis, endDate.timeInMillis)
        }
    }

    /** Year and week; gives the positions picked in data.years and data.weeks[year]. */
    fun bindWeekStat(activity: Activity, data: WeekStatRangeData, onPicked: (Int, Int) -> Unit) {
        weekPicker = twoColumnPicker(activity, data.years, data.weeks, data.defaultSelectedYear, data.defaultSelectedWeek, onPicked)
    }

    /** Year and month; gives the positions picked in data.years and data.months[year]. */
    fun bindMonthStat(activity: Activity, data: MonthStatRangeData, onPicked: (Int, Int) -> Unit) {
        monthPicker = twoColumnPicker(activity, data.years, data.months, data.defaultSelectedYear, data.defaultSelectedMonth, onPicked)
    }

    /** Year only; gives the position picked in data.years. */
    fun bindMonthCategory(activity: Activity, data: MonthStatRangeData, onPicked: (Int) -> Unit) {
        val years = NumberPicker(activity).also { fill(it, data.years, data.defaultSelectedYear) }
        yearPicker = AlertDialog.Builder(activity).setView(years)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPicked(years.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun twoColumnPicker(
        activity: Activity, first: List<String>, second: List<List<String>>,
        firstIndex: Int, secondIndex: Int, onPicked: (Int, Int) -> Unit
    ): AlertDialog {
        val left = NumberPicker(activity).also { fill(it, first, firstIndex) }
        val right = NumberPicker(activity).also { fill(it, second.getOrElse(left.value) { emptyList() }, secondIndex) }
        left.setOnValueChangedListener { _, _, position -> fill(right, second[position], 0) }
        val columns = LinearLayout(activity).apply {
            addView(left, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(right, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        }
        return AlertDialog.Builder(activity).setView(columns)
            .setPositiveButton(android.R.string.ok) { _, _ -> onPicked(left.value, right.value) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    private fun fill(picker: NumberPicker, values: List<String>, selected: Int) {
        val shown = values.ifEmpty { listOf("") }
        picker.displayedValues = null
        picker.minValue = 0
        picker.maxValue = shown.size - 1
        picker.displayedValues = shown.toTypedArray()
        picker.wrapSelectorWheel = false
        picker.value = selected.coerceIn(0, shown.size - 1)
    }
}
