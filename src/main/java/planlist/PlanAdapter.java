/*
 * Binds each PlanBean to an item_list_plan row in one of two layouts, chosen by the compact flag.
 * convert runs the bind helpers in a fixed order: bindName sets a gray name colour that bindColor
 * may then replace, and the last step differs by mode. Compact rows get a tinted background, a
 * proportional progress bar and the time still needed. Full rows get a coloured name, a clock
 * period and the planned duration.
 */
package planlist;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timeRecorder.plan.planList.PlanBean;
import com.norroren.timerecorder.R;

import java.util.Calendar;
import java.util.Date;

import static app.util.ViewUtilsKt.formatFloat;
import static app.util.StringResKt.getColorValue;
import static app.util.StringResKt.getFormattedString;

/**
 * 计划 清单列表
 */
public final class PlanAdapter extends BaseQuickAdapter<PlanBean, BaseViewHolder> {

    /**
     * Fixed at construction; it selects the layout in convert, bindColor, bindPeriod and
     * bindProgressBar.
     */
    public final boolean compact;

    public PlanAdapter(boolean compact) {
        super(R.layout.item_list_plan);
        this.compact = compact;
    }

    @Override
    public void convert(BaseViewHolder holder, PlanBean item) {
        bindName(holder, item);
        bindColor(holder, item);
        bindProgressBar(holder, item);
        bindProgressText(holder, item);
        bindPeriod(holder, item);
        if (compact) {
            bindRemainingDuration(holder, item);
        } else {
            bindDuration(holder, item);
        }
    }

    /**
     * 计划名称
     */
    public final void bindName(BaseViewHolder holder, PlanBean bean) {
        holder.setText(R.id.tvName, bean.getTypeName());
        // Reset to gray_1 on every bind so a recycled row does not keep a previous plan's colour;
        // bindColor runs next and may override it.
        holder.setTextColor(R.id.tvName, getColorValue(R.color.gray_1));
    }

    /**
     * 绑定颜色
     */
    public final void bindColor(BaseViewHolder holder, PlanBean bean) {
        Integer color = bean.getColor();
        // With no color, the name keeps gray_1 and the row background is cleared.
        if (color == null) {
            holder.itemView.setBackgroundColor(Color.TRANSPARENT);
            return;
        }

        int bgColor;
        // In compact mode the plan's RGB is kept at alpha 75 of 255 (about 29% opacity), so
        // 0xFF2196F3 becomes 0x4B2196F3.
        if (!compact) {
            // 非紧凑模式下，文字使用原色，背景用gray_1
            holder.setTextColor(R.id.tvName, color);
            bgColor = getColorValue(R.color.gray_1);
        } else {
            // 紧凑模式下，使用淡化色作为背景
            bgColor = Color.argb(75, Color.red(color), Color.green(color), Color.blue(color));
        }
        holder.itemView.setBackgroundColor(bgColor);
    }

    /**
     * 目标时间段
     */
    public final void bindPeriod(BaseViewHolder holder, PlanBean bean) {

        // Compact rows never show a period, whatever the times are.
        if (compact) {
            holder.setGone(R.id.tvPeriod, true);
            return;
        }

        // 开始结束时间
        Long startTime = bean.getStartTime();
        Long endTime = bean.getEndTime();
        // 为空 则不设置时间
        if (startTime == null || endTime == null) {
            holder.setGone(R.id.tvPeriod, true);
            return;
        }

        // Shown again explicitly because a recycled holder may have hidden it for an earlier item.
        holder.setGone(R.id.tvPeriod, false);

        // 开始结束时间 小时和分钟
        Calendar calendar = Calendar.getInstance();
        // One Calendar in the device's default time zone is reused: end time is read first, then
        // start.
        calendar.setTime(new Date(endTime));
        int endHour = calendar.get(Calendar.HOUR_OF_DAY);
        int endMin = calendar.get(Calendar.MINUTE);
        calendar.setTime(new Date(startTime));
        int startHour = calendar.get(Calendar.HOUR_OF_DAY);
        int startMin = calendar.get(Calendar.MINUTE);

        // Each part is zero-padded to two digits, so 9:05 to 21:30 becomes "09:05 — 21:30".
        String startHourStr;
        if (startHour < 10) {
            startHourStr = "0" + startHour;
        } else {
            startHourStr = String.valueOf(startHour);
        }
        String startMinStr;
        if (startMin < 10) {
            startMinStr = "0" + startMin;
        } else {
            startMinStr = String.valueOf(startMin);
        }
        String endHourStr = endHour < 10 ? "0" + endHour : endHour + "";
        String endMinStr = endMin < 10 ? "0" + endMin : endMin + "";

        holder.setText(R.id.tvPeriod,
                startHourStr + ":" + startMinStr + " — " + endHourStr + ":" + endMinStr);
    }

    /**
     * 进度数值
     */
    public final void bindProgressText(BaseViewHolder holder, PlanBean bean) {

        // 完成进度
        Float ratio = bean.getRatio();
        // A missing ratio shows as 0%. Ratios above 1 are not capped here, so 1.25 is passed to
        // formatFloat as 125.
        ratio = ratio == null ? 0F : ratio;
        String ratioStr = formatFloat(ratio * 100, 2) + "%";
        holder.setText(R.id.tvProgress, ratioStr);
    }

    /**
     * 进度条
     */
    public final void bindProgressBar(BaseViewHolder holder, PlanBean bean) {

        // Full rows skip the bar entirely.
        if (!compact) return;

        Float ratio = bean.getRatio();
        float progress = ratio == null ? 0f : ratio;
        // Capped at 1 so the bar is never wider than the row.
        if (progress > 1) progress = 1;
        View progressRect = holder.getView(R.id.progress);
        // Copied into a final local because the lambda can only capture effectively final
        // variables.
        float finalProgress = progress;
        // The 100 ms delay gives the row time to be measured, because getWidth returns 0 before
        // layout.
        progressRect.postDelayed(() -> applyProgressBar(progressRect, finalProgress, holder, bean), 100);
    }


    /**
     * 剩余时间
     */
    public final void bindRemainingDuration(BaseViewHolder holder, PlanBean bean) {

        Float ratio = bean.getRatio();
        // Without a ratio or a duration, setInvestedTime is not called and the time text is left
        // unchanged.
        if (ratio == null) return;

        Integer duration = bean.getDuration();
        if (duration == null) return;

        int minute;
        // 未达标时 默认显示剩余进度时间
        if (ratio < 1) {
            // Example: a duration of 120 and a ratio of 0.25 give 90 minutes left; the int cast
            // drops any fraction.
            minute = (int) (duration * (1 - ratio));
        } else {
            // 达标显示计划时长
            minute = duration;
        }

        setInvestedTime(holder, minute);
    }

    /**
     * 投入时间
     */
    public final void bindDuration(BaseViewHolder holder, PlanBean bean) {

        Integer duration = bean.getDuration();

        if (duration == null) return;

        // Only full rows set gray_7 here; compact rows never change this text colour.
        setInvestedTime(holder, duration);

        // 时间颜色
        holder.setTextColor(R.id.tvInvestedTime, getColorValue(R.color.gray_7));
    }

    /**
     * Splits minutes into hours and minutes using localised unit labels: 45 gives "45 minutes",
     * 120 gives "2 hours" and 135 gives "2 hours 15 minutes".
     */
    public final void setInvestedTime(BaseViewHolder holder, int duration) {

        if (duration < 60) {
            String minute = getFormattedString(R.string.minutes);
            holder.setText(R.id.tvInvestedTime, duration + " " + minute);
            return;
        }

        String hours = getFormattedString(R.string.hours);
        String minute = getFormattedString(R.string.minutes);
        int hour = duration / 60;
        int min = duration % 60;

        if (min > 0) {
            holder.setText(R.id.tvInvestedTime, hour + " " + hours + " " + min + " " + minute);
        } else {
            holder.setText(R.id.tvInvestedTime, hour + " " + hours);
        }
    }

    /**
     * Runs later on the view's thread and sizes the bar as progress times the row's width at that
     * moment, so 0.5 of a 600 px row gives 300 px.
     */
    private static void applyProgressBar(
            View progressRect,
            float progress,
            BaseViewHolder holder,
            PlanBean item
    ) {
        // 动态调整进度条的宽度
        int parentWidth = holder.itemView.getWidth();
        ViewGroup.LayoutParams layoutParams = progressRect.getLayoutParams();
        layoutParams.width = (int) (progress * (float) parentWidth);
        progressRect.setLayoutParams(layoutParams);


        // 确保进度条可见
        progressRect.setVisibility(View.VISIBLE);

        Integer color = item.getColor();
        // With no colour, the bar keeps its existing background.
        if (color != null) {
            progressRect.setBackgroundColor(color);
        }
    }
}
