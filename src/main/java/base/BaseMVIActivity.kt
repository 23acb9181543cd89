package base

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.ActivitySelection
import app.AppLog
import app.ExtrasReader
import app.mvi.BaseAction
import app.mvi.BaseActivity
import app.mvi.BaseEvent
import app.mvi.BaseMVIViewModel
import app.mvi.BaseState
import app.mvi.MVIView
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * android基类 MVI Activity: renders the view model's states and handles its events while started,
 * and forwards the screen's intents to it for as long as the screen exists.
 */
abstract class BaseMVIActivity<INTENT : BaseAction, STATE : BaseState, EVENT : BaseEvent, VM : BaseMVIViewModel<INTENT, STATE, EVENT>> :
    BaseActivity(), MVIView<INTENT, STATE, EVENT> {

    abstract val viewModel: VM

    /** The extras this screen was started with. */
    fun getInitialData(): ExtrasReader? = extrasReader

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.screenArgs = ActivitySelection(intent, null)
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect {
                AppLog.logInfo("render---$it")
                render(it)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.eventFlow.collect {
                AppLog.logInfo("handleEvent---$it")
                handleEvent(it)
            }
        }
        intents.onEach { viewModel.handleIntent(it) }.launchIn(lifecycleScope)
    }
}
