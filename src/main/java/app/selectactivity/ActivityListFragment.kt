/*
 * Shows activities as a vertical list and passes row actions to the hosting
 * SelectActivityActivity. The injected ActivityListContract delivers lists through
 * updateActivityList, which builds the adapter from the first list and reuses it afterwards.
 * Event-bus subscribers are registered in onInitEvents and turn search, select-mode and selection
 * events into contract calls. Different child views of a row trigger add, edit, or submit with an
 * empty remark, and a long press on the name picks the item.
 */
package app.selectactivity

import androidx.recyclerview.widget.RecyclerView
import app.AppLog
import mvi.BasePresenter
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timeRecorder.views.RemarkDialog
import com.norroren.timerecorder.R
import base.BaseFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timerecorder.activitylist.ActivityListView
import timerecorder.activitylist.ActivityListContract

class ActivityListFragment : BaseFragment(), ActivityListView {


    private var remarkDialog: RemarkDialog? = null
    private var adapter: ActivityListAdapter? = null
    private val viewModel by inject<ActivityListContract>(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }


    private val selectActivity: SelectActivityActivity?
        get() = activity as? SelectActivityActivity

    override fun getLayoutResId(): Int {
        return R.layout.fragment_activity_list
    }

    override fun onInitEvents() {
        EventBus.getDefault().register(this)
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
        AppLog.logInfo("updateActivityList: $list")
        if (adapter == null) {
            // showEmojiBackground is only read when the adapter is created, so later values have
            // no effect until the view is recreated.
            setupAdapter(list.toMutableList(), showEmojiBackground)
        }

        // The sequence column is visible only in select mode.
        adapter?.setSequenceVisible(selectMode)
        adapter?.setList(list.toMutableList())
    }

    private fun setupAdapter(list: MutableList<ActivityBean>, showEmojiBackground: Boolean) {
        adapter = ActivityListAdapter(list, R.layout.item_list_activity, showEmojiBackground)
        requireView().findViewById<RecyclerView>(R.id.rvActivity)
            .setAdapter(adapter)
        // Only these four child views report clicks; the when below branches on which one was
        // tapped.
        adapter?.addChildClickViewIds(R.id.tvName, R.id.tvSequence1, R.id.btnEdit, R.id.btnAdd)
        adapter?.setOnItemChildClickListener { quickAdapter, view, position ->
            val bean: ActivityBean = quickAdapter.getItem(position) as ActivityBean
            AppLog.logDebug("view:$view")
            when (view.id) {
                R.id.btnAdd -> {
                    // Passes the tapped row and its position to the contract.
                    viewModel.addActivityAt(bean, position)
                }

                R.id.btnEdit -> {
                    selectActivity?.onActivityItemClick(bean)
                }

                // Tapping either the name or the sequence number submits the row with an empty
                // remark.
                R.id.tvName, R.id.tvSequence1 -> {
                    selectActivity?.onRemarkSubmitted(bean, position, "")
                }
            }
        }

        adapter?.addChildLongClickViewIds(R.id.tvName)
        // Returning true marks the long press as handled.
        adapter?.setOnItemChildLongClickListener { quickAdapter, view, position ->
            val bean: ActivityBean = quickAdapter.getItem(position) as ActivityBean
            selectActivity?.onActivityPicked(bean)
            return@setOnItemChildLongClickListener true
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
        // The remark dialog is created once and reused; its text here becomes the name of a new
        // activity.
        if (remarkDialog == null)
            remarkDialog = RemarkDialog()
        remarkDialog?.show(activity) { remark ->
            viewModel.addActivityByName(remark)
        }
    }

// -------------------------- 事件处理 --------------------------


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryTextChanged(event: Message) {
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
        // Replaces one row in place and redraws only that row; the position must be within the
        // current data.
        adapter?.data?.set(event.position, event.activity)
        adapter?.notifyItemChanged(event.position)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateActivityList(event: SelectedActivities) {
        viewModel.loadActivities(event.selectedActivities)
    }

// -------------------------- 乱七八糟 --------------------------

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the adapter lets the next updateActivityList bind a new one to the recreated
        // RecyclerView.
        adapter = null
    }

}
