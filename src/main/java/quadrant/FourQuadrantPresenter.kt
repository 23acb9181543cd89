/*
 * Reloads on every event. It reads activities in io and pushes one list per quadrant to the view
 * in main.
 */
package quadrant

import app.ExtrasReader
import app.common.AppRepository
import app.mvi.BasePresenter
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/** Splits all activities by their quadrant (QuadrantBean.type) into the board's four lists. */
class FourQuadrantPresenter(private val view: FourQuadrantView) : BasePresenter(view), KoinComponent {
    private val repository: AppRepository by inject()

    override fun onEvent(reader: ExtrasReader) {
        loadActivities()
    }

    fun loadActivities() {
        io {
            // Keys are the quadrant numbers 1 to 4. For example, activities with quadrants 1, 1
            // and 3 put two in the first list, one in the third and none in the others. Any other
            // quadrant value reaches no list.
            val byQuadrant = repository.getAllActivities().groupBy { it.quadrant }
            main {
                view.showFirstQuadrant(byQuadrant[1].orEmpty())
                view.showSecondQuadrant(byQuadrant[2].orEmpty())
                view.showThirdQuadrant(byQuadrant[3].orEmpty())
                view.showFourthQuadrant(byQuadrant[4].orEmpty())
            }
        }
    }
}
