/*
 * Binds TimeRecordBean rows of item_list_time_record and adds paging through LoadMoreModule.
 * convert always binds the icon, the activity name and the category colour. It binds the time
 * range, remark and duration only when both start and end times are present. Times are epoch
 * milliseconds, formatted with Locale.CHINA patterns chosen by how recent the start is.
 */
package app.timerecord;

import com.chad.library.adapter.base.module.LoadMoreModule;

import android.widget.ImageView;

import app.icons.EmojiIcons;

import app.util.DateUtilsKt;
import app.util.StringResKt;

import activityDetails.DurationFormatter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Binds a time record row. Icons are shown only while showIcon is set.
 */
public final class TimeRecordAdapter extends BaseQuickAdapter<TimeRecordBean, BaseViewHolder> implements LoadMoreModule {
    public static final Companion Companion = new Companion(null);
    /**
     * Public and mutable. bindIcon reads it at bind time, so a change only reaches rows bound
     * afterwards.
     */
    public boolean showIcon;

    public TimeRecordAdapter(boolean showIcon) {
        super(R.layout.item_list_time_record);
        this.showIcon = showIcon;

    }

    @Override
    public void convert(BaseViewHolder holder, TimeRecordBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        bindIcon(holder, item.getIcon());
        bindActivityName(holder, item);
        bindCategoryColor(holder, item);

        // Both getters return a nullable Long, and this check guards the unboxing to long below,
        // which would throw NullPointerException on null.
        if (item.getStartTime() != null && item.getEndTime() != null) {
            long startTime = item.getStartTime();
            long endTime = item.getEndTime();

            bindStartAndEndTime(holder, startTime, endTime);
            holder.setText(R.id.tvRemark, item.getRemark());
            bindDuration(holder, startTime, endTime);
        }
    }

    public final void bindActivityName(BaseViewHolder holder, TimeRecordBean item) {
        holder.setText(R.id.tvActivityName, item.getActivityName());
    }

    public final void bindCategoryColor(BaseViewHolder holder, TimeRecordBean item) {
        int  color= (item.getCategoryColor() != null) ? item.getCategoryColor() : StringResKt.getColor(R.color.gray_7);

        holder.setTextColor(R.id.tvActivityName, color);
    }

    public final void bindIcon(BaseViewHolder holder, String icon) {
        if (!showIcon) {
            // setGone(true) removes the icon from layout. The visible branch must undo it because
            // a holder hidden for one row can be reused for another.
            holder.setGone(R.id.ivIcon, true);
            return;
        }

        holder.setGone(R.id.ivIcon, false);

        // 如果icon为null，使用默认值"hourglass"
        String actualIcon = (icon != null) ? icon : "hourglass";

        Map<String, Integer> icons = EmojiIcons.getIconMap();
        // The old drawable is cleared before this result is applied, so a reused holder shows no
        // earlier row's icon when the name has no entry in the map.
        Integer iconResourceId = icons.get(actualIcon);
        ((ImageView) holder.getView(R.id.ivIcon)).setImageDrawable(null);
        if (iconResourceId != null) {
            ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(iconResourceId);
        }
    }

    public final void bindDuration(BaseViewHolder holder, long startTime, long endTime) {
        // Dividing milliseconds by 1000 gives whole seconds, truncated; for example, a 90-minute
        // record is 5,400,000 ms and becomes 5400.
        long duration = (endTime - startTime) / 1000;
        holder.setText(R.id.tvLast, DurationFormatter.formatDuration(duration, false));
    }

    /**
     * Built once per adapter and reused for every row. All three use Locale.CHINA and the default
     * time zone.
     */
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    public final SimpleDateFormat fullDateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

    public final void bindStartAndEndTime(BaseViewHolder holder, long startTime, long endTime) {
        String startTimeStr, endTimeStr;

        // Only startTime picks the format, checked in the order yesterday, today, this year, then
        // a full date, and endTime uses that same format. For example, a start yesterday at 23:30
        // and an end today at 00:45 show as 昨天 23:30 ~ 00:45.
        if (DateUtilsKt.isYesterday(new Date(startTime))) {
            // 显示"昨天"
            startTimeStr = timeFormat.format(new Date(startTime));
            endTimeStr = timeFormat.format(new Date(endTime));
            holder.setText(R.id.tvStartAndEndTime, "昨天 " + startTimeStr + " ~ " + endTimeStr);
        } else if (DateUtilsKt.isToday(new Date(startTime))) {
            startTimeStr = timeFormat.format(new Date(startTime));
            endTimeStr = timeFormat.format(new Date(endTime));
            holder.setText(R.id.tvStartAndEndTime, startTimeStr + " ~ " + endTimeStr);
        } else if (DateUtilsKt.isThisYear(new Date(startTime))) {
            // 本年内，显示"月-日 时:分"
            startTimeStr = monthDayTimeFormat.format(new Date(startTime));
            endTimeStr = monthDayTimeFormat.format(new Date(endTime));
            holder.setText(R.id.tvStartAndEndTime, startTimeStr + " ~ " + endTimeStr);
        } else {
            // 其他情况，显示"年-月-日 时:分"
            startTimeStr = fullDateTimeFormat.format(new Date(startTime));
            endTimeStr = fullDateTimeFormat.format(new Date(endTime));
            holder.setText(R.id.tvStartAndEndTime, startTimeStr + " ~ " + endTimeStr);
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
