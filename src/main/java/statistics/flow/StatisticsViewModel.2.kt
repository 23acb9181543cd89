package statistics.flow

import app.AppLog
import app.attrs.NetworkClient
import app.util.getFormattedString
import com.norroren.timerecorder.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * 统计页面的 ViewModel：把事件流按类型拆分，并生成视图状态和一次性的视图意图。
 */
class StatisticsViewModel {
    /** 只转发 Reset 事件 */
    private class DataLoadedFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.Reset> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.Reset>) {
            // Each filtered flow runs its own collection of upstream, so a cold upstream restarts
            // once per collector. Events of any other type are dropped silently.
            upstream.collect { value ->
                (value as? StatisticsEvent.Reset)?.let {
                    // emit suspends until downstream finishes, so a slow collector also holds back
                    // the reading of upstream.
                    collector.emit(it)
                }
            }
        }
    }

    /** 只转发 Cancelled 事件 */
    private class DateChangedFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.Cancelled> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.Cancelled>) {
            upstream.collect { value ->
                (value as? StatisticsEvent.Cancelled)?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /** 只转发 Loaded 事件 */
    private class InitialLoadFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.Loaded> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.Loaded>) {
            upstream.collect { value ->
                (value as? StatisticsEvent.Loaded)?.let { event ->
                    collector.emit(event)
                }
            }
        }
    }

    /** 只转发 SelectedDayChanged 事件 */
    private class TypeChangedFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.SelectedDayChanged> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.SelectedDayChanged>) {
            upstream.collect { value ->
                (value as? StatisticsEvent.SelectedDayChanged)?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /** 只转发 SelectedWeekChanged 事件 */
    private class RangeChangedFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.SelectedWeekChanged> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.SelectedWeekChanged>) {
            upstream.collect { value ->
                (value as? StatisticsEvent.SelectedWeekChanged)?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /** 只转发 SelectedMonthChanged 事件 */
    private class RefreshFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.SelectedMonthChanged> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.SelectedMonthChanged>) {
            upstream.collect { value ->
                (value as? StatisticsEvent.SelectedMonthChanged)?.let {
                    collector.emit(it)
                }
            }
        }
    }

    /** 每个 Loaded 事件都重新加载初始状态并发射 */
    private inner class InitialMappedFlow(val upstream: Flow<StatisticsEvent.Loaded>) : Flow<StatisticsViewState> {
        override suspend fun collect(collector: FlowCollector<StatisticsViewState>) {
            upstream.collect {
                // The state is loaded again for every Loaded event and never cached, so repeated
                // Loaded events each pay for a full load.
                val state = loadInitialState()
                collector.emit(state)
            }
        }
    }

    /** 导出时获取用户信息失败：无网络时显示异常信息，否则显示通用提示 */
    private suspend inline fun FlowCollector<StatisticsViewIntent>.handleExportError(error: Throwable) {
        // The error is logged before anything is emitted, so it is recorded even if the downstream
        // collector cancels during emit.
        AppLog.logInfo("onExport---getUserInfoFailed: $error")
        if (error is NetworkClient.NoNetworkException) {
            // A network error with a null message falls back to an empty string, so the ShowError
            // message can be blank.
            emit(StatisticsViewIntent.ShowError(message = error.message ?: ""))
        } else {
            // Any error other than NoNetworkException shows the generic string resource and drops
            // the exception text, which reaches only the log above.
            emit(StatisticsViewIntent.ShowError(message = getFormattedString(R.string.get_user_info_failed)))
        }
    }

    /** 只转发 SelectedYearChanged 事件 */
    private class ExportFlow(val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent.SelectedYearChanged> {
        override suspend fun collect(collector: FlowCollector<StatisticsEvent.SelectedYearChanged>) {
            upstream.collect { value ->
               (value as? StatisticsEvent.SelectedYearChanged)?.let {
                   collector.emit(it)
               }
            }
        }
    }
}
