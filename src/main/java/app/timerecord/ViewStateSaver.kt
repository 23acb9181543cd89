/*
 * Stores each view state in the SavedStateHandle under a fixed key, replacing whatever state was
 * stored there before.
 */
package app.timerecord

import androidx.lifecycle.SavedStateHandle
import com.norroren.timeRecorder.timeRecord.list.ViewState

class ViewStateSaver(private val savedState: SavedStateHandle) {
    suspend operator fun invoke(state: ViewState) = savedState.set("com.norroren.timeRecorder.timeRecord.list.view_state", state)
}
