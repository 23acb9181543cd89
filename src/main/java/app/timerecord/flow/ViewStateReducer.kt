/*
 * Folds one partial change into the previous ViewState by delegating to the change's own reduce
 * method.
 */
package app.timerecord.flow

import app.timerecord.flow.TimeRecordResult as TimeRecordPartialState
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.ViewState

object ViewStateReducer {
    suspend operator fun invoke(previous: ViewState, changes: TimeRecordPartialState): ViewState {
        return changes.reduce(previous)
    }
}
