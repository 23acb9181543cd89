package statistics.flow

import app.AppLog
import app.common.AppRepository
import app.flatMapFirst
import app.flowFromSuspend
import app.login.UserApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import statistics.flow.StatisticsEvent.Dismissed
import statistics.flow.StatisticsEvent.Loaded
import statistics.flow.StatisticsEvent.SelectedMonthChanged
import statistics.flow.StatisticsEvent.SelectedYearChanged
import statistics.flow.StatisticsEvent.StatPeriodChanged
import statistics.flow.StatisticsViewIntent.ReloadAction

class StatisticsViewModel : KoinComponent {


    private val statTypeStore: StatTypeStore by inject()

    private val appRepository: AppRepository by inject()

    private val userApi: UserApi by inject()

    private val orderRepository: OrderRepository by inject()

    private val excelExporter: ExcelExporter by inject()


    private val confirmAlipayFlowCollector: suspend (FlowCollector<StatisticsViewIntent>) -> Unit =
        { collector: FlowCollector<StatisticsViewIntent> ->
            buyMembershipWrapper(collector)
        }


    private val exportFlowCollector: suspend (FlowCollector<StatisticsViewIntent>) -> Unit =
        { collector: FlowCollector<StatisticsViewIntent> ->
            handleExportIntent(collector)
        }

    /**
     * Each SelectedMonthChanged becomes a one-shot flow from the suspend handler, and flatMapFirst
     * merges it into this stream.
     */
    private val partialStateFlatMap = intentsFlow.filterIsInstance<SelectedMonthChanged>().flatMapFirst {
        flowFromSuspend {
            handleSelectedMonthIntent((it as SelectedMonthChanged).statPeriodData)
        }
    }


    private val flow = intentsFlow.filterIsInstance<SelectedYearChanged>().flatMapFirst {
        flowFromSuspend {
            handleSelectedYearIntent((it as SelectedYearChanged).statPeriodData)
        }
    }


    /**
     * The chosen period is stored before ReloadAction goes downstream, so the reload reads the new
     * stat type.
     */
    private val mappedUpdateFlow = intentsFlow.filterIsInstance<StatPeriodChanged>().map {
        setLastShowStatType(it.statPeriod)
        ReloadAction
    }

    /**
     * Dismissing triggers the same ReloadAction as a period change.
     */
    private val mappedEventFlow = intentsFlow.filterIsInstance<Dismissed>().map { ReloadAction }

    /**
     * A Closed event logs, then emits the result of loadInitialState.
     */
    private val timeRecordsUpdateFlow = intentsFlow.filterIsInstance<StatisticsEvent.Closed>()
        .map { AppLog.logInfo("TimeRecordsUpdate---viewModel"); loadInitialState() }

}

// 过滤掉 Loaded 事件的 Flow
class FilterNotFlow(private val upstream: Flow<StatisticsEvent>) : Flow<StatisticsEvent> {
    /**
     * Every collect call re-collects upstream, so each collector gets its own filtered pass.
     */
    override suspend fun collect(collector: FlowCollector<StatisticsEvent>) {
        upstream.collect(FilterNotCollector(collector))
    }
}

class FilterNotCollector(private val collector: FlowCollector<StatisticsEvent>) : FlowCollector<StatisticsEvent> {
    override suspend fun emit(value: StatisticsEvent) {
        // Non-Loaded events are forwarded unchanged and in their original order.
        if (value !is Loaded) {
            collector.emit(value)
        }
    }
}
