/*
 * Binds each category row of a list: background color, optional emoji icon, name, and, when the
 * category is expanded, a nested RecyclerView of its activities driven by a fresh
 * ActivityListAdapter. Taps and long presses on activity rows go to the constructor callbacks
 * together with the category row's adapter position. The expanded flag, also reachable as
 * isShowDetail, is read at bind time to show or hide sequence numbers in the nested lists.
 */
package app.category2

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.icons.EmojiIcons
import app.selectactivity.ActivityListAdapter
import app.util.getColorValue
import app.util.setOnItemClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timerecorder.R

class CategoryAdapter(
    private val onActivitySelected: (ActivityBean, CategoryBean, positiion: Int) -> Unit,
    private val onEditActivity: (ActivityBean) -> Unit,
    private val onAddRemark: (ActivityBean, position: Int) -> Unit,
    private val onItemLongClicked: (activityBean: ActivityBean, position: Int) -> Unit,
    private val showIcon: Boolean
) : BaseQuickAdapter<CategoryBean, BaseViewHolder>(R.layout.item_list_expandable_category) {
    /**
     * Read only inside bindActivities, so changing it affects nested lists bound afterwards, not
     * rows already on screen.
     */
    private var expanded = false
    /**
     * Delegates to expanded through a property reference, so isShowDetail reads and writes the
     * same field that setExpanded sets.
     */
    var isShowDetail by this::expanded
    override fun convert(helper: BaseViewHolder, item: CategoryBean) {
        bindColor(helper, item)
        bindIcon(helper, item)
        helper.setTextColor(R.id.tvName, getColorValue(R.color.gray_1))
        helper.setText(R.id.tvName, item.name)
        bindActivityList(helper, item)
    }

    private fun bindActivities(
        helper: BaseViewHolder,
        item: CategoryBean,
        rvActivity: RecyclerView
    ) {
        // When activityList is null the adapter stays null, every adapter?. call below is skipped
        // and the RecyclerView's adapter is set to null, clearing whatever a recycled view held.
        val adapter = item.activityList?.let { ActivityListAdapter(it, R.layout.item_list_activity, showIcon) }
        adapter?.addChildClickViewIds(R.id.tvName, R.id.tvSequence1, R.id.btnEdit, R.id.btnAdd)
        adapter?.setOnItemChildClickListener { a, v, pos -> val data = a.getItem(pos) as ActivityBean; val viewId = v.id
            when (viewId) {
                // Both the name and the sequence label select the activity; the position passed is
                // the category row's, not the tapped activity's index.
                R.id.tvSequence1, R.id.tvName -> onActivitySelected(
                    data, item, helper.bindingAdapterPosition
                )
                R.id.btnEdit -> onEditActivity(data)
                R.id.btnAdd -> onAddRemark(data, helper.bindingAdapterPosition)
            }
        }
        adapter?.setSequenceVisible(expanded)
        adapter?.addChildLongClickViewIds(R.id.tvName)
        adapter?.setOnItemChildLongClickListener { adapter1, view, position ->
            val activityBean = adapter1.getItem(position) as ActivityBean
            onItemLongClicked(
                activityBean, helper.bindingAdapterPosition
            )
            // Returning true reports the long press as handled.
            true
        }
        rvActivity.adapter = adapter
    }

    private fun bindColor(helper: BaseViewHolder, item: CategoryBean) {
        // Categories without a color fall back to gray_7.
        helper.setBackgroundColor(R.id.llName, item.color ?: getColorValue(R.color.gray_7))
    }

    private fun bindIcon(helper: BaseViewHolder, item: CategoryBean) {
        if (!showIcon) {
            helper.setGone(R.id.ivIcon, true)
            return
        }
        // A null or unmapped icon key falls back to the hourglass drawable.
        val iconResource = EmojiIcons.iconMap[item.icon] ?: R.drawable.ic_emoji_hourglass
        helper.getView<ImageView>(R.id.ivIcon).setImageResource(iconResource)
    }

    private fun bindActivityList(helper: BaseViewHolder, item: CategoryBean) {
        // Collapsed categories hide the nested list and skip building its adapter.
        if (!item.isExpand) {
            helper.setGone(R.id.rvActivity, true)
            return
        }
        helper.setGone(R.id.rvActivity, false)
        bindActivities(
            helper, item, helper.getView(R.id.rvActivity)
        )
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
    }
}
