package quadrant

import android.widget.ImageView
import app.icons.EmojiIcons
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timerecorder.R

/** One quadrant's activities, each row an icon and a name (the category list's row layout). */
class QuadrantAdapter : BaseQuickAdapter<ActivityBean, BaseViewHolder>(R.layout.item_list_category) {
    override fun convert(holder: BaseViewHolder, item: ActivityBean) {
        EmojiIcons.getIconMap()[item.icon ?: "hourglass"]?.let {
            holder.getView<ImageView>(R.id.ivIcon).setImageResource(it)
        }
        holder.setText(R.id.tvName, item.name)
    }
}
