/*
 * Builds a question prompt that shows a time range and its length, makes the start and end times
 * in it tappable, and sends the result as an UpdatePrompt action. Callers set startTime and
 * endTime in epoch milliseconds, then call updatePrompt. It gets the text from buildPromptText,
 * which also stores endTime minus startTime in duration, then finds both time substrings by
 * searching for fixed words of the Chinese or English wording. Tapping a span offers that time as
 * a Date on startTimeFlow or endTimeFlow, and the styled text goes out on promptFlow.
 */
package app.selectactivity;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.AppLog;
import app.TimeRecorderApp;
import app.util.StringResKt;
import com.norroren.timerecorder.R;

import kotlin.Pair;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeRecordPromptViewModel {
    @NotNull
    public static final Companion Companion = new Companion();
    /**
     * Capacity -2 is Channel.BUFFERED. The two time channels below use capacity 0, a rendezvous
     * channel, so a tap's offer gets through only while a receiver is already waiting.
     */
    public final Channel<SelectActivityAction.UpdatePrompt> promptFlow =
        ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
    public final Channel<Date> startTimeFlow =
        ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    public final Channel<Date> endTimeFlow =
        ChannelKt.Channel(0, BufferOverflow.SUSPEND, null);
    /**
     * Epoch milliseconds, used both for the HH:mm text and for the Date sent on a tap.
     */
    public long startTime;
    public long endTime;
    /**
     * Set only by buildPromptText, so it stays 0 until the first prompt is built.
     */
    public long duration;

    public final long getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public final long getEndTime() {
        return this.endTime;
    }

    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public final long getDuration() {
        return this.duration;
    }

    @NotNull
    public final Channel<SelectActivityAction.UpdatePrompt> getPromptFlow() {
        return this.promptFlow;
    }

    @NotNull
    public final Channel<Date> getStartTimeFlow() {
        return this.startTimeFlow;
    }

    @NotNull
    public final Channel<Date> getEndTimeFlow() {
        return this.endTimeFlow;
    }

    @NotNull
    public final String buildPromptText() {
        AppLog.INSTANCE.logInfo("getPrompt---startTime: " + this.startTime + "---endTime: " + this.endTime);
        Calendar.getInstance().getTime().setTime(this.startTime);
        // Negative when endTime is before startTime, which then gives a negative minute count in
        // the else branch.
        long deltaTime = this.endTime - this.startTime;
        this.duration = deltaTime;
        // Integer division truncates: 5,430,000 ms gives 90 minutes and 1 hour, while 59,999 ms
        // gives 0 minutes.
        long minutes = deltaTime / 1000L / 60L;
        long hours = minutes / 60L;
        // HH:mm is a 24-hour pattern, and formatting uses the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String formattedStartTime = dateFormat.format(new Date(this.startTime));
        String formattedEndTime = dateFormat.format(new Date(this.endTime));
        AppLog.INSTANCE.logInfo("formattedStartTime: " + formattedStartTime);
        // The resource string takes the formatted start and end texts as its two format arguments,
        // in that order.
        String template =
            TimeRecorderApp.Companion.getInstance().getResources().getString(R.string.what_have_you_done_since);
        String question;
        String durationText;
        StringBuilder builder;
        // The length is split into hours and minutes only above 60 minutes: 90 minutes becomes (1
        // hours 30 minutes) using the string resources, while exactly 60 stays (60 minutes).
        if (minutes > 60L) {
            minutes %= 60L;
            question = String.format(
                    template, Arrays.copyOf(new Object[]{formattedStartTime, formattedEndTime}, 2));
            durationText = "(" + hours + " " + StringResKt.getFormattedString(R.string.hours) + " " + minutes + " "
                    + StringResKt.getFormattedString(R.string.minutes) + ")";
            builder = new StringBuilder();
        } else {
            question = String.format(
                    template, Arrays.copyOf(new Object[]{formattedStartTime, formattedEndTime}, 2));
            durationText = "(" + minutes + " " + StringResKt.getFormattedString(R.string.minutes) + ")";
            builder = new StringBuilder();
        }

        // The duration goes on a second line after the question; the span searches in updatePrompt
        // look only for markers from the question's wording.
        return builder.append(question).append('\n').append(durationText).toString();
    }

    public final void updatePrompt() {
        String promptText = this.buildPromptText();
        SpannableString styledPrompt = new SpannableString(promptText);
        ClickableSpan startTimeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLog.INSTANCE.logInfo("startTime clicked");
                TimeRecordPromptViewModel.this.getStartTimeFlow()
                        .offer(new Date(TimeRecordPromptViewModel.this.getStartTime()));
            }
        };
        ClickableSpan endTimeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLog.INSTANCE.logInfo("endTimeClicked");
                TimeRecordPromptViewModel.this.getEndTimeFlow()
                        .offer(new Date(TimeRecordPromptViewModel.this.getEndTime()));
            }
        };
        // Start time range, for the Chinese or the English wording of the prompt
        Pair<Integer, Integer> startTimeRange;
        // Chinese wording: the start time is taken to begin at index 2 and to end just before the
        // space that precedes the marker.
        if (promptText.contains("到现在")) {
            int end = promptText.indexOf(" 到现在");
            AppLog.INSTANCE.logInfo("startTime end: " + end + "---start: 2");
            startTimeRange = new Pair<>(2, end);
        } else {
            // English wording: the +5 skips the four letters of from and the space after them, so
            // from at index 20 puts the span start at 25, ending at the space before to.
            int start = promptText.indexOf("from") + 5;
            int end = promptText.indexOf(" to");
            startTimeRange = new Pair<>(start, end);
        }

        int startTimeClickableSpanStart_ = ((Number) startTimeRange.getFirst()).intValue();
        int startTimeClickableSpanEnd = ((Number) startTimeRange.getSecond()).intValue();

        // End time range, for the Chinese or the English wording of the prompt
        Pair<Integer, Integer> dateRange;
        if (promptText.contains("到现在")) {
            // +5 - 1 equals the four-character marker length, so the span starts right after the
            // full-width opening bracket and ends at the closing one.
            int end = promptText.indexOf("到现在（") + 5 - 1;
            dateRange = new Pair<>(end, promptText.indexOf("）你做了什么？"));
        } else {
            // now( is also four characters long, so the end time span starts just after the
            // bracket and stops before ")?".
            int end = promptText.indexOf("now(") + 5 - 1;
            dateRange = new Pair<>(end, promptText.indexOf(")?"));
        }

        int endTimeClickableSpanStart = ((Number) dateRange.getFirst()).intValue();
        int endTimeClickableSpanEnd = ((Number) dateRange.getSecond()).intValue();
        AppLog.INSTANCE.logInfo("startTimeClickableSpanStart: " +
                startTimeClickableSpanStart_ + "---startTimeClickableSpanEnd: " + startTimeClickableSpanEnd);
        // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. The template must contain the searched markers,
        // because setSpan throws for out-of-range or reversed bounds.
        styledPrompt.setSpan(startTimeSpan, startTimeClickableSpanStart_, startTimeClickableSpanEnd, 33);
        styledPrompt.setSpan(new UnderlineSpan(), startTimeClickableSpanStart_, startTimeClickableSpanEnd, 33);
        // The end range gets the same click and underline pair through the helper, while the start
        // range is set inline just above.
        this.applyClickableSpan(styledPrompt, endTimeSpan, endTimeClickableSpanStart, endTimeClickableSpanEnd);
        // offer does not suspend; on this buffered channel it fails only when the buffer is full.
        this.promptFlow.offer(new SelectActivityAction.UpdatePrompt(styledPrompt));
    }

    /**
     * Sets the click span and an underline over the same range, so the tappable text is visibly
     * marked.
     */
    public final void applyClickableSpan(SpannableString spannableString, ClickableSpan clickableSpan, int start,
                                         int end) {
        spannableString.setSpan(clickableSpan, start, end, 33);
        spannableString.setSpan(new UnderlineSpan(), start, end, 33);
    }

    /**
     * Holds no members of its own.
     */
    public static final class Companion {
        public Companion() {
        }
    }
}
