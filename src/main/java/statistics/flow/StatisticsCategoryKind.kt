package statistics.flow

/**
 * What the statistics are grouped by; value is what is stored (KV "lastShowStatType") and passed
 * in the pages' "statType" argument.
 */
enum class StatisticsCategoryKind(val value: Int) {
    Activity(0),
    Category(1)
}
