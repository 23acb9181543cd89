/*
 * Adapts the emoji icon map for a grid. Each list item is a map key, and binding looks that key up
 * again to show its drawable resource.
 */
package app.icons;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timerecorder.R;

import kotlin.collections.CollectionsKt;

public final class IconAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IconAdapter() {
        // Builds a new mutable list from the map's keys at construction, so entries added to the
        // map later do not appear in the adapter.
        super(R.layout.item_list_icon, CollectionsKt.toMutableList((java.util.Collection<String>) CollectionsKt.toList(EmojiIcons.getIconMap().keySet())));
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, String str) {
        Integer num = EmojiIcons.getIconMap().get(str);
        // A key with no entry in the map leaves the cell's image as it was.
        if (num != null) {
            int intValue = num.intValue();
            ((ImageView) baseViewHolder.getView(R.id.ivIcon)).setImageResource(intValue);
        }
    }
}
