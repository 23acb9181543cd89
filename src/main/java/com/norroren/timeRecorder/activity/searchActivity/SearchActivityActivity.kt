/*
 * Shows a list of activities that can be searched by name, filtered by a picked category, opened
 * for editing and deleted by long press. Data arrives from the presenter through the view
 * callbacks, and user input goes back to it through calls such as onSearch, onTitleChanged,
 * onActivityClicked and onActivityDeleted. The list adapter is built on the first showActivities
 * call and reused after that. The category picker is opened with request code 101, and its result
 * comes back to the presenter in onActivityResult. Views are looked up through a per-id cache, and
 * the window is docked to the bottom of the screen.
 */
package com.norroren.timeRecorder.activity.searchActivity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import activity.search.ActivityPresenter
import activity.search.ActivityView
import base.BaseActivity
import app.mvi.BasePresenter
import app.selectactivity.ActivityListAdapter
import app.selectactivity.RefreshEvent
import app.util.IntentExt
import util.getFormattedString
import util.hide
import util.setOnSingleClick
import util.show
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.category.categoryList.CategoryListActivity
import com.norroren.timeRecorder.views.SimpleSearchView
import com.norroren.timerecorder.R
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class SearchActivityActivity : BaseActivity(), ActivityView {

    // The presenter is resolved lazily from the dependency container, with this activity as its parameter.
    private val viewModel: ActivityPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ActivityPresenter>(ActivityPresenter::class, null) { parametersOf(this) } as ActivityPresenter
    }
    /**
     * Stays null until the first showActivities call, so updateActivity does nothing through the
     * safe calls until then.
     */
    private var adapter: ActivityListAdapter? = null
    override fun getLayoutId(): Int = R.layout.activity_search_activity


    override fun setupViews() {
        initListeners()
        setupSearchView()
    }

    override fun showTotal(color: Int) {
        findCachedView<View>(R.id.colorView)!!.setBackgroundColor(color)
    }

    override fun showActivities(activities: List<ActivityBean>, sequenceVisible: Boolean, hasCurrent: Boolean) {
        // The adapter is built only once, so the hasCurrent value from the first call is kept.
        // Later calls only change sequence visibility and swap the list.
        if (adapter == null) {
            setupAdapter(activities, hasCurrent)
        }
        adapter?.setSequenceVisible(sequenceVisible)
        // toList hands the adapter its own copy, so updateActivity's in-place set changes that
        // copy and not the caller's list.
        adapter?.setList(activities.toList())
    }

    override val presenter: BasePresenter
        get() = viewModel

    override fun updateActivity(position: Int, activity: ActivityBean) {
        // The position must be valid in the adapter's current list. The row is replaced and then
        // only that row is redrawn.
        adapter?.data?.set(position, activity)
        adapter?.notifyItemChanged(position)
    }

    /**
     * Maps a view id to its view and holds each view for the activity's lifetime.
     */
    private val viewCache = mutableMapOf<Int, View>()

    // Looks a view up once and keeps it by id for later calls.
    fun <T : View> findCachedView(viewId: Int): T? {
        // A failed lookup is not stored, so a missing view is searched for again on the next call.
        // Callers use !!, which throws if the id is absent from the layout.
        return (viewCache[viewId] ?: findViewById<View>(viewId)?.also {
            viewCache[viewId] = it
        }) as? T
    }

    private fun initListeners() {
        findCachedView<ImageView>(R.id.btnAdd)!!.setOnSingleClick {
            // Reads the field's current text directly, separately from the submit path, which
            // reports through onTitleChanged.
            val searchKey =
                findCachedView<SimpleSearchView>(R.id.searchView)!!.getSearchEditText().text.toString()
            viewModel.onSearch(searchKey)
        }

        findCachedView<View>(R.id.colorView)!!.setOnSingleClick {
            openCategoryPicker()
        }
    }

    private fun setupAdapter(
        activities: List<ActivityBean>,
        hasCurrent: Boolean
    ) {
        adapter = ActivityListAdapter(activities, R.layout.item_list_activity, hasCurrent)
        findCachedView<RecyclerView>(R.id.recyclerView)!!.adapter = adapter
        adapter?.apply {
            addChildClickViewIds(R.id.tvName, R.id.tvSequence1, R.id.btnEdit)
            // The edit button opens details. Taps on the name or sequence go to the presenter
            // along with the row position.
            setOnItemChildClickListener { baseQuickAdapter, view, position ->
                val activity = baseQuickAdapter.getItem(position) as ActivityBean
                when (view.id) {
                    R.id.btnEdit -> openActivityDetails(activity)
                    R.id.tvName, R.id.tvSequence1 -> viewModel.onActivityClicked(activity, position)
                }
            }
            addChildLongClickViewIds(R.id.tvName)
            // A long press on the name deletes at once. Returning true consumes the event.
            setOnItemChildLongClickListener { baseQuickAdapter, _, position ->
                val activity =
                    baseQuickAdapter.getItem(position) as ActivityBean
                viewModel.onActivityDeleted(activity)
                true
            }
        }
    }

    private fun setupSearchView() {
        // Hides the voice, submit and search buttons and the divider, so only typing and clearing
        // remain.
        findCachedView<SimpleSearchView>(R.id.searchView)!!.apply {
            showVoice(false)
            showSubmit(false)
            showSearch(false)
            showDivider(false)
            setHint(R.string.activity_name.getFormattedString())
            setOnQueryTextListener(object : SimpleSearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    viewModel.onTitleChanged(query)
                    return true
                }

                override fun onQueryTextCleared(): Boolean {
                    viewModel.onTitleChanged("")
                    return true
                }

                override fun onQueryTextChange(newText: String?): Boolean {
                    // Typing alone is not reported. Only a submit, or a clear (sent as an empty
                    // string), reaches the presenter.
                    return false
                }
            })
        }
    }

    private fun openCategoryPicker() {
        IntentExt.launchActivity(
            IntentExt.setRequestCode(
                IntentExt.buildIntentWithData(CategoryListActivity::class, this, "isSelectCategory", true),
                101
            ),
            this
        )
    }

    private fun openActivityDetails(activity: ActivityBean) {
        IntentExt.launchActivity(
            IntentExt.setRequestCode(
                IntentExt.buildIntentWithData(
                    ActivityDetailsActivity::class,
                    this,
                    "activity",
                    activity
                ),
                100
            ),
            this
        )
    }

    override fun showMessage(message: String) {
        findCachedView<TextView>(R.id.tvPrompt)!!.text = message
    }

    override fun hideLoading() {
        findCachedView<RelativeLayout>(R.id.rlNext)!!.hide()
    }

    override fun showEmpty() {
        // The rlNext layout is shown for an empty result and hidden again by hideLoading.
        findCachedView<RelativeLayout>(R.id.rlNext)!!.show()
    }

    override fun showLoading() {
        // Instead of changing this screen, it posts a RefreshEvent to the default EventBus.
        EventBus.getDefault().post(RefreshEvent())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped before the request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        when (requestCode) {
            101 -> {
                // Null if there is no data or no "category" extra, and passed to the presenter as
                // it is.
                val category = data?.getParcelableExtra<CategoryBean>("category")
                viewModel.onCategorySelected(category)
            }

        }
    }

    // Docks the window to the bottom of the screen at full width.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The decor view holds its window parameters once attached, so they are changed here and
        // applied through updateViewLayout.
        val decorView = window.decorView
        val params: WindowManager.LayoutParams = decorView.layoutParams as WindowManager.LayoutParams
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        windowManager.updateViewLayout(decorView, params)
    }
}
