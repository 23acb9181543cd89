/*
 * Applies one reducer to the current view state by delegating to the reducer's reduce method.
 */
package app.timerecord

import com.norroren.timeRecorder.timeRecord.list.ViewState

class ReduceViewStateLambda {
    suspend operator fun invoke(state: ViewState, reducer: ViewStateReducer): ViewState = reducer.reduce(state)
}
