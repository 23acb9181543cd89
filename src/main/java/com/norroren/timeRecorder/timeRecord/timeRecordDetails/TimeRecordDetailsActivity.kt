/*
 * Details screen for one time record, built on BaseMVIActivity. UI callbacks become
 * ActivitySelection intents, render draws the view model's ViewState, and handleEvent acts on its
 * TimeRecordEvents. Intents start with Load and then come from a buffered channel that the
 * buttons, the remark field, the time pickers and the picker result feed through send. The last
 * rendered state is kept so the pickers open at the shown times. Deleting or closing posts
 * ModifyRecordEvent, sets RESULT_OK and finishes.
 */
package com.norroren.timeRecorder.timeRecord.timeRecordDetails

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.timerecord.ModifyRecordEvent
import app.timerecord.flow.ActivitySelection
import app.timerecord.flow.EndTimeChangedEvent
import app.timerecord.flow.EndTimeErrorEvent
import app.timerecord.flow.TimeRecordDetailsViewModel
import app.timerecord.flow.TimeRecordEvent
import base.BaseMVIActivity
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import com.norroren.timerecorder.R
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.stateViewModel
import java.util.Calendar
import java.util.Date

/**
 * One time record (extra "timeRecord"): its activity, start, end, duration and remark. Edits stay
 * in the view model until Save; Save and Delete post ModifyRecordEvent so the timeline and the
 * timetable reload.
 */
class TimeRecordDetailsActivity :
    BaseMVIActivity<ActivitySelection, ViewState, TimeRecordEvent, TimeRecordDetailsViewModel>() {
    /**
     * stateViewModel lets Koin hand the view model a SavedStateHandle.
     */
    override val viewModel: TimeRecordDetailsViewModel by stateViewModel()

    /** UI callbacks send into this buffered channel, so they never suspend. */
    private val intentChannel = Channel<ActivitySelection>(Channel.BUFFERED)
    /**
     * The last rendered state; it is null before the first render, and the pickers then start from
     * now.
     */
    private var state: ViewState? = null
    /**
     * False until the loaded remark has been put into the field; both render and the text watcher
     * check it.
     */
    private var isRemarkShown = false

    override fun getLayoutResId(): Int = R.layout.activity_time_record_details

    override fun getTitleResId(): Int = R.string.time_record_details

    override fun getMenuResId(): Int = R.menu.menu_delete

    override fun isHomeEnabled(): Boolean = true

    override fun initViews() {
        findViewById<View>(R.id.btnActivity).setOnClickListener { send(ActivitySelection.Record) }
        // state is read at click time rather than at setup, so the dialog starts from the latest
        // rendered start time.
        findViewById<View>(R.id.btnStartTime).setOnClickListener { pickTime(state?.startTime, ::onStartTimeSelected) }
        findViewById<View>(R.id.btnEndTime).setOnClickListener { pickTime(state?.endTime, ::onEndTimeSelected) }
        findViewById<View>(R.id.btnSave).setOnClickListener { send(ActivitySelection.Save) }
        findViewById<EditText>(R.id.edRemark).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // The remark shown at load is not an edit.
                if (isRemarkShown) send(ActivitySelection.Remark(s.toString()))
            }
        })
    }

    /**
     * Load is emitted once at the start; every later intent arrives through the channel.
     */
    override fun viewIntents(): Flow<ActivitySelection> =
        merge(flowOf(ActivitySelection.Load), intentChannel.receiveAsFlow())

    private fun send(intent: ActivitySelection) {
        intentChannel.trySend(intent)
    }

    fun onStartTimeSelected(date: Date) = send(ActivitySelection.StartTime(date))

    fun onEndTimeSelected(date: Date) = send(ActivitySelection.EndTime(date))

    fun onDeleteClicked() = send(ActivitySelection.Delete)

    /** A date, then a time of that day, starting from the shown time (now when unset). */
    private fun pickTime(time: Long?, onPicked: (Date) -> Unit) {
        // Starts from the shown time. For example, a record starting at 9:30 opens the date picker
        // on that day and the time picker at 09:30.
        val calendar = Calendar.getInstance()
        if (time != null) calendar.timeInMillis = time
        DatePickerDialog(this, { _, year, month, day ->
            calendar.set(year, month, day)
            // The time picker opens only after a date is chosen, and it uses the same calendar, so
            // its defaults are the shown hour and minute.
            TimePickerDialog(this, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                // Seconds and milliseconds are zeroed so the result is a whole minute. For
                // example, 9:30:45.123 re-picked as 10:15 becomes exactly 10:15:00.000.
                calendar.set(Calendar.SECOND, 0)
                calendar.set(Calendar.MILLISECOND, 0)
                onPicked(calendar.time)
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onMenuItemSelected(itemId: Int): Boolean {
        // Any other menu item returns false, marking it as not handled here.
        if (itemId != R.id.action_delete) return false
        onDeleteClicked()
        return true
    }

    override fun render(state: ViewState) {
        // Kept so that the pickers can read startTime and endTime from it.
        this.state = state
        findViewById<TextView>(R.id.tvActivity).text = state.activityName
        findViewById<TextView>(R.id.tvStartTime).text = state.formattedStartTime
        findViewById<TextView>(R.id.tvEndTime).text = state.formattedEndTime
        findViewById<TextView>(R.id.tvDuration).text = state.durationText
        // The remark is shown once; later edits live in the field and the view model.
        if (!isRemarkShown && state.remark != null) {
            findViewById<EditText>(R.id.edRemark).setText(state.remark)
            isRemarkShown = true
        }
    }

    /**
     * Record opens the activity picker, and both message kinds become toasts. Deleted and Close
     * leave the screen. Changed and EndTimeChangedEvent need nothing here.
     */
    override fun handleEvent(event: TimeRecordEvent) {
        when (event) {
            is TimeRecordEvent.Record -> openActivityPicker(event.record)
            is TimeRecordEvent.Message -> showToast(event.message)
            is EndTimeErrorEvent -> showToast(event.message)
            is TimeRecordEvent.Deleted -> {
                showToast(event.message)
                // The toast is shown before the screen finishes.
                closeAfterChange()
            }
            is TimeRecordEvent.Close -> closeAfterChange()
            is TimeRecordEvent.Changed, is EndTimeChangedEvent -> {}
        }
    }

    /**
     * The event is posted and the result is set before finish, so the caller receives RESULT_OK.
     */
    private fun closeAfterChange() {
        EventBus.getDefault().post(ModifyRecordEvent())
        setResult(RESULT_OK)
        finish()
    }

    private fun openActivityPicker(record: TimeRecordBean) {
        // The picker is started by class name, and the record goes with it as the "timeRecord"
        // extra. The answer comes back in onActivityResult under REQUEST_ACTIVITY.
        startActivityForResult(
            Intent().setClassName(this, SELECT_ACTIVITY).putExtra("timeRecord", record),
            REQUEST_ACTIVITY
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick is ignored; a result without an "activity" extra is sent as
        // Modify(null).
        if (requestCode == REQUEST_ACTIVITY && resultCode == RESULT_OK) {
            send(ActivitySelection.Modify(data?.getParcelableExtra<ActivityBean>("activity")))
        }
    }

    companion object {
        /**
         * Request code for the activity picker, matched in onActivityResult.
         */
        const val REQUEST_ACTIVITY = 106

        /** The activity picker, named so that this screen builds without it. */
        const val SELECT_ACTIVITY = "com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity"
    }
}
