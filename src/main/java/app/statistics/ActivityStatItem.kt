package app.statistics

/**
 * One row of the statistics list: the activity or category (id, name, icon key, colour), its
 * time in seconds (duration), its share ("25.0", shown with a percent sign) and its span.
 */
data class ActivityStatItem(
    var id: Long? = null,
    var name: String? = null,
    var icon: String? = null,
    var duration: Long? = null,
    var percent: String? = null,
    var time: Long? = null,
    var startTime: Long? = null,
    var color: Int? = null
)
