/*
 * Shows activities as a three-column grid and passes user choices to the hosting
 * SelectActivityActivity. The injected ActivityListContract pushes lists through
 * updateActivityList. That method builds the adapter from the first list and swaps its data after
 * that. Event-bus subscribers turn search text, select-mode toggles and selection changes into
 * calls on the contract. A tap submits the item with an empty remark, while a long press opens a
 * reused options dialog to edit, remark or pick the item.
 */
package app.selectactivity

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppLog
import mvi.BasePresenter
import util.hide
import util.inflateView
import util.setOnSingleClick
import util.show
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timeRecorder.views.RemarkDialog
import com.norroren.timerecorder.R
import base.BaseFragment
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timerecorder.activitylist.ActivityListView
import timerecorder.activitylist.ActivityListContract
import utils.Guides
import com.app.hubert.guide.model.GuidePage

class ActivityGridFragment : BaseFragment(), ActivityListView {


    private var optionsDialog: AlertDialog? = null
    private var remarkDialog: RemarkDialog? = null
    private var adapter: ActivityGridAdapter? = null
    /**
     * Resolved lazily on first use, with this fragment passed as the parameter so the contract can
     * call back into the ActivityListView methods below.
     */
    private val viewModel by inject<ActivityListContract>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    private val selectActivity: SelectActivityActivity?
        get() = activity as? SelectActivityActivity

    override fun getLayoutResId(): Int {
        return R.layout.fragment_activity_grid
    }

    override fun onInitEvents() {

    }

    override fun getPresenter(): BasePresenter {
        return viewModel
    }

    override fun updateActivityList(
        list: List<ActivityBean>,
        clear: Boolean,
        selectMode: Boolean,
        showEmojiBackground: Boolean,
    ) {
        AppLog.logInfo("updateActivityList---list: $list")
        // Only the first list builds the adapter; later calls reuse it and replace its items via
        // setList, until onDestroyView clears it.
        if (adapter == null) {
            setupAdapter(list.toMutableList())
        }

        adapter?.setSelectMode(selectMode)
        // An empty list shows the noData label and hides the grid without replacing the adapter's
        // items, so the earlier items stay in it while hidden.
        if (list.isEmpty()) {
            requireView().findViewById<TextView>(R.id.noData).show()
            requireView().findViewById<RecyclerView>(R.id.rvActivity).hide()
        } else {
            requireView().findViewById<TextView>(R.id.noData).hide()
            requireView().findViewById<RecyclerView>(R.id.rvActivity).show()
            adapter?.setList(list.toMutableList())

        }
    }

    override fun onRemarkSaved(
        bean: ActivityBean,
        position: Int,
        remark: String,
    ) {
        selectActivity?.onRemarkSubmitted(bean, position, remark)
    }

    override fun showRemarkDialog() {
        AppLog.logDebug("showRemarkDialog")
        val activity = activity ?: return
        // One dialog instance is reused; each show call supplies its own callback, and here the
        // typed text becomes a new activity name.
        if (remarkDialog == null)
            remarkDialog = RemarkDialog()
        remarkDialog?.show(activity) { remark ->
            viewModel.addActivityByName(remark)
        }
    }

    private fun setupAdapter(list: MutableList<ActivityBean>) {
        adapter = ActivityGridAdapter(list)
        requireView().findViewById<RecyclerView>(R.id.rvActivity).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rvActivity).layoutManager =
            GridLayoutManager(activity, 3)

        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            val bean: ActivityBean = quickAdapter.getItem(position) as ActivityBean
            selectActivity?.onRemarkSubmitted(bean, position, "")
        }

        adapter?.addChildLongClickViewIds(R.id.root)
        // Long presses are only listened for on each item's root child view; returning true marks
        // the press as handled.
        adapter?.setOnItemChildLongClickListener { quickAdapter, view, position ->
            val bean: ActivityBean = quickAdapter.data[position] as ActivityBean
            showOptionsDialog(bean, position)
            return@setOnItemChildLongClickListener true
        }
    }

    private fun saveActivityWithRemark(bean: ActivityBean, position: Int) {
        val activity = activity ?: return
        if (remarkDialog == null)
            remarkDialog = RemarkDialog()
        // Same dialog as showRemarkDialog, but here the text is attached as a remark to the chosen
        // item at its position.
        remarkDialog?.show(activity) { remark ->
            selectActivity?.onRemarkSubmitted(bean, position, remark)
        }
    }

    private fun showOptionsDialog(bean: ActivityBean, position: Int) {
        val activity = activity ?: return
        if (optionsDialog == null) {
            val view = inflateView(R.layout.dialog_activity_option, activity)
            optionsDialog = AlertDialog.Builder(activity).setView(view).create()
        }

        val v = optionsDialog?.findViewById<View>(R.id.btnEdit)
        AppLog.logInfo("btnEdit: $v")
        optionsDialog?.show()
        // The dialog is built once, but click handlers are set again on every show so they capture
        // the current bean and position; each one dismisses the dialog after delegating to the
        // host activity.
        optionsDialog?.findViewById<View>(R.id.btnEdit)?.setOnSingleClick {
            selectActivity?.onActivityItemClick(bean)
            optionsDialog?.dismiss()
        }
        optionsDialog?.findViewById<View>(R.id.btnAddRemark)?.setOnSingleClick {
            saveActivityWithRemark(bean, position)
            optionsDialog?.dismiss()
        }
        optionsDialog?.findViewById<View>(R.id.btnSelectMultiple)?.setOnSingleClick {
            selectActivity?.onActivityPicked(bean)
            optionsDialog?.dismiss()
        }
    }

    /**
     * 显示引导
     */
    private fun showGuide(rvActivity: RecyclerView) {
        // Needs at least three items (one full grid row) and a laid-out view for the first item;
        // otherwise no guide appears.
        if ((adapter?.itemCount ?: 0) < 3) return
        val layoutManager = rvActivity.layoutManager
        val v = layoutManager?.findViewByPosition(0) ?: return
        val activity = activity ?: return
        Guides.newGuide(activity).setLabel("showOptions")
            .addGuidePage(GuidePage.newInstance().addHighLight(v).setLayoutRes(R.layout.guide_show_options))
            .show()
    }

    fun showGuideDelayed() {
        val rvActivity = view?.findViewById<RecyclerView>(R.id.rvActivity) ?: return
        // The 200 ms delay gives the grid time to lay out its children so findViewByPosition(0)
        // can return a view to highlight.
        rvActivity.postDelayed({
            showGuide(rvActivity)
        }, 200)
    }

// -------------------------- 事件处理 --------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryTextChanged(event: Message) {
        // A null query text is ignored rather than passed on as a search.
        event.text?.apply {
            viewModel.search(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSelectMultiple(event: EnabledFlag) {
        viewModel.setSelectMode(event.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateActivity(event: ActivityPosition) {
        // Replaces a single item in place and redraws only that cell; the position must lie within
        // the adapter's current data.
        adapter?.data?.set(event.position, event.activity)
        adapter?.notifyItemChanged(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateActivityList(event: SelectedActivities) {
        viewModel.loadActivities(event.selectedActivities)
    }

// -------------------------- 乱七八糟 --------------------------

    override fun isEventBusEnabled(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter makes the next updateActivityList build a new one bound to the
        // recreated RecyclerView.
        adapter = null
    }

}
