/*
 * One call per quadrant, each given that quadrant's activities. FourQuadrantPresenter sends an
 * empty list for an empty quadrant.
 */
package quadrant

import app.mvi.BaseView
import com.norroren.timeRecorder.activity.ActivityBean

interface FourQuadrantView : BaseView {
    fun showFirstQuadrant(list: List<ActivityBean>)

    fun showSecondQuadrant(list: List<ActivityBean>)

    fun showThirdQuadrant(list: List<ActivityBean>)

    fun showFourthQuadrant(list: List<ActivityBean>)
}
