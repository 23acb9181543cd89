package defaults

import app.ExtrasReader
import com.norroren.timeRecorder.plan.planList.PlanBean

/** What the main screen asks of its presenter (MainPresenter); onAttach runs when the screen is made. */
abstract class Presenter(view: MainView) : app.mvi.BasePresenter(view) {
    override fun onEvent(reader: ExtrasReader) = onAttach(reader)

    abstract fun onAttach(extras: ExtrasReader)

    abstract fun onPlanSelected(plan: PlanBean)

    /** Calls action with whether the privacy policy was agreed to. */
    abstract fun isAgreed(action: (Boolean) -> Unit)

    abstract fun onAddRecord()

    abstract fun onAgreePrivacyPolicy()

    abstract fun onResumeTimeline()

    abstract fun onRefreshTimeline()
}
