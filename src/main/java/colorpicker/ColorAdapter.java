/*
 * Binds each ColorItem to an item_list_color row: the color view gets the item's color as its
 * background, and the ivDone check mark is shown only when the item is done.
 */
package colorpicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timerecorder.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ColorAdapter extends BaseQuickAdapter<ColorItem, BaseViewHolder> {
    public ColorAdapter(@NotNull List<ColorItem> list) {
        super(R.layout.item_list_color, list);
    }


    @Override
    public void convert(BaseViewHolder holder, ColorItem item) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        Number color = item.getColor();
        // A null color leaves the row's background as it was, so a reused row keeps the color it
        // last showed.
        if (color != null) {
            holder.getView(R.id.color).setBackgroundColor(color.intValue());
        }

        // setGone(id, true) hides the view, so the negation shows the check mark only for done
        // items.
        holder.setGone(R.id.ivDone, !item.isDone());
    }

}
