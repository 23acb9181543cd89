package app.selectactivity

import kotlinx.coroutines.flow.FlowCollector

internal class FilterIsInstanceCollector<T>(
    private val collector: FlowCollector<SelectActivityEvent2.StartTimeSelected>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Other values are dropped without error; null fails this check too.
        if (value is SelectActivityEvent2.StartTimeSelected) {
            collector.emit(value)
        }
    }
}
