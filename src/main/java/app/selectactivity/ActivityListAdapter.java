/*
 * Binds ActivityBean items into list rows for a BaseQuickAdapter, each with an optional icon and
 * up to two sequence numbers. Each bind runs the icon, the first sequence, the second sequence,
 * and then the name with its category color. It writes visibility and text for every view it
 * touches, so a reused row keeps nothing from its previous item. showIcon is fixed per adapter at
 * construction. showSequence can be switched through setSequenceVisible and applies to rows as
 * they are next bound.
 */
package app.selectactivity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.icons.EmojiIcons;
import app.util.StringResKt;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class ActivityListAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public boolean showSequence;
    public final boolean showIcon;

    public ActivityListAdapter(List<ActivityBean> list, int layoutResId, boolean showIcon) {
        // The adapter works on a new mutable list from Kotlin's toMutableList, so adding or
        // removing rows through the adapter leaves the caller's list unchanged.
        super(layoutResId, CollectionsKt.toMutableList(list));
        this.showIcon = showIcon;
    }

    /**
     * Default-argument entry point: when i2 has the bit value 2 set, the layout falls back to
     * item_list_activity. For example, i2 = 2 ignores i, while i2 = 0 uses i. The marker argument
     * is never read.
     */
    public /* synthetic */ ActivityListAdapter(List list, int i, boolean z, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        this(list, (i2 & 2) != 0 ? R.layout.item_list_activity : i, z);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        setIcon(baseViewHolder, activityBean.getIcon());
        bindSequence1(baseViewHolder, activityBean);
        bindSequence2(baseViewHolder, activityBean);
        bindCategoryAndName(baseViewHolder, activityBean);
    }

    public final void setIcon(BaseViewHolder baseViewHolder, String eventIcon) {
        ImageView imageView;
        // showIcon is final, so every row of one adapter takes the same branch, and an icon hidden
        // here is never rebound through the path that sets an image.
        if (!this.showIcon) {
            baseViewHolder.setGone(R.id.ivIcon, true);
            return;
        }
        String icon = eventIcon;
        // A null icon key is looked up as "hourglass" instead.
        if (icon == null) {
            icon = "hourglass";
        }
        Integer drawableResId = (Integer) EmojiIcons.getIconMap().get(icon);
        // An icon key missing from the map clears the ImageView, so no image from an earlier item
        // remains.
        if (drawableResId == null) {
            ((ImageView) baseViewHolder.getView(R.id.ivIcon)).setImageDrawable(null);
            return;
        }
        View view = baseViewHolder.getView(R.id.ivIcon);
        imageView = (ImageView) view;
        imageView.setImageResource(drawableResId.intValue());
    }

    public final void bindCategoryAndName(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        Integer categoryColor = activityBean.getCategoryColor();
        baseViewHolder.setTextColor(R.id.tvName, categoryColor == null ? StringResKt.getColorValue(R.color.gray_7) : categoryColor.intValue());
        baseViewHolder.setText(R.id.tvName, activityBean.getName());
    }

    public final void bindSequence1(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        View view = baseViewHolder.getView(R.id.llSequence);
        View view2 = baseViewHolder.getView(R.id.tvSequence1);
        TextView sequencelTv1 = (TextView) view2;
        // The false branch hides only tvSequence1; llSequence keeps whatever visibility it had.
        if (this.showSequence) {
            sequencelTv1.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
        } else {
            sequencelTv1.setVisibility(View.GONE);
        }
        // A sequence value of -1 shows as empty text; for example, 3 shows "3".
        sequencelTv1.setText(activityBean.getSequence1() != -1 ? String.valueOf(activityBean.getSequence1()) : "");
    }

    public final void bindSequence2(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        TextView sequencelTv2 = (TextView) baseViewHolder.getView(R.id.tvSequence2);
        // The second number shows only when sequences are on and its value is not -1, so a row
        // whose sequence2 is -1 hides it even in sequence mode.
        sequencelTv2.setVisibility(this.showSequence && activityBean.getSequence2() != -1 ? View.VISIBLE : View.GONE);
        sequencelTv2.setText(activityBean.getSequence2() != -1 ? String.valueOf(activityBean.getSequence2()) : "");
    }

    /**
     * Takes effect as rows are bound again; rows already on screen keep their current visibility
     * until rebound.
     */
    public final void setSequenceVisible(boolean z) {
        this.showSequence = z;
    }
}
