/*
 * Narrows a source flow to RefreshPrompt intents by filtering each collection through a
 * SharedFilterFlowOneCollector, and drops all other items.
 */
package app.selectactivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SharedFilterFlowOne<T>(
    private val source: Flow<T>
) : Flow<ViewIntent.RefreshPrompt> {
    override suspend fun collect(collector: FlowCollector<ViewIntent.RefreshPrompt>) {
        source.collect(
            SharedFilterFlowOneCollector(collector)
        )
    }
}
