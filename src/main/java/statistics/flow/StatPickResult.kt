package statistics.flow

/**
 * A choice from the period pickers: (year, week), (year, month) or (year, 0).
 */
data class StatPickResult(val firstOption: Int, val secondOption: Int)
