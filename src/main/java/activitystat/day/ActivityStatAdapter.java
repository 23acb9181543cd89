/*
 * Binds each statistics item to one row of the activity-stat list layout, showing its name, emoji
 * icon, formatted invested time and percentage, and tints the name when the item has a color. The
 * list passed in is copied into a mutable list for the base adapter, and convert runs once for
 * each row that is bound.
 */
package activitystat.day;

import android.widget.ImageView;

import activityDetails.DurationFormatter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timerecorder.R;

import app.icons.EmojiIcons;

import kotlin.collections.CollectionsKt;

import app.statistics.ActivityStatItem;

import java.util.Calendar;
import java.util.List;

public final class ActivityStatAdapter extends BaseQuickAdapter<ActivityStatItem, BaseViewHolder> {
    public final Calendar calendar = Calendar.getInstance();

    public ActivityStatAdapter(List<ActivityStatItem> list) {
        super(R.layout.item_list_activity_stat, CollectionsKt.toMutableList(list));
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityStatItem item) {
        holder.setText(R.id.tvName, item.getName());
        // Icon keys that are missing from the emoji map fall back to the hourglass drawable.
        Integer icon = (Integer) EmojiIcons.getIconMap().get(item.getIcon());
        int iconResId = icon != null ? icon.intValue() : R.drawable.ic_emoji_hourglass;

        ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(iconResId);

        setInvestedTime(holder, item);

        setRatio(holder, item);

        Number color = item.getColor();
        if (color != null) {
            holder.setTextColor(R.id.tvName, color.intValue());
        }
    }

    /**
     * Writes the formatted duration only when the item has one.
     */
    public final void setInvestedTime(BaseViewHolder holder, ActivityStatItem item) {
        Long investedTime = item.getDuration();
        if (investedTime != null) {
            holder.setText(
                    R.id.tvInvestedTime,
                    DurationFormatter.formatDuration(investedTime.longValue(), true)
            );
        }
    }

    /**
     * Appends a percent sign to the item's precomputed percent string, so "42.5" becomes "42.5%".
     * Nothing is set when the string is null.
     */
    public final void setRatio(BaseViewHolder holder, ActivityStatItem item) {
        String ratio = item.getPercent();
        if (ratio != null) {
            holder.setText(
                    R.id.tvRatio,
                    ratio + "%"
            );
        }
    }
}
