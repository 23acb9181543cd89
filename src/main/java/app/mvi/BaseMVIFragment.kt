package app.mvi

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.ActivitySelection
import app.AppLog
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * android基类 Fragment
 */
abstract class BaseMVIFragment<INTENT : BaseAction, STATE : BaseState, EVENT : BaseEvent, VM : BaseMVIViewModel<INTENT, STATE, EVENT>> :
    BaseFragment(),
    MVIView<INTENT, STATE, EVENT> {

    /**
     * A new ActivitySelection is built on every read; it is null when the fragment has no
     * arguments.
     */
    protected val screenArgs: ActivitySelection? get() = if (arguments != null) ActivitySelection(null, arguments) else null

    protected abstract val viewModel: VM

    protected fun bindViewModel() {
        viewModel.screenArgs = screenArgs
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the collectors below start, so the view model has screenArgs before any
        // state or event is collected.
        bindViewModel()
        // Render every state while the fragment is at least started
        val stateFlow = viewModel.state
        val stateLifecycle = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection is suspended while the fragment is below STARTED, so render is never
            // called on a stopped fragment.
            run {
                AppLog.logInfo("Start collecting ${this@BaseMVIFragment} $stateLifecycle...")
                stateFlow.collect {
                    AppLog.logInfo("render---$it")
                    render(it)
                }
            }
        }
        // Handle every event while the fragment is at least started
        val eventFlow = viewModel.eventFlow
        val eventLifecycle = Lifecycle.State.STARTED
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            run {
                AppLog.logInfo("Start collecting ${this@BaseMVIFragment} $eventLifecycle...")
                eventFlow.collect { event ->
                    AppLog.logInfo("handleEvent---$event")
                    handleEvent(event)
                }
            }
        }
        // Unlike state and events, intents are forwarded for the whole view lifecycle, not only
        // while started.
        intents
            .onEach {
                AppLog.logInfo("onEach---intent: $it")
                viewModel.handleIntent(it)
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}
