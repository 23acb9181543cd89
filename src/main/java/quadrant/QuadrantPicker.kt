/*
 * Dialog picker over quadrants(). The tapped row's index selects the QuadrantBean from the same
 * list that supplied the titles.
 */
package quadrant

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean
import com.norroren.timerecorder.R

/** A dialog listing the four quadrants; picking one hands it to the listener. */
class QuadrantPicker(private val context: Context) {
    /**
     * Read at tap time, so a listener set after show() still gets picks. With no listener, picks
     * are ignored.
     */
    private var listener: ((QuadrantBean) -> Unit)? = null

    fun setOnQuadrantSelectedListener(listener: (QuadrantBean) -> Unit) {
        this.listener = listener
    }

    fun show() {
        val list = quadrants()
        AlertDialog.Builder(context)
            .setTitle(R.string.quadrant)
            .setItems(list.map { it.title }.toTypedArray()) { _, which -> listener?.invoke(list[which]) }
            .show()
    }
}
