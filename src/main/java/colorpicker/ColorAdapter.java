package colorpicker;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.norroren.timerecorder.R;

import kotlin.collections.internal.m_2;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import v7.a_2;

public final class ColorAdapter extends a_2<ColorItem, BaseViewHolder> {
    public ColorAdapter(@NotNull List<ColorItem> list) {
        super(R.layout.item_list_color, list);
    }


    @Override
    public void P(BaseViewHolder holder, ColorItem item) {
        m_2.g(holder, "holder");
        m_2.g(item, "item");
        Number color = item.getColor();
        // A null color skips the call, so a reused holder keeps its previous swatch background.
        if (color != null) {
            holder.getView(R.id.color).setBackgroundColor(color.intValue());
        }

        // The check mark is set gone, not just invisible, for items that are not done.
        holder.setGone(R.id.ivDone, !item.isDone());
    }

}
