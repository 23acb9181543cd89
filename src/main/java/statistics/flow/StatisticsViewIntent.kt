package statistics.flow

import com.norroren.timeRecorder.statistics.main.MonthStatRangeData
import com.norroren.timeRecorder.statistics.main.StatDateRange
import com.norroren.timeRecorder.statistics.main.ViewState
import com.norroren.timeRecorder.statistics.main.WeekStatRangeData
import com.norroren.timerecorder.R
import java.util.Calendar

/**
 * Partial state changes of the statistics screen. The titles and the initial Show*Stat change the
 * state; the others leave it as it is and only become one-off events (sendSingleEvent).
 */
sealed class StatisticsViewIntent {
    open fun reduce(viewState: ViewState): ViewState = viewState

    object ShowActivityTitle : StatisticsViewIntent() {
        override fun reduce(viewState: ViewState) = viewState.withTitle(R.string.activity_statistics)
    }

    object ShowCategoryTitle : StatisticsViewIntent() {
        override fun reduce(viewState: ViewState) = viewState.withTitle(R.string.category_statistics)
    }

    data class UpdateSelectedStatRange(val statPeriod: Int, val statStartTime: Long, val statEndTime: Long) : StatisticsViewIntent()

    data class ShowExportSucceedPrompt(val path: String) : StatisticsViewIntent()

    object DismissAction : StatisticsViewIntent()

    object RetryAction : StatisticsViewIntent()

    object CloseAction : StatisticsViewIntent()

    object ResetAction : StatisticsViewIntent()

    object ReloadAction : StatisticsViewIntent()

    data class StartAlipay(val alipayOrderInfo: String) : StatisticsViewIntent()

    data class ShowError(val message: String) : StatisticsViewIntent()
}

private fun ViewState.withTitle(title: Int) =
    ViewState(title, weekStatRangeData, monthStatRangeData, dayPickerStartDate, dayPickerEndDate)

/** First state of the activity statistics: title and the pickers' ranges. */
data class ShowActivityStat(
    val weekStatRangeData: WeekStatRangeData?,
    val monthStatRangeData: MonthStatRangeData?,
    val statPeriodStartAndEnd: StatDateRange,
    val dayPickerStartDate: Calendar,
    val dayPickerEndDate: Calendar
) : StatisticsViewIntent() {
    override fun reduce(viewState: ViewState) = ViewState(
        R.string.activity_statistics, weekStatRangeData, monthStatRangeData, dayPickerStartDate, dayPickerEndDate
    )
}

/** First state of the category statistics: title and the pickers' ranges. */
data class ShowCategoryStat(
    val weekStatRangeData: WeekStatRangeData?,
    val monthStatRangeData: MonthStatRangeData?,
    val statPeriodStartAndEnd: StatDateRange,
    val dayPickerStartDate: Calendar,
    val dayPickerEndDate: Calendar
) : StatisticsViewIntent() {
    override fun reduce(viewState: ViewState) = ViewState(
        R.string.category_statistics, weekStatRangeData, monthStatRangeData, dayPickerStartDate, dayPickerEndDate
    )
}
