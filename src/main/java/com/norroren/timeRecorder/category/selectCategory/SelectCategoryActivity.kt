/*
 * Shows a list of categories with their activities and relays the user's taps to an injected
 * presenter. The presenter answers through the MultiActivityView callbacks here, which update the
 * list or open the next screen. The user can expand a category, edit, delete or retime an
 * activity, open an activity's details, add one, enter a remark or press Next. The list adapter is
 * built on the first showCategories call and reused after that. The screen closes when showLoading
 * is called or a RecordsAddedEvent arrives.
 */
package com.norroren.timeRecorder.category.selectCategory

import android.content.Intent
import android.view.Menu
import android.view.View
import app.AppLog
import app.base.BaseActivity
import app.category2.CategoryAdapter
import app.category2.MultiActivityPresenter
import app.category2.MultiActivityView
import app.mvi.BasePresenter
import app.selectactivity.RefreshEvent
import app.selectmulti.RecordsAddedEvent
import app.util.IntentExt
import app.util.hide
import app.util.setOnSingleClick
import app.util.show
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.SelectMultiActivityActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.views.RemarkDialog
import com.norroren.timerecorder.R
import kotlinx.android.synthetic.main.activity_select_category.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SelectCategoryActivity : BaseActivity(), MultiActivityView {
    /**
     * Koin builds the presenter with this activity as its parameter, which lets the presenter call
     * the view methods below.
     */
    override val presenter: MultiActivityPresenter by inject { parametersOf(this) }
    /**
     * Stays null until the first showCategories call, so the adapter-based callbacks use safe
     * calls and do nothing before then.
     */
    private var adapter: CategoryAdapter? = null
    /**
     * Looked up 200 ms after the options menu is inflated.
     */
    private var addButton: View? = null
    /**
     * Created on the first showRemarkDialog call and reused for later calls.
     */
    private var remarkDialog: RemarkDialog? = null

    override val basePresenter: BasePresenter get() = presenter

    override val layoutRes: Int
        get() = R.layout.activity_select_category

    override val titleRes: Int?
        get() = R.string.select_activity

    override fun isEventBusEnabled() = true

    override fun initView() {
        initListener()
    }

    private fun initListener() {
        btnNext.setOnSingleClick {
            // The Next button only asks the presenter to refresh, and the presenter decides what
            // follows.
            presenter.onRefresh()
        }
    }

    override fun showCategories(categoryList: List<CategoryBean>, showDetail: Boolean, showIcon: Boolean) {
        // Builds the adapter only once, so later calls just change the detail flag and replace the
        // list.
        if(adapter == null){
            // The callbacks are, in order: edit (with an empty remark), open details, time changed
            // and delete.
            adapter = CategoryAdapter({ activity, _, position ->
                presenter.onActivityEdited(activity, position, "")
            }, { activityBean ->
                openActivityDetails(activityBean)
            }, { activityBean, position ->
                presenter.onActivityTimeChanged(activityBean, position)
            }, { activityBean, position ->
                presenter.onActivityDeleted(activityBean, position)
            }, showIcon).also {
                // Registers the name view for child clicks so that the listener below receives
                // taps on it.
                it.addChildClickViewIds(R.id.tvName)
            }
            adapter?.setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.tvName) {
                    // A tap toggles isExpand and redraws the row. For example, a collapsed
                    // category with a null or empty activity list becomes expanded and also shows
                    // a toast.
                    val categoryBean = adapter.data[position] as CategoryBean
                    categoryBean.isExpand = !categoryBean.isExpand
                    adapter.notifyItemChanged(position)
                    val activityList = categoryBean.activityList
                    if (activityList == null || activityList.isEmpty()) {
                        showToast(R.string.please_add_an_activity_for_the_category_first)
                    }
                }
            }
            mRecyclerView.adapter = adapter
        }
        // Set before setList so that the new rows bind with the current flag.
        adapter?.isShowDetail = showDetail
        adapter?.setList(categoryList)
    }

    override fun showLoading() {
        // This callback shows no spinner. It returns RESULT_OK to the caller and closes this
        // screen.
        setResult(RESULT_OK)
        finish()
    }

    private fun openActivityDetails(activityBean: ActivityBean) {
        // Passes the bean under the key "activity" with request code 100, so the result comes back
        // through onActivityResult.
        IntentExt.launchActivity(
            IntentExt.withRequestCode(
                IntentExt.buildIntentWithData(ActivityDetailsActivity::class, this, "activity", activityBean),
                100
            ), this
        )
    }

    override fun showMessage(msg: String) {
        tvMessage.setText(msg)
    }

    override fun updateSelectedCount(position: Int, check: Boolean) {
        // Changes the adapter-wide detail flag as well as the row's isSelectMultiple, but only the
        // one row is redrawn.
        adapter?.isShowDetail = check
        (adapter?.getItem(position) as CategoryBean?)?.isSelectMultiple = check
        adapter?.notifyItemChanged(position)
    }

    override fun hideNext() {
        rlNext.hide()
    }

    override fun showRemarkDialog() {
        AppLog.logDebug("showRemarkDialog")
        if (remarkDialog == null) {
            remarkDialog = RemarkDialog()
        }
        remarkDialog?.show(this) { remark: String ->
            presenter.onSearch(remark)
        }
    }

    override fun setCheckedAt(position: Int, check: Boolean) {
        (adapter?.getItem(position) as CategoryBean?)?.isExpand = check
        adapter?.notifyItemChanged(position)
    }

    override fun showActivities(activityList: List<MultiActivityBean>, investedTime: Long, openPageTime: Long) {
        // Each putDataInIntent call wraps the intent built inside it, adding investedTime,
        // openPageTime and isModifyActivity=false to the activity list.
        IntentExt.launchActivity(
            IntentExt.putDataInIntent(
                IntentExt.putDataInIntent(
                    IntentExt.putDataInIntent(
                        IntentExt.buildIntentWithData(SelectMultiActivityActivity::class, this, "activityList", activityList),
                        "investedTime", investedTime
                    ), "openPageTime", openPageTime
                ), "isModifyActivity", false
            ), this
        )
    }

    override fun showEmpty() {
        // showEmpty and hideNext show and hide the same Next bar.
        rlNext.show()
    }

    override fun postRefresh() {
        // Posts a RefreshEvent on the default bus to any subscriber.
        EventBus.getDefault().post(RefreshEvent())
    }

    override fun setShowDetail(showDetail: Boolean) {
        adapter?.isShowDetail = showDetail
        // Redraws every row, because the flag affects them all.
        adapter?.notifyDataSetChanged()
    }

    override fun onMenuItemSelected(keyEvent: Int): Boolean {
        var handled = false
        // Only the add item is handled here, and it returns true. Any other item returns false.
        if (keyEvent == R.id.action_add) {
            openAddActivity()
            handled = true
        }
        return handled
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not OK, and request codes other than 100 or 103, are ignored.
        if (resultCode == RESULT_OK) {
            // 100: an activity was opened from the list, 103: a new activity was added
            if (requestCode == 100 || requestCode == 103)
                handleActivityResult(data)
        }
    }

    private fun handleActivityResult(data: Intent?) {
        var activityBean: ActivityBean? = null
        // With no data the presenter receives null, and likewise when the "activity" extra is
        // missing.
        if (data != null) activityBean = data.getParcelableExtra("activity")
        presenter.onActivityClick(activityBean)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add, menu)
        // The menu item view only exists once the menu has been laid out
        mRecyclerView.postDelayed({
            addButton = findViewById(R.id.action_add)
        }, 200)
        return true
    }

    private fun openAddActivity() {
        // Request code 103 routes the new activity back through handleActivityResult.
        val intent = buildIntentWithRequestCode(ActivityDetailsActivity::class, this, 103)
        IntentExt.launchActivity(intent, this)
    }

    /**
     * Runs on the main thread and closes this screen once records have been added elsewhere.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordsAdded(event: RecordsAddedEvent) {
        finish()
    }
}
