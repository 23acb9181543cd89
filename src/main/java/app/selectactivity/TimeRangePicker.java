/*
 * Shows Material time pickers for a start and an end time and publishes each confirmed choice as a
 * Date on its own channel. A show call records the given Date as pending, builds the picker on
 * first use with a positive-button listener, and shows it through the activity's support fragment
 * manager. On confirm, the static handler takes the picker's hour and minute, applies them to the
 * pending Date with seconds and milliseconds zeroed, and offers the result to startTimeFlow or
 * endTimeFlow. Callers receive results by reading those channels, which the shown code never
 * closes.
 */
package app.selectactivity;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.timepicker.MaterialTimePicker;
import com.google.android.material.timepicker.TimeFormat;
import com.norroren.timerecorder.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Calendar;
import java.util.Date;

import app.AppLog;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;

public final class TimeRangePicker {

    /**
     * Created on the first showStartTimePicker call and reused after that; the confirm handler
     * reads the hour and minute from it.
     */
    @Nullable
    public MaterialTimePicker startTimePicker;
    @Nullable
    public MaterialTimePicker endTimePicker;
    /**
     * Overwritten on every show call and read only at confirm, so a confirm applies the picked
     * clock time to the date passed in the latest call.
     */
    @Nullable
    private Date pendingEndTime;
    @Nullable
    private Date pendingStartTime;

    /**
     * Channel.BUFFERED capacity with SUSPEND overflow. Sends go through offer, which never waits
     * and returns false when the buffer is full.
     */
    public final Channel<Date> startTimeFlow =
            ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);
    public final Channel<Date> endTimeFlow =
            ChannelKt.Channel(Channel.BUFFERED, BufferOverflow.SUSPEND, null);

    @NotNull
    public final Channel<Date> getEndTimeFlow() {
        return endTimeFlow;
    }

    @NotNull
    public final Channel<Date> getStartTimeFlow() {
        return startTimeFlow;
    }

    public final void showEndTimePicker(@NotNull FragmentActivity activity, @NotNull final Date endTime) {
        AppLog.INSTANCE.logInfo("ShowSelectStartTimePicker");
        pendingEndTime = endTime;
        // The picker is built only on the first call. Later calls reshow it, keeping the hour
        // and minute captured then, while the confirm handler uses the latest endTime.
        if (endTimePicker == null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(endTime);
            // The dial opens at the given time.
            int selectedHour = calendar1.get(Calendar.HOUR_OF_DAY);
            int selectedMinute = calendar1.get(Calendar.MINUTE);
            // Uses a 24-hour clock dial in clock input mode, opened at the given hour and minute.
            this.endTimePicker =
                    new MaterialTimePicker.Builder()
                            .setTitleText(R.string.please_select_end_time)
                            .setHour(selectedHour)
                            .setMinute(selectedMinute)
                            .setTimeFormat(TimeFormat.CLOCK_24H)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .build();
            if (endTimePicker != null) {
                // This is copied into a final local so the anonymous listener can pass it to the
                // static handler.
                final TimeRangePicker picker = this;
                endTimePicker.addOnPositiveButtonClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                TimeRangePicker.onEndTimeSet(picker, picker.pendingEndTime, it);
                            }
                        });
            }
        }
        if (endTimePicker != null) {
            // The tag selectEndTime names the dialog fragment within the activity's fragment
            // manager.
            endTimePicker.show(activity.getSupportFragmentManager(), "selectEndTime");
        }
    }


    public final void showStartTimePicker(@NotNull FragmentActivity activity, @NotNull final Date startTime) {
        AppLog.INSTANCE.logInfo("ShowSelectStartTimePicker");
        pendingStartTime = startTime;
        // The same single-build rule as the end picker applies, and the confirm handler uses the
        // latest startTime.
        if (startTimePicker == null) {
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(startTime);
            int selectedHour = calendar1.get(Calendar.HOUR_OF_DAY);
            int selectedMinute = calendar1.get(Calendar.MINUTE);
            // Uses the same builder settings as the end picker, but opens at the start time's hour
            // and minute.
            this.startTimePicker =
                    new MaterialTimePicker.Builder()
                            .setTitleText(R.string.please_select_end_time)
                            .setHour(selectedHour)
                            .setMinute(selectedMinute)
                            .setTimeFormat(TimeFormat.CLOCK_24H)
                            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
                            .build();
            if (startTimePicker != null) {
                final TimeRangePicker picker = this;
                startTimePicker.addOnPositiveButtonClickListener(
                        new View.OnClickListener() {
                            @Override
                            public final void onClick(View it) {
                                TimeRangePicker.onStartTimeSet(picker, picker.pendingStartTime, it);
                            }
                        });
            }
        }
        if (startTimePicker != null) {
            // This dialog is shown under the tag startTimePicker.
            startTimePicker.show(activity.getSupportFragmentManager(), "startTimePicker");
        }
    }


    /**
     * Confirm handler for the end picker; the View argument is not used. Example: a pending Date
     * at 18:45:30.250 with 19:05 picked is sent as 19:05:00.000 on the same day. The hour and
     * minute fall back to 0 only if endTimePicker is null.
     */
    public static final void onEndTimeSet(TimeRangePicker picker, Date endTime, View it) {
        int hour = picker.endTimePicker != null ? picker.endTimePicker.getHour() : 0;
        int minute = picker.endTimePicker != null ? picker.endTimePicker.getMinute() : 0;
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(endTime);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        AppLog.INSTANCE.logInfo("timeSelected---hour: " + hour + "---minute: " + minute);
        SendChannel<Date> endFlow = picker.endTimeFlow;
        Date time = calendar.getTime();
        // offer does not wait; it returns false when the channel cannot take the value right away.
        endFlow.offer(time);
    }


    /**
     * Mirror of onEndTimeSet for the start picker: it reads startTimePicker and sends to
     * startTimeFlow.
     */
    public static final void onStartTimeSet(TimeRangePicker picker, Date startTime, View it) {
        int hour = picker.startTimePicker != null ? picker.startTimePicker.getHour() : 0;
        int minute = picker.startTimePicker != null ? picker.startTimePicker.getMinute() : 0;
        Calendar calendar = Calendar.getInstance();
        // Keep the start time's day of month along with the rest of its date
        calendar.setTime(startTime);
        // The picked hour and minute replace the clock time with zero seconds.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        AppLog.INSTANCE.logInfo("showSelectStartTimePicker---hour: " + hour + "---minute: " + minute);
        SendChannel<Date> startFlow = picker.startTimeFlow;
        Date time = calendar.getTime();
        startFlow.offer(time);
    }
}
