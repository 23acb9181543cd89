/*
 * Hosts the app's main screen, where three bottom buttons switch between a timeline list, a
 * vertical table created on demand and a "mine" page. It implements MainView, and the injected
 * Presenter receives this activity through parametersOf. currentFragment records which page is on
 * screen. That field decides both which fragment is replaced and which options menu is inflated.
 * Pickers opened with request code 105 report back through onActivityResult, which refreshes the
 * timeline and switches to the table. On creation the activity also rebuilds the Koin-declared
 * Retrofit client from the stored server address.
 */
package com.norroren.timeRecorder.main

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.AppLog
import app.ServerConfig
import app.attrs.NetworkClient
import app.mvi.BasePresenter
import app.timerecord.TimeRecordListFragment
import app.selectactivity.RefreshEvent
import app.timetable.VerticalTableFragment
import app.util.IntentExt
import app.util.getFormattedString
import app.util.setOnSingleClick
import app.withIo
import base.BaseActivity
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import com.norroren.timeRecorder.MyApplication
import com.norroren.timeRecorder.activity.searchActivity.SearchActivityActivity
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity
import com.norroren.timeRecorder.category.selectCategory.SelectCategoryActivity
import com.norroren.timerecorder.R
import defaults.ActivityPicker
import defaults.MainView
import defaults.Presenter
import explore.mine.MineFragment
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import settings.TimelineStyleChangedEvent
import storage.KvStorage
import utils.ActivitySelection
import utils.ActivityStarter
import utils.FragmentShower
import utils.Guides

class MainActivity : BaseActivity(), MainView, KoinComponent {

    /**
     * Resolved lazily from Koin on first use, with this activity passed as the parameter so the
     * presenter can call back into the view.
     */
    override val presenter: Presenter by inject { parametersOf(this) }
    private val viewModel: KvStorage by inject()

    /**
     * The timeline and explore pages are built once with the activity and reused on every switch,
     * while the table page is only created in showTable.
     */
    private val timelineFragment = TimeRecordListFragment()
    private val exploreFragment = MineFragment()
    private var tableFragment: VerticalTableFragment? = null


    /**
     * Holds the page now on screen. It is passed to FragmentShower as the page being replaced, and
     * getMenuResId compares it with tableFragment to pick the menu.
     */
    private var currentFragment: Fragment? = null
    private var isInTimeline = false

    override val layoutRes: Int
        get() = R.layout.activity_main

    /**
     * Only the table page gets the date picker menu, so callers must call invalidateOptionsMenu
     * after changing currentFragment for this to take effect.
     */
    override fun getMenuResId(): Int =
        if (currentFragment == tableFragment) R.menu.menu_date_picker else super.getMenuResId()

    override val titleRes: Int?
        get() = R.string.timeline

    override val isHomeVisible: Boolean
        get() = true

    override val isNavigationEnabled: Boolean
        get() = false

    override val mvpPresenter: BasePresenter
        get() = presenter

    override fun onCreateContent() {
        setupButtons()
        MyApplication.isReady = true
        handleAddRecordIntent()
        ActivitySelection.clear()
        // The client is rebuilt in a coroutine, so it may be declared after onCreateContent has
        // already returned.
        reCreateRetrofit()
    }

    private fun setupButtons() {
        btnTimeline.setOnLongClickListener {
            // 消费长按事件
            true
        }
        btnTimeline.setOnSingleClick {
            isInTimeline = false
            showTimeline()
        }
        btnAddRecord.setOnSingleClick {
            presenter.onAddRecord()
        }
        btnExplore.setOnSingleClick {
            showExplore()
        }
    }

    override fun openSelectActivity() {
        // Uses request code 105, the only code onActivityResult acts on, so a successful pick
        // refreshes the timeline and shows the table.
        IntentExt.navigateTo(intentFor(SelectActivityActivity::class, this, 105), this)
    }

    override fun openSelectCategory() {
        IntentExt.navigateTo(
            intentFor(SelectCategoryActivity::class, this, 105), this
        )
    }

    override fun openSearch() {
        ActivityStarter.openActivity(SearchActivityActivity::class, this)
    }

    override fun openSelectActivityWithMode() {
        val intent = IntentExt.buildIntentWithData(
            SelectActivityActivity::class,
            this,
            "selectActivityMode",
            4
        )
        IntentExt.navigateTo(IntentExt.withRequestCode(intent, 105), this)
    }

    override fun openSelectActivityDirect() {
        startActivity(Intent(this, SelectActivityActivity::class.java))
    }

    override fun showTimeline() {
        invalidateOptionsMenu()
        setActionBarTitle(R.string.timeline)
        // currentFragment must still point at the old page during the swap, which is why it is
        // updated only afterwards.
        FragmentShower.showFragment(timelineFragment, this, currentFragment, "timeRecord")
        currentFragment = timelineFragment
    }

    fun showExplore() {
        setActionBarTitle(R.string.mine, true)
        FragmentShower.showFragment(exploreFragment, this, currentFragment, "explore")
        currentFragment = exploreFragment
    }

    override fun showTable() {
        setActionBarTitle(R.string.timeline)
        // Created on first use and then kept, so the same table instance is shown each time the
        // user returns to it.
        if (tableFragment == null) {
            tableFragment = VerticalTableFragment()
        }
        tableFragment?.let {
            FragmentShower.showFragment(it, this, currentFragment, "table")
        }
        currentFragment = tableFragment
    }

    override fun onMenuItemSelected(itemId: Int): Boolean {
        // Returns false in every case, so the selection is reported as not handled here. The date
        // action only resets the table when one has been created.
        if (itemId == R.id.action_select_date && tableFragment != null) {
            tableFragment?.resetState()
        }
        return false
    }

    override fun showActivityPicker() {
        ActivityPicker().show(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results with any other request code are left to the base class
        // call above.
        if (resultCode == Activity.RESULT_OK && requestCode == 105) {
            presenter.onRefreshTimeline()
            showTable()
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilds the menu when the activity resumes so that getMenuResId matches the page left
        // visible.
        invalidateOptionsMenu()
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the presenter can touch views from
     * this call.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTimelineStyleUpdated(event: TimelineStyleChangedEvent) {
        presenter.onResumeTimeline()
    }

    override fun showPrivacyPolicyDialog() {
        // Agreeing is asked once: MainPresenter stores the answer and initializes the app after it.
        AlertDialog.Builder(this)
            .setTitle(R.string.privacy_police)
            .setMessage(R.string.please_read_and_agree_to_the_policy_before_using_TimeRecorder)
            .setCancelable(false)
            .setPositiveButton(R.string.confirm) { _, _ -> presenter.onAgreePrivacyPolicy() }
            .setNegativeButton(R.string.cancel) { _, _ -> finish() }
            .show()
    }

    override fun onPrivacyPolicyAgreed() {
    }

    override fun onPrivacyPolicyAlreadyAgreed() {
    }

    override fun showAddRecordGuide() {
        Guides.newGuide(this)
            .setLabel("addRecord")
            .addGuidePage(
                GuidePage.newInstance()
                    .addHighLight(btnAddRecord)
                    .setLayoutRes(R.layout.guide_add_record)
            )
            .setOnGuideChangedListener(object : OnGuideChangedListener {
                override fun onRemoved(controller: Controller) {
                    // Closing the guide posts a RefreshEvent on the default bus for any subscriber
                    // to reload.
                    EventBus.getDefault().post(RefreshEvent())
                }

                override fun onShowed(controller: Controller) {
                }
            })
            .show()
    }

    private fun handleAddRecordIntent() {
        val isAddRecord = intent.getBooleanExtra("isAddRecord", false)
        // The extra alone is not enough: the screen opens only when the presenter's callback
        // passes true. It is started without request code 105, so returning from it does not
        // switch to the table.
        presenter.isAgreed { hasRecords ->
            if (isAddRecord && hasRecords) {
                val intent = Intent(this, SelectActivityActivity::class.java)
                intent.putExtra("selectActivityMode", 4)
                startActivity(intent)
            }
        }
    }

    override fun setActionBarTitle(titleResId: Int, isInTimeline: Boolean) {
        // Every title change also rebuilds the options menu.
        this.isInTimeline = isInTimeline
        invalidateOptionsMenu()
        supportActionBar?.title = getFormattedString(titleResId)
    }

    private fun reCreateRetrofit() {
        lifecycleScope.launch {
            val serverAddress =
                withIo {
                    // Storage is read inside withIo, and a null stored value falls back to the
                    // default address.
                    viewModel.getString("serverAddress", "https://server.example")
                        ?: "https://server.example"
                }
            ServerConfig.setBaseUrl(serverAddress)
            AppLog.logInfo("serverAddress: ${ServerConfig.getBaseUrl()}")
            // If building or declaring the client throws, the error is logged, the base URL is
            // reset to the default, and a client for that address is declared instead.
            val result = runCatching {
                getKoin().declare(NetworkClient.createRetrofit())
            }
            result
                .onFailure { throwable ->
                    AppLog.logError("reCreateRetrofit: $throwable")
                    ServerConfig.setBaseUrl("https://server.example")
                    getKoin().declare(NetworkClient.createRetrofit())
                }
        }
    }
}
