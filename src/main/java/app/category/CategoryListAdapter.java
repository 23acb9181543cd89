/*
 * Binds each CategoryBean to one row of item_list_category. convert sets the icon through
 * bindIcon, then the name's colour through bindColor, then the name text. A null icon name falls
 * back to hourglass, and a null colour falls back to gray_7.
 */
package app.category;

import android.widget.ImageView;

import app.icons.EmojiIcons;

import app.util.StringResKt;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timeRecorder.category.CategoryBean;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.Intrinsics;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Map;

public final class CategoryListAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {
    public CategoryListAdapter() {
        // BaseQuickAdapter inflates this one layout for every row, so ivIcon and tvName must exist
        // in it.
        super(R.layout.item_list_category);
    }

    @Override
    public void convert(BaseViewHolder holder, CategoryBean item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");

        bindIcon(holder, item.getIcon());
        bindColor(holder, item);
        holder.setText(R.id.tvName, item.getName());
    }

    public final void bindIcon(BaseViewHolder holder, String iconName) {
        // 如果iconName为null，使用默认值"hourglass"
        String actualIconName = (iconName != null) ? iconName : "hourglass";

        Map<String, Integer> icons = EmojiIcons.getIconMap();

        // When the name has no entry in the EmojiIcons map, setImageResource is skipped and the
        // ImageView keeps the image it already has.
        Integer iconResourceId = icons.get(actualIconName);
        if (iconResourceId != null) {
            ((ImageView) holder.getView(R.id.ivIcon)).setImageResource(iconResourceId);
        }
    }

    public final void bindColor(BaseViewHolder holder, CategoryBean item) {
        // A non-null Integer colour is unboxed to int, and null resolves gray_7 through
        // StringResKt.getColor.
        int color = item.getColor() != null ?
                item.getColor() :
                StringResKt.getColor(R.color.gray_7); // 默认颜色

        holder.setTextColor(R.id.tvName, color);
    }
}
