/*
 * Plan list presenter that reloads on every event and ignores the extras it is given.
 */
package planlist

import app.ExtrasReader
import app.common.AppRepository
import app.mvp.setCompleted
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Lists the plans with their progress in the current period, highest first.
 */
class PlanPresenterImpl(private val view: PlanView) : PlanPresenter(view), KoinComponent {
    /**
     * Resolved from Koin on first use, not at construction.
     */
    private val repository: AppRepository by inject()

    override fun onEvent(reader: ExtrasReader) = refresh()

    /**
     * Reads the plans off the main thread and hands a mutable copy to setCompleted. That same list
     * then goes to the view, so the view sees it only after setCompleted has returned.
     */
    override fun refresh() {
        launchIo {
            val plans = repository.getAllPlans().toMutableList()
            setCompleted(plans, repository)
            launchIn { view.showPlans(plans) }
        }
    }
}
