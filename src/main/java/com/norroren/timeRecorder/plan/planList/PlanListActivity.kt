/*
 * Plan list screen. The presenter, created with this screen as its PlanView, delivers plans
 * through showPlans into a PlanAdapter. Tapping a row or the add item opens PlanDetailsActivity
 * with a plan id, where -1 means a new plan. A PlanChangedEvent arriving on EventBus makes the
 * presenter refresh.
 */
package com.norroren.timeRecorder.plan.planList

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.mvi.BaseActivity
import com.norroren.timeRecorder.plan.planDetails.PlanDetailsActivity
import com.norroren.timerecorder.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import planDetails.PlanChangedEvent
import planlist.PlanAdapter
import planlist.PlanPresenter
import planlist.PlanView

/**
 * The plans with their progress in the current period; add (menu) or tap one to edit it.
 */
class PlanListActivity : BaseActivity(), PlanView {
    /**
     * parametersOf(this) supplies the PlanView that the factory in PlanListPresenterModule
     * destructures; inject builds the presenter on first access.
     */
    override val presenter: PlanPresenter by inject { parametersOf(this) }
    private val adapter = PlanAdapter(false)

    override val layoutRes: Int get() = R.layout.activity_plan_list

    override val titleRes: Int? get() = R.string.plan

    override fun getMenuId(): Int = R.menu.menu_add

    override fun isHomeEnabled(): Boolean = true

    override fun initView() {
        findViewById<RecyclerView>(R.id.rvPlan).adapter = adapter
        // A plan with no id falls back to -1, so it opens as a new plan, just like the add item.
        adapter.setOnItemClickListener { _, _, position -> openPlanDetails(adapter.getItem(position).id ?: -1L) }
    }

    override fun showPlans(plans: List<PlanBean>) {
        adapter.setList(plans)
    }

    override fun onMenuItemSelected(itemId: Int): Boolean {
        // Any other menu item returns false, marking it as not handled here.
        if (itemId != R.id.action_add) return false
        openPlanDetails(-1L)
        return true
    }

    private fun openPlanDetails(planId: Long) {
        startActivity(Intent(this, PlanDetailsActivity::class.java).putExtra("plan", planId))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlanChanged(event: PlanChangedEvent) {
        presenter.refresh()
    }
}
