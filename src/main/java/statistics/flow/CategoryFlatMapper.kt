package statistics.flow

import statistics.flow.StatEvent as StatisticsEvent

import app.flowFromSuspend
import kotlinx.coroutines.flow.Flow

class CategoryFlatMapper(
  private val viewModel: StatisticsViewModel
) {
  operator fun invoke(value: Any?): Flow<StatisticsViewIntent.ShowCategoryTitle> = flowFromSuspend {
    // Fails fast when the event is of an unexpected type
    value as StatisticsEvent.Reset
    // Saved before ShowCategoryTitle is produced; if the save throws, no title intent follows.
    viewModel.getStatTypeStore().saveLastShowStatType(StatisticsCategoryKind.Category.value)
    StatisticsViewIntent.ShowCategoryTitle
  }
}
