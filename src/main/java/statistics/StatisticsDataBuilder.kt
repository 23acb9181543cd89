package statistics

import stats.StatisticsNavigator

/**
 * What StatisticsDataBuilderCreator builds for Koin: the statistics screen's period pickers
 * (StatisticsActivity asks Koin for a StatisticsNavigator).
 */
class StatisticsDataBuilder : StatisticsNavigator()
