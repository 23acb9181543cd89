package quadrant

import app.util.StringResKt
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean
import com.norroren.timerecorder.R

/**
 * The four quadrants an activity can be put in. QuadrantBean.type is the value stored in
 * ActivityBean.quadrant; color is a colour resource.
 */
fun quadrants(): List<QuadrantBean> = listOf(
    QuadrantBean(1, StringResKt.getFormattedString(R.string.quadrant_important_urgent), R.color.quadrant_1),
    QuadrantBean(2, StringResKt.getFormattedString(R.string.quadrant_important_not_urgent), R.color.quadrant_2),
    QuadrantBean(3, StringResKt.getFormattedString(R.string.quadrant_urgent_not_important), R.color.quadrant_3),
    QuadrantBean(4, StringResKt.getFormattedString(R.string.quadrant_not_urgent_not_important), R.color.quadrant_4)
)

fun valueOfType(type: Int): QuadrantBean? = quadrants().firstOrNull { it.type == type }
