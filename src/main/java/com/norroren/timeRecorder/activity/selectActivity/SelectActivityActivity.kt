/*
 * Lets the user pick an activity from a grid or a list, then either returns the choice to the
 * caller or opens the multi-select page. Taps, menu actions, lifecycle callbacks and screen
 * results go into buffered channels, and viewIntents merges them into one ViewIntent stream for
 * SelectActivityViewModel. The view model replies with a ViewState, drawn by render, and with
 * SelectActivityEvent values, handled by handleEvent. The hosted fragment is never called
 * directly: search text, selection, multi-select mode and refresh signals all travel over
 * EventBus. render calls invalidateOptionsMenu, so the menu is rebuilt from the isListMode and
 * needShowAddGuide values that render has just set.
 */
package com.norroren.timeRecorder.activity.selectActivity

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.AppLog
import app.mapFlow
import base.BaseMviActivity
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.activity.activityDetails.ActivityDetailsActivity
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timeRecorder.activity.selectMultiActivity.SelectMultiActivityActivity
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timeRecorder.views.SimpleSearchView
import com.norroren.timerecorder.R
import databinding.ActivitySelectActivityBinding
import app.util.ActionBarUtils
import app.util.IntentExt
import app.util.focusAndShowKeyboard
import app.util.getFormattedString
import app.util.hide
import app.util.setOnSingleClick
import app.util.show
import com.app.hubert.guide.core.Controller
import com.app.hubert.guide.listener.OnGuideChangedListener
import com.app.hubert.guide.model.GuidePage
import kotlinx.android.synthetic.main.activity_select_activity.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.selectactivity.ActivityGridFragment
import app.selectactivity.ActivityListFragment
import app.selectactivity.ActivityPosition
import app.selectactivity.ActivitySelectedData
import app.selectactivity.EnabledFlag
import app.selectactivity.Message
import app.selectactivity.RefreshEvent
import app.selectactivity.SelectActivityEvent
import app.selectactivity.ViewIntent
import app.selectactivity.SelectActivityViewModel
import app.selectactivity.SelectedActivities
import app.selectactivity.TimeRangePicker
import app.selectmulti.RecordsAddedEvent
import utils.DimensionUtil
import utils.FragmentShower
import com.app.hubert.guide.NewbieGuide

/**
 * KoinComponent is what allows inject() to resolve pickerHelper.
 */
class SelectActivityActivity : BaseMviActivity<ViewIntent, ViewState, SelectActivityEvent, SelectActivityViewModel>(),
    KoinComponent {
    private lateinit var binding: ActivitySelectActivityBinding
    /**
     * Koin's stateViewModel() creates the view model with a SavedStateHandle.
     */
    override val viewModel: SelectActivityViewModel by stateViewModel()

    /**
     * Its startTimeFlow and endTimeFlow feed the StartTime and EndTime intents, and handleEvent
     * opens its pickers.
     */
    private val pickerHelper: TimeRangePicker by inject()

    /**
     * The latest search text, copied into the arguments of each new fragment. It is set to "" when
     * the search is closed, cleared or backed out of, and onQueryTextChange may store null.
     */
    private var queryText: String? = null
    /**
     * The fragment shown last, kept so the end of the add guide can start the grid fragment's own
     * guide.
     */
    private var currentFragment: Fragment? = null

    private var searchButton: View? = null
    private var addButton: View? = null
    /**
     * Set to true by render when the add guide has not been shown yet, or by showAddGuide when the
     * add button is not found. It is read in the delayed check inside onCreateOptionsMenu.
     */
    private var needShowAddGuide = false
    /**
     * Copied into the arguments of each new fragment, and updated by both PostSelectMultiple
     * events.
     */
    private var isSelectMultiple = false
    /**
     * True for every mode except 4, and it decides which menu resource onCreateOptionsMenu
     * inflates.
     */
    private var isListMode = false

    // 各种事件 channels
    private val nextChannel = Channel<Unit>(Channel.BUFFERED)
    /**
     * Every channel is BUFFERED, so trySend from a UI callback returns at once instead of
     * suspending. Each channel is read by exactly one flow in viewIntents.
     */
    private val resumeChannel = Channel<Unit>(Channel.BUFFERED)
    private val addChannel = Channel<Unit>(Channel.BUFFERED)
    private val activityResultChannel = Channel<ActivityBean>(Channel.BUFFERED)
    private val returnChannel = Channel<Unit>(Channel.BUFFERED)

    private val remarkChannel = Channel<ActivitySelectedData>(Channel.BUFFERED)
    private val nextButtonChannel = Channel<Unit>(Channel.BUFFERED)
    private val itemChannel = Channel<ActivityBean>(Channel.BUFFERED)
    private val guideChannel = Channel<Unit>(Channel.BUFFERED)
    private val multiSelectChannel = Channel<ActivityBean>(Channel.BUFFERED)

    override fun getTitleResId(): Int? = R.string.select_activity

    override val layoutRes: Int
        get() = R.layout.activity_select_activity

    /**
     * Closes with RESULT_OK, so the caller can tell that this page finished on purpose rather than
     * being backed out of.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The title stays null when getTitleResId returns null, and the toolbar comes from the
     * synthetic view import.
     */
    override fun setupToolbar() {
        val title = getTitleResId()?.getFormattedString()
        setSupportActionBar(toolbar)
        supportActionBar?.apply {
            this.title = title
            setDisplayHomeAsUpEnabled(showHomeAsUp())
        }
    }

    /**
     * Click listeners are attached here through synthetic view references.
     */
    override fun initBinding() {
        binding = ActivitySelectActivityBinding.inflate(layoutInflater)
        setupClickListeners()
    }

    /**
     * Only action_add is handled, turning into AddActivity; any other id returns false, which
     * marks it as unhandled.
     */
    override fun onMenuItemSelected(itemId: Int): Boolean {
        AppLog.logInfo("onMenuSelected", itemId)
        when (itemId) {
            R.id.action_add -> {
                addChannel.trySend(Unit)
                return true
            }
        }
        return false
    }

    /**
     * Listeners on EventBus receive the position and bean of the item that changed.
     */
    private fun postActivitySelection(position: Int, bean: ActivityBean) {
        EventBus.getDefault()
            .post(ActivityPosition(position, bean))
    }

    /**
     * Initial is emitted once and carries extrasReader. merge then interleaves every other source
     * as events arrive. A channel read through consumeAsFlow can be collected only once, so
     * collecting this flow a second time throws IllegalStateException.
     */
    override fun viewIntents(): Flow<ViewIntent> {
        val intents: List<Flow<ViewIntent>> =
            listOf(
                flowOf(ViewIntent.Initial(extrasReader)),
                nextChannel.mapFlow { ViewIntent.StopUpdatePrompt },

                resumeChannel.mapFlow { ViewIntent.StartUpdatePrompt },
                addChannel.consumeAsFlow().map { ViewIntent.AddActivity },
                returnChannel.consumeAsFlow().map { ViewIntent.ReturnSelection },
                guideChannel.consumeAsFlow().map { ViewIntent.GuideRemoved },
                itemChannel.consumeAsFlow().map { ViewIntent.EditActivity(it) },
                nextButtonChannel.consumeAsFlow().map { ViewIntent.SelectMultiActivity },
                multiSelectChannel.consumeAsFlow().map { ViewIntent.ToggleMultiSelect(it) },
                activityResultChannel.consumeAsFlow().map { ViewIntent.ConfirmSelection },

                remarkChannel.consumeAsFlow()
                    .map { ViewIntent.Remark(it) },
                pickerHelper.startTimeFlow.mapFlow { ViewIntent.StartTime(it) },
                pickerHelper.endTimeFlow.mapFlow { ViewIntent.EndTime(it) }
            )

        return merge(*intents.toTypedArray())
    }

    /**
     * Opens the details screen with request code 103 and a category that may be null.
     * onActivityResult handles the reply.
     */
    private fun openAddActivity(bean: CategoryBean?) {
        AppLog.logInfo("addActivity---category: $bean")

        with(IntentExt) {
            launchActivity(
                intent = buildIntentWithData(
                    activityClass = ActivityDetailsActivity::class,
                    context = this@SelectActivityActivity,
                    dataKey = "category",
                    dataValue = bean
                ).setRequestCode(requestCode = 103),
                context = this@SelectActivityActivity
            )
        }
    }

    /**
     * Posting an empty Message tells listeners to drop the filter and show the full list again.
     */
    private fun clearQueryText() {
        queryText = ""
        // 搜索重置，更新列表
        EventBus.getDefault()
            .post(Message(queryText ?: ""))
    }

    /**
     * Each event is mapped to UI work, and any event type not named here is ignored by the else
     * branch.
     */
    override fun handleEvent(event: SelectActivityEvent) = when (event) {
        is SelectActivityEvent.AddActivity -> openAddActivity(event.category)
        is SelectActivityEvent.InitFragment -> showRecordsFragment(
            event.categoryId,
            event.selectActivityMode
        )

        is SelectActivityEvent.UpdateActivityList -> postActivityList(event.selectedActivities)
        is SelectActivityEvent.PostSelectMultipleEventAndHideNext -> {
            // The flag is stored before the mode is posted, so a fragment created later gets the
            // same mode through its arguments.
            isSelectMultiple = event.selectMultipleActivity
            postMultiSelectMode(event.selectMultipleActivity)
            hideNextButton()
        }

        is SelectActivityEvent.PostSelectMultipleEventAndShowNext -> {
            isSelectMultiple = event.selectMultipleActivity
            postMultiSelectMode(event.selectMultipleActivity)
            showNextButton()
        }

        is SelectActivityEvent.ShowSelectMultipleActivityPage -> openMultiSelectFromEvent(event)
        is SelectActivityEvent.UpdateInvestedTimePrompt -> {
            tvPrompt.text = event.prompt
            // The prompt text may contain links, and setupPromptLink makes them clickable.
            setupPromptLink()
        }

        is SelectActivityEvent.ShowActivityDetails -> openActivityDetails(event.activity)
        is SelectActivityEvent.ShowNextAndUpdateItem -> {
            showNextButton()
            postActivitySelection(event.position, event.activity)
        }

        is SelectActivityEvent.ShowNextAndUpdateActivityList -> {
            showNextButton()
            postActivityList(event.selectedActivities)
        }

        is SelectActivityEvent.HideNextAndReturnWithData -> {
            hideNextButton()
            returnActivityResult(event.activity)
        }

        is SelectActivityEvent.DismissPage -> {
            hideNextButton()
            // The page finishes with OK first, and then RefreshEvent is posted for other
            // listeners.
            finishWithResult()
            sendFinishEvent()
        }

        is SelectActivityEvent.ShowSelectStartTimePicker -> {
            AppLog.logInfo("showSelectStartTimePicker")
            pickerHelper.showStartTimePicker(this, event.startTime)
        }

        is SelectActivityEvent.ShowSelectEndTimePicker -> pickerHelper.showEndTimePicker(
            this,
            event.endTime
        )

        is SelectActivityEvent.ShowError -> showToast(event.message)
        else -> Unit
    }

    /**
     * Mode 4 shows ActivityGridFragment under the tag "activityGrid"; any other mode, for example
     * 1, shows ActivityListFragment under "activityList". When categoryId is null, the "category"
     * key is left out of the arguments.
     */
    private fun showRecordsFragment(categoryId: Long?, selectActivityMode: Int) {
        AppLog.logInfo("categoryId: $categoryId---selectActivityMode: $selectActivityMode")
        val gridFragment: Fragment
        val fragmentTag: String

        // mode 4 shows the activities as a grid, every other mode as a list
        if (selectActivityMode == 4) {
            gridFragment = ActivityGridFragment()
            fragmentTag = "activityGrid"
        } else {
            gridFragment = ActivityListFragment()
            fragmentTag = "activityList"
        }

        currentFragment = gridFragment

        val bundle = Bundle()
        categoryId?.let {
            bundle.putLong("category", it)
        }
        // The arguments are a snapshot taken at creation time. Later changes to the mode or the
        // query reach the fragment only through EventBus.
        bundle.putBoolean("isSelectMultiple", isSelectMultiple)
        bundle.putString("queryText", queryText)
        bundle.putInt("selectActivityMode", selectActivityMode)
        currentFragment?.arguments = bundle
        currentFragment?.let {
            FragmentShower.showFragment(it, this, fragmentTag)
        }
    }

    private fun setupClickListeners() {
        // The next button turns into the SelectMultiActivity intent.
        btnNext.setOnSingleClick {
            nextButtonChannel.trySend(Unit)
        }

        // Tapping the prompt closes an open search, which in turn clears the query through
        // onSearchViewClosed.
        llPrompt.setOnSingleClick {
            searchView.closeSearch()
        }


    }

    private fun hideNextButton() {
        rlNext.hide()
    }

    private fun setupPromptLink() {
        // 使TextView内的超链接生效
        tvPrompt.movementMethod = LinkMovementMethod.getInstance();
        //去掉超链接的高亮背景
        tvPrompt.setHighlightColor(0);
    }

    /**
     * Packs the item, its position and the remark into one Remark intent for the view model.
     */
    fun onRemarkSubmitted(item: ActivityBean, position: Int, remark: String) {
        remarkChannel.trySend(
            ActivitySelectedData(
                item,
                position,
                remark
            )
        )
    }

    private fun showNextButton() {
        rlNext.show()
    }


    private fun sendFinishEvent() = EventBus.getDefault().post(RefreshEvent())
    /**
     * Opens the details screen directly, without going through the view model. The result comes
     * back under request code 100 and triggers ReturnSelection.
     */
    fun onActivityItemClick(activity: ActivityBean) {
        openActivityDetails(activity)
    }

    /**
     * The picked activity turns into ToggleMultiSelect, and the view model decides whether it is
     * added or removed.
     */
    fun onActivityPicked(activity: ActivityBean) {
        multiSelectChannel.trySend(activity)
    }

    private fun postMultiSelectMode(isSelectMultiple: Boolean) {
        EventBus.getDefault().post(EnabledFlag(isSelectMultiple))

    }


    /**
     * Draws the state: the title, the prompt bar, the menu mode and the pending add guide.
     */
    override fun render(viewState: ViewState) {
        if (viewState.isModifyTitle && viewState.titleRes != null) {
            ActionBarUtils.setTitleRes(this, viewState.titleRes)
        }

        AppLog.logInfo("isHidePrompt: ${viewState.isHidePrompt}")
        if (viewState.isHidePrompt) {
            llPrompt.hide()
            // The cast requires flContainer's parent to be a RelativeLayout. Adding the same BELOW
            // rule again on a later render simply overwrites it.
            val params =
                flContainer.layoutParams as RelativeLayout.LayoutParams

            // 添加规则：放置在指定ID的控件下方
            params.addRule(RelativeLayout.BELOW, R.id.toolbar_container)
            flContainer.layoutParams = params
        }

        // Mode 4 gives menu_select_activity, and every other mode gives menu_activity_list.
        isListMode = viewState.selectActivityMode != 4
        // 刷新菜单
        invalidateOptionsMenu()

        AppLog.logInfo("isAddPromptShown: ${viewState.isAddActivityGuideShown}")
        // Nothing is shown yet; the flag waits for onCreateOptionsMenu, when the add button
        // exists.
        if (!viewState.isAddActivityGuideShown) {
            needShowAddGuide = true
            // 先获取这个值，在onCreateOption的时候再去显示
        }
    }


    /**
     * Puts the chosen activity under the "activity" extra and hands the result back to the caller.
     */
    private fun returnActivityResult(activity: ActivityBean) {
        IntentExt.returnData(activity = this) {
            putExtra("activity", activity)
        }
    }

    /**
     * Tapping the search item opens the search view. Closing or clearing the search resets the
     * filter, and each text change posts a new filter.
     */
    private fun setupSearchView(menu: Menu) {
        val searchItem: MenuItem = menu.findItem(R.id.action_search)
        searchItem.setOnMenuItemClickListener { menuItem ->
            onSearchMenuItemClicked(menuItem)
        }
        searchView.enableVoiceSearch(false)
        searchView.setOnSearchViewListener(object : SimpleSearchView.OnSearchViewListener {
            override fun onSearchViewShown() {
            }

            override fun onSearchViewClosed() {
                clearQueryText()
            }

            override fun onSearchViewShownAnimation() {
            }

            override fun onSearchViewClosedAnimation() {
            }
        })

        searchView.setOnQueryTextListener(
            object : SimpleSearchView.OnQueryTextListener {
                // Every keystroke posts Message(query) for listeners to filter with, and the query
                // may be null.
                override fun onQueryTextChange(query: String?): Boolean {
                    queryText = query

                    AppLog.logInfo("onQueryTextChange---text: $query")

                    // 在输入的时候过滤

                    EventBus.getDefault().post(Message(query))
                    return true
                }

                override fun onQueryTextSubmit(query: String?): Boolean {
                    // Returning false leaves submit handling to the view, since filtering already
                    // happens while typing.
                    return false
                }

                override fun onQueryTextCleared(): Boolean {
                    clearQueryText()
                    return true
                }
            }

        )

        searchView.revealAnimationCenter.x -= DimensionUtil.toPixels(0, this).toInt()
    }


    /**
     * Request code 100 marks a result from this screen, and onActivityResult turns it into
     * ReturnSelection.
     */
    private fun openActivityDetails(activity: ActivityBean) {
        with(IntentExt) {
            launchActivity(
                intent = buildIntentWithData(
                    activityClass = ActivityDetailsActivity::class,
                    context = this@SelectActivityActivity,
                    dataKey = "activity",
                    dataValue = activity
                ).setRequestCode(100),
                context = this@SelectActivityActivity
            )
        }
    }

    /**
     * When the add button has not been found yet, the guide is only marked as pending. Once the
     * guide is removed, GuideRemoved is sent, and a grid fragment then starts its own guide after
     * a delay.
     */
    private fun showAddGuide() {
        if (addButton == null) {
            needShowAddGuide = true
        } else {
            NewbieGuide.with(this)
                .setLabel("addActivity")
                .setOnGuideChangedListener(object : OnGuideChangedListener {
                    override fun onRemoved(controller: Controller?) {
                        guideChannel.trySend(Unit)
                        if (currentFragment is ActivityGridFragment) {
                            (currentFragment as ActivityGridFragment).showGuideDelayed()
                        }
                    }

                    override fun onShowed(controller: Controller?) {
                    }
                })
                .addGuidePage(
                    GuidePage.newInstance()
                        .addHighLight(addButton!!)
                        .setLayoutRes(R.layout.guide_add_activity)
                )
                .anchor(this.window.decorView.rootView)
                .show()
        }
    }


    /**
     * The extras keys "activityList", "investedTime", "openPageTime", "isModifyActivity" and
     * "timeRecord" must match what SelectMultiActivityActivity reads.
     */
    private fun openMultiSelect(
        selectedActivityList: List<MultiActivityBean>,
        investedTime: Long,
        openPageTime: Long,
        isModifyActivity: Boolean,
        record: TimeRecordBean?
    ) {
        with(IntentExt) {
            launchActivity(
                intent = buildIntentWithData(
                    activityClass = SelectMultiActivityActivity::class,
                    context = this@SelectActivityActivity,
                    dataKey = "activityList",
                    dataValue = selectedActivityList
                ).putDataInIntent("investedTime", investedTime)
                    .putDataInIntent("openPageTime", openPageTime)
                    .putDataInIntent("isModifyActivity", isModifyActivity)
                    .putDataInIntent("timeRecord", record),
                context = this@SelectActivityActivity
            )
        }
    }

    /**
     * The event's endTime is passed as openPageTime.
     */
    private fun openMultiSelectFromEvent(event: SelectActivityEvent.ShowSelectMultipleActivityPage) {
        openMultiSelect(
            event.multiItemList,
            event.investedTime,
            event.endTime,
            event.isModifyActivity,
            event.record
        )
    }

    /**
     * A result other than RESULT_OK, or an unknown request code, is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {

            when (requestCode) {
                100 -> returnChannel.trySend(Unit)
                103 -> {
                    // When the "activity" extra is missing, nothing is sent and ConfirmSelection
                    // does not fire.
                    val activity = data?.getParcelableExtra<ActivityBean>("activity")
                    activity?.let {
                        activityResultChannel.trySend(activity)
                    }
                }
            }
        }
    }


    override fun onBackPressed() {
        // When the open search view consumes the back press, the filter is reset and the page
        // stays open; otherwise back behaves as usual.
        if (this.searchView.onBackPressed()) {
            queryText = ""
            EventBus.getDefault().post(Message(queryText ?: ""))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * This runs again after each invalidateOptionsMenu call from render. Each run inflates the
     * menu for the current mode, schedules another button lookup and sets up the search view
     * again.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val menuResId =
            if (isListMode) R.menu.menu_activity_list else R.menu.menu_select_activity
        menuInflater.inflate(menuResId, menu)

        // 需要等待view绘制后再showAddGuide
        flContainer.postDelayed({
            addButton = findViewById(R.id.action_add)
            searchButton = findViewById(R.id.action_search)

            AppLog.logInfo("needShowAddGuide: $needShowAddGuide---searchButton: $searchButton")
            if (needShowAddGuide) {
                showAddGuide()
            }
        }, 200)

        setupSearchView(menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Together with resumeChannel in onResume, this stops the prompt updates while the page is
        // not in front and restarts them when it returns.
        nextChannel.trySend(Unit)
        AppLog.logInfo("onPause")
    }

    /**
     * Delivered on the main thread, so the page closes once another page reports that records were
     * added.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRecordsAdded(event: RecordsAddedEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        resumeChannel.trySend(Unit)
    }

    /**
     * Fragments on EventBus receive the full current selection and redraw it.
     */
    private fun postActivityList(selectedActivities: List<ActivityBean>) {
        EventBus.getDefault()
            .post(SelectedActivities(selectedActivities))

    }

    override fun isHomeEnabled(): Boolean = true

    /**
     * Focuses the prompt view and shows the keyboard, then opens the search. Returning true marks
     * the click as handled.
     */
    private fun onSearchMenuItemClicked(menuItem: MenuItem): Boolean {
        tvPrompt.focusAndShowKeyboard()

        AppLog.logInfo("menu item clicked")

        searchView.showSearch()
        return true
    }

    companion object
}
