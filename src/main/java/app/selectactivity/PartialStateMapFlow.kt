/*
 * Maps each upstream event to the AddActivity action from the view model's addActivityResultOf.
 * The event's contents are unused, but the cast throws on null or on any event that is not
 * AddActivity.
 */
package app.selectactivity

import app.selectactivity.ViewIntent as SelectActivityEvent

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PartialStateMapFlow(
    private val upstream: Flow<SelectActivityEvent?>,
    private val vm: SelectActivityViewModel,
) : Flow<SelectActivityAction.AddActivity> {
    override suspend fun collect(collector: FlowCollector<SelectActivityAction.AddActivity>) {
        upstream.collect { event ->
            event as SelectActivityEvent.AddActivity
            collector.emit(vm.addActivityResultOf())
        }
    }
}
