package statistics.flow

import androidx.lifecycle.SavedStateHandle
import app.AppLog
import app.util.getFormattedString
import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.statistics.main.AlipayOrderResult
import com.norroren.timeRecorder.statistics.main.ViewState
import com.norroren.timerecorder.R
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onEach
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import statistics.flow.StatisticsViewIntent.CloseAction
import statistics.flow.StatisticsViewIntent.ShowError
import statistics.flow.StatisticsViewIntent.StartAlipay

class ViewStateReducer {

    suspend fun reduce(viewState: ViewState, intent: StatisticsViewIntent): ViewState {
        return intent.reduce(viewState)
    }
}

class ViewStateErrorHandler {
    suspend fun handle(throwable: Throwable) {
        UMCrash.generateCustomLog(throwable, "com.norroren.timeRecorder.statistics.main.view_state")
        AppLog.logCrash(throwable, "StatisticsViewModel Throwable: $throwable")
    }
}

class ViewStateLogger(private val savedStateHandle: SavedStateHandle) {
    fun log(viewState: ViewState) {
        savedStateHandle["com.norroren.timeRecorder.statistics.main.view_state"] = viewState
        AppLog.logInfo("StatisticsViewModel onEach state: $viewState")
    }
}

class PaySucceedCollector(private val exportViewModel: ExportViewModel) {

    suspend fun collect(collector: FlowCollector<StatisticsViewIntent>) {
        handleExportIntent(collector)

    }

    private suspend fun handleExportIntent(
        collector: FlowCollector<StatisticsViewIntent>,
    ) {

        exportViewModel.exportIntent.onEach {
            if (it is ReceivePayResult) {
                val result = it.alipayResult
                if (result.resultStatus == "9000") {
                    collector.emit(UpdateMembership)
                }
            }
        }.catch {
            AppLog.logCrash(it, "exportIntent catch $it")
            collector.emit(
                ShowError(
                    getFormattedString(R.string.play_succeed_handle_error)
                )
            )
        }.collect()
    }
}

class BuyMembershipResponseCollector(
    private val collector: FlowCollector<StatisticsViewIntent>,
    private val viewModel: StatisticsViewModel
) : FlowCollector<BaseResponse<AlipayOrderResult>> {

    override suspend fun emit(value: BaseResponse<AlipayOrderResult>) {

        handleResponse(value)
    }

    private suspend fun handleResponse(response: BaseResponse<AlipayOrderResult>) {
        AppLog.logDebugObject(response)
        viewModel.exportFileName = response.data?.orderStr
        when {
            response.code == 200 && viewModel.exportFileName != null -> {
                collector.emit(StartAlipay(viewModel.exportFileName!!))
            }

            // 1003：清除用户并关闭
            response.code == 1003 -> {
                viewModel.exportRepository.clearUser()
                collector.emit(CloseAction)
            }

            else -> {
                collector.emit(
                    ShowError(
                        getFormattedString(
                            R.string.buy_membership_failed_please_contact_customer_service
                        )
                    )
                )
            }
        }
    }
}

class BuyMembershipErrorHandler(
    private val collector: FlowCollector<StatisticsViewIntent>
) {
    suspend fun handle(throwable: Throwable) {

        collector.emit(
            ShowError(
                getFormattedString(R.string.buy_membership_failed_please_contact_customer_service)
            )
        )
    }
}

class FilteredOpenedFlow(private val sharedFlow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sharedFlow.filterIsInstance<StatisticsEvent.Opened>().collect { event ->
            collector.emit(event) // 向下游发射数据
        }
    }
}

class FilteredStartedFlow(private val sharedFlow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sharedFlow.filterIsInstance<StatisticsEvent.Started>().collect { event ->
            collector.emit(event) // 向下游发射数据
        }
    }
}

class FilteredRefreshedFlow(private val sharedFlow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sharedFlow.filterIsInstance<StatisticsEvent.Refreshed>().collect { event ->
            collector.emit(event) // 向下游发射数据
        }
    }
}

class FilteredClosedFlow(private val sharedFlow: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        sharedFlow.filterIsInstance<StatisticsEvent.Closed>().collect { event ->
            collector.emit(event) // 向下游发射数据
        }
    }
}

class ExportViewModelLocator : KoinComponent {

    val exportViewModel by inject<ExportViewModel>()
}

class CategoryListViewLocator : KoinComponent {

    val categoryListView by inject<CategoryListView>()
}

class StatDateRangeGeneratorLocator : KoinComponent {

    val statDateRangeGenerator by inject<StatDateRangeGenerator>()
}
