/*
 * Binds ActivityBean items into grid cells built from item_list_activity_grid for a
 * BaseQuickAdapter. For each item, convert first sets the cell's icon from the EmojiIcons map and
 * then sets the name text in the category color. Cells are reused across items, so both steps
 * write every view they touch on every bind. This includes clearing the image when no icon
 * matches, so nothing from a previous item stays visible.
 */
package app.selectactivity;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timeRecorder.activity.ActivityBean;
import com.norroren.timerecorder.R;

import app.icons.EmojiIcons;
import app.util.StringResKt;

import java.util.List;

public final class ActivityGridAdapter extends BaseQuickAdapter<ActivityBean, BaseViewHolder> {
    public boolean selectMode;

    public ActivityGridAdapter(List<ActivityBean> list) {
        super(R.layout.item_list_activity_grid, list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        // Icon first, then name; the two steps touch different views, so their order does not
        // change the result.
        setIcon(baseViewHolder, activityBean);
        bindCategoryAndName(baseViewHolder, activityBean);
    }

    public final void setIcon(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        ImageView imageView;
        String icon = activityBean.getIcon();
        // An activity without an icon is looked up under the "hourglass" key instead.
        if (icon == null) {
            icon = "hourglass";
        }
        // The lookup gives an Integer drawable resource id, or null when the key is not in the
        // map.
        Integer drawableResId = (Integer) EmojiIcons.getIconMap().get(icon);
        // Unknown keys clear the ImageView, so no image from an earlier item remains.
        if (drawableResId == null) {
            ((ImageView) baseViewHolder.getView(R.id.imageView)).setImageDrawable(null);
            return;
        }
        View view = baseViewHolder.getView(R.id.imageView);
        imageView = (ImageView) view;
        imageView.setImageResource(drawableResId.intValue());
    }

    public final void bindCategoryAndName(BaseViewHolder baseViewHolder, ActivityBean activityBean) {
        Integer categoryColor = activityBean.getCategoryColor();
        // Activities without a category color fall back to the gray_7 resource, resolved through
        // StringResKt.getColorValue; otherwise the stored color int is used as is.
        baseViewHolder.setTextColor(R.id.tvName, categoryColor == null ? StringResKt.getColorValue(R.color.gray_7) : categoryColor.intValue());
        baseViewHolder.setText(R.id.tvName, activityBean.getName());
    }

    public final void setSelectMode(boolean z) {
        this.selectMode = z;
    }
}
