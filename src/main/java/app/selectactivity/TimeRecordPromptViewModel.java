package app.selectactivity;

import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import app.AppLog;
import app.util.StringResKt;
import com.norroren.timeRecorder.MyApplication;
import com.norroren.timerecorder.R;

import org.jetbrains.annotations.NotNull;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Builds the prompt for the span between startTime and endTime, makes both times tappable, and
 * publishes the result on promptFlow.
 */
public final class TimeRecordPromptViewModel {
    @NotNull
    public static final Companion Companion = new Companion();
    public final sh.f_2<SelectActivityAction.UpdatePrompt> promptFlow =
        sh.i_2.b(-2, null, null, 6, null);
    public final sh.f_2<Date> startTimeFlow =
        sh.i_2.b(0, null, null, 7, null);
    public final sh.f_2<Date> endTimeFlow =
        sh.i_2.b(0, null, null, 7, null);
    public long startTime;
    public long endTime;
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
    public final sh.f_2<SelectActivityAction.UpdatePrompt> getPromptFlow() {
        return this.promptFlow;
    }

    @NotNull
    public final sh.f_2<Date> getStartTimeFlow() {
        return this.startTimeFlow;
    }

    @NotNull
    public final sh.f_2<Date> getEndTimeFlow() {
        return this.endTimeFlow;
    }

    /**
     * Also stores endTime - startTime in duration, so getDuration reflects only the most recent
     * build.
     */
    @NotNull
    public final String buildPromptText() {
        AppLog.INSTANCE.logInfo("getPrompt---startTime: " + this.startTime + "---endTime: " + this.endTime);
        Calendar.getInstance().getTime().setTime(this.startTime);
        long deltaTime = this.endTime - this.startTime;
        this.duration = deltaTime;
        // Integer division truncates. For example 12,300,000 ms gives 205 minutes and 3 hours,
        // shown as "(3 hours 25 minutes)" once the remainder is taken below.
        long minutes = deltaTime / 1000L / 60L;
        long hours = minutes / 60L;
        // Times use a 24-hour clock, and Locale.CHINA fixes the format's locale whatever the
        // device setting.
        DateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
        String formattedStartTime = dateFormat.format(new Date(this.startTime));
        String formattedEndTime = dateFormat.format(new Date(this.endTime));
        AppLog.INSTANCE.logInfo("formattedStartTime: " + formattedStartTime);
        String template =
            MyApplication.Companion.getInstance().getResources().getString(R.string.what_have_you_done_since);
        String question;
        String durationText;
        StringBuilder builder;
        // Exactly 60 minutes stays in the minutes-only branch as "(60 minutes)". An end before the
        // start also lands here, with a negative count.
        if (minutes > 60L) {
            minutes %= 60L;
            // The template receives start then end as its two arguments in both branches.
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

        return builder.append(question).append('\n').append(durationText).toString();
    }

    public final void updatePrompt() {
        String promptText = this.buildPromptText();
        SpannableString styledPrompt = new SpannableString(promptText);
        ClickableSpan startTimeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLog.INSTANCE.logInfo("startTime clicked");
                // The time is read when tapped, not when the span is built, so a later
                // setStartTime takes effect without rebuilding the prompt.
                TimeRecordPromptViewModel.this.getStartTimeFlow()
                        .r(new Date(TimeRecordPromptViewModel.this.getStartTime()));
            }
        };
        ClickableSpan endTimeSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppLog.INSTANCE.logInfo("endTimeClicked");
                TimeRecordPromptViewModel.this.getEndTimeFlow()
                        .r(new Date(TimeRecordPromptViewModel.this.getEndTime()));
            }
        };
        // Start time range, for the Chinese or the English wording of the prompt
        tg.j_2 startTimeRange;
        // Span bounds come from fixed wording in the text, so the prompt must contain these
        // markers. In the Chinese wording the start time always begins at index 2.
        if (ph.o_2.H(promptText, "到现在", false, 2, null)) {
            int end = ph.o_2.U(promptText, " 到现在", 0, false, 6, null);
            AppLog.INSTANCE.logInfo("startTime end: " + end + "---start: 2");
            startTimeRange = new tg.j_2<>(2, end);
        } else {
            // "from" plus its trailing space is 5 characters.
            int start = ph.o_2.U(promptText, "from", 0, false, 6, null) + 5;
            int end = ph.o_2.U(promptText, " to", 0, false, 6, null);
            startTimeRange = new tg.j_2<>(start, end);
        }

        int startTimeClickableSpanStart_ = ((Number) startTimeRange.a()).intValue();
        int startTimeClickableSpanEnd = ((Number) startTimeRange.b()).intValue();

        // End time range, for the Chinese or the English wording of the prompt
        tg.j_2 dateRange;
        // "到现在（" and "now(" are 4 characters each, so + 5 - 1 adds 4 and lands just past the
        // opening bracket.
        if (ph.o_2.H(promptText, "到现在", false, 2, null)) {
            int end = ph.o_2.U(promptText, "到现在（", 0, false, 6, null) + 5 - 1;
            dateRange = new tg.j_2<>(end, ph.o_2.U(promptText, "）你做了什么？", 0, false, 6, null));
        } else {
            int end = ph.o_2.U(promptText, "now(", 0, false, 6, null) + 5 - 1;
            dateRange = new tg.j_2<>(end, ph.o_2.U(promptText, ")?", 0, false, 6, null));
        }

        int endTimeClickableSpanStart = ((Number) dateRange.a()).intValue();
        int endTimeClickableSpanEnd = ((Number) dateRange.b()).intValue();
        AppLog.INSTANCE.logInfo("startTimeClickableSpanStart: " +
                startTimeClickableSpanStart_ + "---startTimeClickableSpanEnd: " + startTimeClickableSpanEnd);
        // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE. Each clickable range also gets an underline.
        styledPrompt.setSpan(startTimeSpan, startTimeClickableSpanStart_, startTimeClickableSpanEnd, 33);
        styledPrompt.setSpan(new UnderlineSpan(), startTimeClickableSpanStart_, startTimeClickableSpanEnd, 33);
        this.applyClickableSpan(styledPrompt, endTimeSpan, endTimeClickableSpanStart, endTimeClickableSpanEnd);
        this.promptFlow.r(new SelectActivityAction.UpdatePrompt(styledPrompt));
    }

    public final void applyClickableSpan(SpannableString spannableString, ClickableSpan clickableSpan, int start,
                                         int end) {
        spannableString.setSpan(clickableSpan, start, end, 33);
        spannableString.setSpan(new UnderlineSpan(), start, end, 33);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
