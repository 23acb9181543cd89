/*
 * Runs the screen for creating or editing one activity in MVI style. Taps, text edits and picker
 * choices are pushed into buffered channels. viewIntents merges them with an Initial intent into
 * the single intent flow for ActivityDetailsViewModel. The view model answers with view states,
 * which render applies to every widget, and with one-off effects, which handleEvent turns into
 * navigation, toasts or finishing with a result. A category choice comes back through
 * onActivityResult under request code 101 and re-enters the flow as a CategorySelected intent.
 */
package com.norroren.timeRecorder.activity.activityDetails

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.AppLog
import app.mapFlow
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.category.categoryList.CategoryListActivity
import com.norroren.timeRecorder.explore.fourQuadrant.QuadrantBean
import com.norroren.timeRecorder.timeRecord.list.TimeRecordListActivity
import com.norroren.timerecorder.R
import databinding.ActivityDetailsBinding
import activityDetails.ActivityDetailsEffect
import activityDetails.ActivityDetailsIntent
import activityDetails.ActivityDetailsViewModel
import app.icons.IconPickerDialog
import app.icons.EmojiIcons.getIconMap
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import base.BaseMVIActivity as BaseActivity
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import quadrant.QuadrantPicker
import com.norroren.timerecorder.R.id as R2
import app.util.ActionBarUtils
import app.util.IntentExt
import app.util.ToastUtils
import util.getColorValue
import util.getFormattedString
import util.hide
import util.setCursorToEnd
import util.setOnSingleClick
import util.show
import utils.ConfirmDialogs

/**
 * The ViewState type argument is the state rendered here, and ActivityDetailsEffect carries the
 * one-shot events that handleEvent handles.
 */
class ActivityDetailsActivity: BaseActivity<ActivityDetailsIntent, ViewState, ActivityDetailsEffect, ActivityDetailsViewModel>() {
    private lateinit var binding: ActivityDetailsBinding
    private var quadrantPicker: QuadrantPicker? = null
    private var iconPicker: IconPickerDialog? = null
    override val viewModel: ActivityDetailsViewModel by stateViewModel()
    /**
     * Each channel uses a buffered capacity, so trySend from a UI callback never suspends. A value
     * is dropped only if the buffer is already full.
     */
    private val iconSelectedChannel = Channel<String>(Channel.BUFFERED)
    private val saveClickChannel = Channel<Unit>(Channel.BUFFERED)
    private val categoryClickChannel = Channel<Unit>(Channel.BUFFERED)
    private val quadrantSelectedChannel = Channel<QuadrantBean>(Channel.BUFFERED)
    private val categorySelectedChannel = Channel<CategoryBean>(Channel.BUFFERED)
    private val deleteClickChannel = Channel<Unit>(Channel.BUFFERED)
    private val investedTimeClickChannel = Channel<Unit>(Channel.BUFFERED)
    private val nameChannel = Channel<String>(Channel.BUFFERED)
    /**
     * Starts false, so the delete menu is built until render sees a state outside edit mode.
     * render then sets this to true and rebuilds the menu.
     */
    private var isNewActivity: Boolean = false

    override fun getLayoutResId(): Int {
        return R.layout.activity_activity_details
    }

    override fun initViews() {
        // viewIntents reads binding, so this must run before the intent flow is built or the
        // lateinit access throws. Views are otherwise looked up with findViewById.
        binding = ActivityDetailsBinding.inflate(layoutInflater)
        focusNameEdit()
        findViewById<LinearLayout>(R2.btnIcon).setOnSingleClick {
            showIconPicker()
        }

        findViewById<LinearLayout>(R2.btnQuadrant).setOnSingleClick {
            showQuadrantPicker()
        }
    }

    override fun getMenuResId(): Int {
        // Only an existing activity gets the delete action. A new one falls back to the base menu.
        return if (!isNewActivity) {
            R.menu.menu_delete
        } else {
            super.getMenuResId()
        }
    }

    override fun onMenuItemSelected(menuItemid: Int): Boolean {
        return when (menuItemid) {
            R.id.action_delete -> {
                // Deleting is not sent at once. The confirm dialog decides whether a
                // ConfirmClicked intent is emitted.
                confirmDelete()
                true
            }

            else -> super.onMenuItemSelected(menuItemid)
        }
    }

    override fun viewIntents(): Flow<ActivityDetailsIntent> {
        return binding.run {
            // Each source maps to exactly one intent type. The Unit click channels map to shared
            // singleton instances, and the value-carrying channels wrap their payload. Initial is
            // a one-element flow built from getInitialData().
            merge(
                flowOf(ActivityDetailsIntent.Initial(getInitialData())),
                categoryClickChannel.mapFlow {
                    return@mapFlow ActivityDetailsIntent.CategoryClicked.instance
                },

                saveClickChannel.mapFlow {
                    return@mapFlow ActivityDetailsIntent.SaveClicked.instance
                },

                nameChannel.mapFlow {
                    return@mapFlow ActivityDetailsIntent.ActivityNameUpdated(it)
                },

                investedTimeClickChannel.mapFlow {
                    return@mapFlow ActivityDetailsIntent.InvestedTimeClicked.instance
                },

                iconSelectedChannel.receiveAsFlow().map {
                    return@map ActivityDetailsIntent.IconSelected(it)
                },

                quadrantSelectedChannel.receiveAsFlow().map {
                    return@map ActivityDetailsIntent.QuadrantSelected(it)
                },

                categorySelectedChannel.receiveAsFlow().map {
                    return@map ActivityDetailsIntent.CategorySelected(it)
                },

                deleteClickChannel.receiveAsFlow().map {
                    return@map ActivityDetailsIntent.ConfirmClicked.instance
                },
            )
        }
    }

    override fun handleEvent(event: ActivityDetailsEffect) {
        AppLog.logInfo("event: $event")
        when (event) {
            is ActivityDetailsEffect.ResultEffect.ReturnOKEffect -> {
                sendActivityResult(event.activity)
            }

            is ActivityDetailsEffect.ResultEffect.ShowErrorToastEffect -> {
                ToastUtils.showLongToast(this, event.message)
            }

            is ActivityDetailsEffect.ShowCategoryListEffect -> {
                openCategoryPicker(event.activity)
            }
            is ActivityDetailsEffect.ShowTimeRecordListEffect -> {
                openTimeRecordList(event.activityId)
            }
            is ActivityDetailsEffect.ResultEffect.ShowToastEffect -> {
                showToast(event.message)
            }

            is ActivityDetailsEffect.Idle -> {
                observeNameInput()
            }
        }
    }

    private fun setQuadrantButtonVisible(isVisible: Boolean) {
        val quadrantContainer = findViewById<LinearLayout>(R2.btnQuadrant)
        if (isVisible) {
            quadrantContainer.show()
        } else {
            quadrantContainer.hide()
        }
    }

    private fun focusNameEdit() {
        findViewById<EditText>(R2.edName).requestFocus()
    }

    private fun initQuadrantPicker() {
        quadrantPicker = QuadrantPicker(this).also {
            it.setOnQuadrantSelectedListener { quadrantBean ->
                quadrantSelectedChannel.trySend(quadrantBean)
            }
        }
    }

    private fun showCategory(category: CategoryBean?) {
        // A null category leaves the previous label untouched. The color, when present, is
        // converted with toInt before it is used as the text color.
        category?.let { category ->
            findViewById<TextView>(R2.tvCategory).text = category.name
            category.color?.let {
                findViewById<TextView>(R2.tvCategory).setTextColor(it.toInt())
            }
        }
    }

    private fun observeNameInput() {
        // A new watcher is attached on each call.
        findViewById<EditText>(R2.edName).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Sends the full current text on every change, not just the changed range. The before
            // and after callbacks are unused.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                AppLog.logInfo("nameChanged---text: $s")
                nameChannel.trySend(s.toString())
            }
        })
    }

    /**
     * Reapplies the whole state on each call, including resetting the name text and re-registering
     * click handlers.
     */
    override fun render(viewState: ViewState) {
        ActionBarUtils.setTitleIfChanged(this, viewState.title)

        findViewById<LinearLayout>(R2.llInvestedTime).visibility = if (viewState.isInvestedTimeVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // The icon flag is looked up in the emoji icon map. An unknown or null flag yields no
        // resource, and the image keeps whatever it showed before.
        val icon = getIconMap()[viewState.iconFlag]
        AppLog.logInfo("iconFlag: " + viewState.iconFlag + "---icon: " + icon)
        icon?.let {
            findViewById<ImageView>(R2.ivIcon).setImageResource(icon)
        }

        // Any state outside edit mode marks the screen as new. invalidateOptionsMenu makes
        // getMenuResId run again, so the delete action disappears.
        if (!viewState.isEditMode) {
            isNewActivity = true
            invalidateOptionsMenu()
        }

        setQuadrantButtonVisible(viewState.isQuadrantVisible)
        showCategory(viewState.category)

        AppLog.logInfo("name: ${viewState.name}")
        findViewById<EditText>(R2.edName).setText(viewState.name)
        // Places the cursor after the text that was just set, so typing continues at the end.
        findViewById<EditText>(R2.edName).setCursorToEnd(viewState.name)

        findViewById<TextView>(R2.tvInvestedTime).text = viewState.investedTime
        // A missing quadrant shows an empty label. The text color is changed only when the
        // quadrant has a color, otherwise the last color stays.
        findViewById<TextView>(R2.tvQuadrant).text = viewState.quadrant?.name ?: ""
        viewState.quadrant?.color?.let {
            findViewById<TextView>(R2.tvQuadrant).setTextColor(it.getColorValue())
        }

        // setOnSingleClick replaces the earlier listener, so re-registering on each render does
        // not stack handlers.
        findViewById<LinearLayout>(R2.btnCategory).setOnSingleClick {
            categoryClickChannel.trySend(Unit)
        }

        findViewById<Button>(R2.btnSave).setOnSingleClick {
            saveClickChannel.trySend(Unit)
        }

        findViewById<LinearLayout>(R2.llInvestedTime).setOnSingleClick {
            investedTimeClickChannel.trySend(Unit)
        }
    }

    private fun sendActivityResult(activity: ActivityBean) {
        // The saved activity goes back to the caller under the "activity" extra and this screen
        // finishes.
        IntentExt.finishWithResult(this) {
            putExtra("activity", activity)
        }
    }

    private fun handleCategoryResult(data: Intent?) {
        // Reads the picked category from the "category" extra. A missing intent or extra sends
        // nothing.
        val category = data?.getParcelableExtra<CategoryBean>("category")
        AppLog.logInfo("sendCategorySelectedChannel---category: " + category)
        category?.let {
            categorySelectedChannel.trySend(it)
        }
    }

    private fun openCategoryPicker(activity: ActivityBean) {
        // 101 is the request code handled in onActivityResult
        IntentExt.launchActivity(
            IntentExt.setRequestCode(
                IntentExt.putDataInIntent(
                    IntentExt.buildIntentWithData(CategoryListActivity::class, this, "activity", activity),
                    "isSelectCategory", true
                ),
                101
            ),
            this
        )
    }

    private fun confirmDelete() {
        // Only the dialog's confirm callback sends to deleteClickChannel. Dismissing the dialog
        // emits nothing.
        ConfirmDialogs().createConfirmDialog(
            this, null, R.string.delete_activity_prompt, null, true, null
        ) {
            deleteClickChannel.trySend(Unit)
        }.apply { setTitle(R.string.delete_activity) }.show()
    }

    private fun showIconPicker() {
        // The dialog is created on first use and reused afterwards. The chosen icon name goes
        // straight into the intent flow.
        val chooser = iconPicker ?: IconPickerDialog().also { iconPicker = it }
        chooser.show(this, getFormattedString(R.string.please_select_the_icon_of_the_activity)) { iconName ->
            iconSelectedChannel.trySend(iconName)
        }
    }

    private fun showQuadrantPicker() {
        // The picker is built lazily on first use, and its selection listener is wired once in
        // initQuadrantPicker.
        if (quadrantPicker == null) {
            initQuadrantPicker()
        }
        quadrantPicker?.show()
    }

    private fun openTimeRecordList(activityid: Long) {
        // Passes the activity id under the "activity" key for the record list screen.
        IntentExt.launchActivity(
            IntentExt.buildIntentWithData(TimeRecordListActivity::class, this, "activity", activityid),
            this
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the category picker (code 101) is handled. Cancelled or
        // other results are ignored.
        if (resultCode == RESULT_OK && requestCode == 101) {
            handleCategoryResult(data)
        }
    }
}
