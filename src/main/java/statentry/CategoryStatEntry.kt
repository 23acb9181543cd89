package statentry

/**
 * One entry of a statistics chart: the activity or category it stands for (id, name, colour) and
 * the span of its records (start = first start, time = last end).
 */
abstract class CategoryStatEntry(
    val id: Long?,
    val name: String?,
    val color: Int?,
    val time: Long?,
    val start: Long?
)
