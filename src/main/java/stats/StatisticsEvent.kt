package stats

import app.mvi.BaseEvent
import com.norroren.timeRecorder.statistics.main.StatDateRange

/**
 * One-off events from StatisticsViewModel to StatisticsActivity (onViewEvent).
 */
sealed class StatisticsEvent : BaseEvent {
    data class SwitchToActivityStat(val statDateRange: StatDateRange?) : StatisticsEvent()

    data class SwitchToCategoryStat(val statDateRange: StatDateRange?) : StatisticsEvent()

    data class UpdateSelectedStatRange(val statPeriod: Int, val statStartTime: Long, val statEndTime: Long) : StatisticsEvent()

    data class ShowExportSucceedPrompt(val path: String) : StatisticsEvent()

    /** Export failed. */
    object RetryEvent : StatisticsEvent()

    /** Not logged in: ask for login. */
    object BackEvent : StatisticsEvent()

    /** Session expired: ask for login again. */
    object ExitEvent : StatisticsEvent()

    /** Not a member: offer membership. */
    object RefreshEvent : StatisticsEvent()

    data class ShowError(val msg: String) : StatisticsEvent()

    data class StartAlipay(val orderInfo: String) : StatisticsEvent()
}
