/*
 * Shows a paged list of time records, with a plan list in the list header, by feeding lifecycle
 * callbacks, taps, activity results and EventBus events into a view model as actions. Each input
 * has its own buffered channel, and createEventSources merges them, plus one Initial action, into
 * a single action flow. States come back through render, which builds the record adapter once and
 * refills the plan header, while one-off events reach onEvent, which either updates the list pages
 * or opens another screen. showPlans needs the header view that initRecordList creates, so plans
 * are filled only on renders after the adapter and header exist.
 */
package app.timerecord

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.main.MainActivity
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.timeRecord.list.ViewState
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.timeRecord.timeRecordDetails.TimeRecordDetailsActivity
import com.norroren.timerecorder.R
import app.AppLog
import app.mapFlow
import app.mvi.BaseMVIFragment
import app.selectactivity.RefreshEvent
import app.selectmulti.RecordsAddedEvent
import settings.ActivitiesChangedEvent
import app.util.hide
import app.util.show
import app.util.inflateView
import app.util.onItemClick
import planDetails.PlanChangedEvent
import planlist.PlanAdapter
import databinding.FragmentTimeRecordsBinding
import utils.Guides
import com.app.hubert.guide.model.GuidePage
import kotlinx.android.synthetic.main.fragment_time_records.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class TimeRecordListFragment :
    BaseMVIFragment<RecordListAction, ViewState, RecordListEvent, TimeRecordListViewModel>() {
    /**
     * Koin provides the view model with saved-state support, so it can restore its state after
     * process death.
     */
    override val viewModel: TimeRecordListViewModel by stateViewModel()

    private lateinit var binding: FragmentTimeRecordsBinding
    private var recordAdapter: TimeRecordAdapter? = null

    /**
     * Buffered channels let trySend from callbacks and EventBus handlers succeed without
     * suspending; each channel is read only through mapFlow in createEventSources.
     */
    private val initialLoadChannel = Channel<Unit>(Channel.BUFFERED)
    private val refreshChannel = Channel<Unit>(Channel.BUFFERED)
    private val loadMoreChannel = Channel<Unit>(Channel.BUFFERED)
    private val recordAddedChannel = Channel<Unit>(Channel.BUFFERED)
    private val planClickChannel = Channel<PlanBean>(Channel.BUFFERED)
    private val recordModifiedChannel = Channel<Unit>(Channel.BUFFERED)
    private val activityChannel = Channel<ActivityBean?>(Channel.BUFFERED)
    /**
     * Clearing records leads to a full Refresh, the same action as pull-to-refresh.
     */
    private val recordsClearedChannel = Channel<Unit>(Channel.BUFFERED)

    override fun createEventSources(): Flow<RecordListAction> {
        // Initial is emitted once when the flow is collected; every other action arrives only when
        // its channel receives a value.
        return merge(
            flowOf(RecordListAction.Initial.INSTANCE),
            initialLoadChannel.mapFlow { RecordListAction.Resume.INSTANCE },
            refreshChannel.mapFlow { RecordListAction.Refresh.INSTANCE },
            loadMoreChannel.mapFlow { RecordListAction.LoadMore.INSTANCE },
            planClickChannel.mapFlow { RecordListAction.ClickPlan(it) },
            activityChannel.mapFlow { RecordListAction.ModifyActivityResult(it) },
            recordAddedChannel.mapFlow { RecordListAction.AddRecord.INSTANCE },
            recordModifiedChannel.mapFlow { RecordListAction.ModifyRecord.INSTANCE },
            recordsClearedChannel.mapFlow { RecordListAction.Refresh.INSTANCE }
        )
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request code 105 is forwarded; if the "activity" extra is missing,
        // ModifyActivityResult carries null.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 105) {
                activityChannel.trySend(
                    data?.getParcelableExtra(
                        "activity",
                        ActivityBean::class.java
                    )
                )
            }
        }

    }

    override fun getLayoutId() = R.layout.fragment_time_records

    override fun initViews() {
        setupRefresh()
    }

    override fun shouldLoadOnCreate(): Boolean {
        return true
    }

    override fun onResume() {
        super.onResume()
        // Each resume, including a return from the details screen, sends Resume so the view model
        // can reload.
        initialLoadChannel.trySend(Unit)
    }

    override fun render(viewState: ViewState) {
        viewState.statPeriod?.let {
            // Plans are shown only when statPeriod is -1; a null or any other period leaves the
            // header untouched.
            if (it == -1) {
                showPlans(viewState.planList ?: emptyList())
            }
        }
        AppLog.logInfo("isUseIcon: ${viewState.isUseIcon}")
        initRecordList(viewState.isUseIcon)
        updateStatistic(viewState.lastRecordTime)
    }

    override fun onEvent(event: RecordListEvent) {
        AppLog.logInfo("event: $event")
        when (event) {
            is RecordListEvent.UpdateRecordListEvent -> handleLoadEvent(event)
            is RecordListEvent.ShowRecordListEvent -> {
                navigateToRecords(event.isCategory, event.typeId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentTimeRecordsBinding.inflate(inflater, container, false)
        return binding.root
    }

    fun initRecordList(useIcon: Boolean) {
        // render runs on every state, but the adapter is built only once; the first render is the
        // starting state, so a later isUseIcon is handed to the adapter, which binds its rows again.
        recordAdapter?.let {
            if (it.showIcon != useIcon) {
                it.showIcon = useIcon
                it.notifyDataSetChanged()
            }
            return
        }
        AppLog.logInfo("initRvRecord---useIcon: $useIcon")
        recordAdapter = TimeRecordAdapter(useIcon).apply {
            onItemClick { record ->
                navigateToRecordDetails(record)
            }
            setEmptyView(R.layout.empty_view)
            // Scrolling to the end of the list asks the view model for the next page through
            // loadMoreChannel.
            loadMoreModule.setOnLoadMoreListener { loadMoreChannel.trySend(Unit) }
        }
        // The header is the view that showPlans fills; it is inflated only while a host activity
        // is present.
        headerView = inflateView(R.layout.header_view_plan_list, activity ?: return)
        rvRecords.adapter = recordAdapter
        val headView = headerView ?: return
        recordAdapter?.addHeaderView(headView)
    }

    /**
     * Stops the pull-to-refresh spinner first, then settles the adapter's load-more footer; a null
     * loadMoreResult leaves the footer as it is. At home, page 1 replaces the rows and later pages
     * append, so a page 2 of 20 records is added below page 1. Any pendingEvent is posted on
     * EventBus only after the list has been updated. Away from home, the whole list replaces the
     * rows and load-more is ended at once.
     */
    fun handleLoadEvent(event: RecordListEvent.UpdateRecordListEvent): RecordListEvent.UpdateRecordListEvent {
        smartRefreshLayout.finishRefresh()
        event.loadMoreResult?.let {
            when (it) {
                LoadMoreState.ForbidLoadMore -> showNoMoreData()
                LoadMoreState.FinishLoadMore -> finishLoadMore()
                else -> {}
            }
        }
        if (event.isAtHome) {
            if (event.list.isEmpty()) {
                binding.llRecyclerView.hide()
                binding.noData.show()
            } else {
                binding.llRecyclerView.show()
                binding.noData.hide()
            }
            if (event.pageNum == 1) {
                setRecords(event.list)
            } else {
                submitRecords(event.list)
            }
            event.pendingEvent?.let { EventBus.getDefault().post(it) }
        } else {
            setRecords(event.list)
            showNoMoreData()
        }
        return event
    }

    fun updateStatistic(lastRecordTime: Long) {
        // Intentionally empty.
    }

    /**
     * toList hands the adapter its own list, so later changes to the caller's list do not alter
     * the rows.
     */
    fun submitRecords(list: List<TimeRecordBean>) {
        recordAdapter?.run {
            addData(list.toList())
        }
    }

    fun setRecords(list: List<TimeRecordBean>) {
        recordAdapter?.apply {
            // The adapter keeps the list it is given as its data, so it gets its own mutable copy
            // instead of the event's list.
            setNewInstance(list.toMutableList())
        }
    }

    fun finishLoadMore() {
        recordAdapter?.loadMoreModule?.loadMoreComplete()
    }


    fun showNoMoreData() {
        // Passing true hides the load-more footer rather than showing an end-of-data view.
        recordAdapter?.loadMoreModule?.loadMoreEnd(true)
    }


    fun navigateToRecords(isCategory: Boolean, typeId: Long) {
        // The type id travels under the "activity" key, and statPeriod 0 is sent with it.
        startActivity(Intent(requireContext(), TimeRecordListActivity::class.java)
            .putExtra("activity", typeId)
            .putExtra("statPeriod", 0)
            .putExtra("isCategory", isCategory))
    }

    fun navigateToRecordDetails(timeRecord: TimeRecordBean?) {
        startActivity(Intent(requireContext(), TimeRecordDetailsActivity::class.java)
            .putExtra("timeRecord", timeRecord))
    }

    /**
     * Both RefreshEvent and RecordsAddedEvent become the same AddRecord action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordAdded(event: RefreshEvent) {
        recordAddedChannel.trySend(Unit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordsAdded(event: RecordsAddedEvent) {
        recordAddedChannel.trySend(Unit)
    }

    /**
     * A change of activities triggers a full refresh of the records.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimeRecordsCleared(event: ActivitiesChangedEvent) {
        recordsClearedChannel.trySend(Unit)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyRecord(event: ModifyRecordEvent) {
        // An edited record is reported to the view model as ModifyRecord.
        recordModifiedChannel.trySend(Unit)
    }

    @Subscribe(threadMode=ThreadMode.MAIN)
    fun onPlanModified(event: PlanChangedEvent){
        // Intentionally empty.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showModifyActivityGuide(event: ModifyActivityGuideEvent) {
        // No guide is shown while the adapter is missing or has no items.
        if ((recordAdapter?.itemCount ?: 0) == 0) return
        // The 200 ms delay lets the list lay out before its first row is looked up.
        rvRecords.postDelayed({
            showModifyActivityGuide2()
        }, 200L)

    }

    private fun showModifyActivityGuide2() {
        // Position 0 is the first adapter position, which is the header once one is added.
        val firstItemView = rvRecords?.layoutManager?.findViewByPosition(0)
        AppLog.logInfo("firstItem: $firstItemView---rvRecordsHeight: ${rvRecords.height}")
        firstItemView ?: return
        val activity = activity ?: return
        // The guide highlights the whole record list, not only the first row.
        Guides.newGuide(activity)
            .setLabel("modifyActivityOfRecord")
            .addGuidePage(GuidePage.newInstance().addHighLight(rvRecords).setLayoutRes(R.layout.guide_update_activity_duration))
            .show()
    }

    private var headerView: View? = null
    private fun showPlans(planList: List<PlanBean>) {
        // With plans disabled, the header is never filled.
        if (!MyApplication.isPlanEnabled()) return
        headerView?.run {
            val rvPlan: RecyclerView = findViewById(R.id.rvPlan) ?: return
            // The plan adapter is built once per header view; later renders only replace its data.
            if (rvPlan.adapter == null) {
                rvPlan.adapter = PlanAdapter(true).apply {
                    addChildClickViewIds(R.id.root, R.id.btnAdd)
                    setOnItemChildClickListener { adapter, view, position ->
                        val data = adapter.getItem(position) as PlanBean
                        when (view.id) {
                            R.id.btnAdd -> {
                                // The add button works only when the host is MainActivity; in any
                                // other host the tap is ignored.
                                if (activity is MainActivity) {
                                    (activity as MainActivity).presenter.onPlanSelected(data)
                                }
                            }
                            R.id.root -> {
                                // Tapping a plan's row is sent to the view model as ClickPlan.
                                planClickChannel.trySend(data)
                            }
                        }
                    }
                }
            }
            (rvPlan.adapter as PlanAdapter).setNewInstance(planList.toMutableList())
        }
    }

    private fun setupRefresh() {
        smartRefreshLayout.apply {
            // Load-more is turned off on the refresh layout because paging goes through the
            // adapter's load-more module instead.
            setEnableLoadMore(false)
            setOnRefreshListener {
                refreshChannel.trySend(Unit)
            }
        }
    }

    companion object
}
