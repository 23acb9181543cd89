/*
 * Maps a SelectedDayChanged event to a flow whose work is the view model's handling of that
 * event's date.
 */
package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

class DateFlatMapper(
  private val viewModel: StatisticsViewModel
) {
  operator fun invoke(value: Any?): Flow<StatisticsViewIntent.UpdateSelectedStatRange> = flowFromSuspend {
    // Any other event type makes this cast throw ClassCastException; after it, value is smart-cast
    // so getDate() resolves.
    value as StatisticsEvent.SelectedDayChanged
    viewModel.handleSelectedDayIntent(value.getDate())
  }
}
