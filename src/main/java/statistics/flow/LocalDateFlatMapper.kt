/*
 * Maps a SelectedWeekChanged event to a flow whose work is the view model's handling of that
 * event's period data.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

class LocalDateFlatMapper(
  private val viewModel: StatisticsViewModel
) {
  operator fun invoke(value: Any?): Flow<StatisticsViewIntent.UpdateSelectedStatRange> = flowFromSuspend {
    // Other event types throw ClassCastException here; after the cast, value is smart-cast so
    // getStatPeriodData() resolves.
    value as StatisticsEvent.SelectedWeekChanged
    viewModel.handleSelectedWeekIntent(value.getStatPeriodData())
  }
}
