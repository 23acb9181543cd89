/*
 * Turns one event into a flow built from a suspend block that records Activity as the last shown
 * statistics type and then yields the ShowActivityTitle intent.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

class ActivityFlatMapper(
  private val viewModel: StatisticsViewModel
) {
  operator fun invoke(value: Any?): Flow<StatisticsViewIntent.ShowActivityTitle> = flowFromSuspend {
    // Fails fast when the event is of an unexpected type
    value as StatisticsEvent.Refreshed
    // The save runs before the intent is produced, so if the store call throws, no title intent is
    // produced.
    viewModel.getStatTypeStore().saveLastShowStatType(StatisticsCategoryKind.Activity.value)
    StatisticsViewIntent.ShowActivityTitle
  }
}
