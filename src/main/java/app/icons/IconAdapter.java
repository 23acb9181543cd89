package app.icons;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timerecorder.R;

import ug.y_2;

/**
 * Grid adapter whose items are the keys of EmojiIcons.getIconMap(); the string bound to each cell
 * is the key handed back on pick.
 */
public final class IconAdapter extends v7.a_2<String, BaseViewHolder> {
    public IconAdapter() {
        super(R.layout.item_list_icon, y_2.l0(y_2.j0(EmojiIcons.getIconMap().keySet())));
    }

    @Override
    public void P(BaseViewHolder baseViewHolder, String str) {
        // A key with no entry in the map leaves the ImageView as it was.
        Integer num = EmojiIcons.getIconMap().get(str);
        if (num != null) {
            int intValue = num.intValue();
            ((ImageView) baseViewHolder.getView(R.id.ivIcon)).setImageResource(intValue);
        }
    }
}
