package app.selectmulti

import android.widget.SeekBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norroren.timeRecorder.activity.selectMultiActivity.MultiActivityBean
import com.norroren.timerecorder.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The chosen activities with a share (progress, in percent) each. The span of totalTimeSpan ms from
 * startTime is cut in list order, back to back, each activity taking its share of the sum of all
 * shares; rows can be dragged to change the order.
 */
class MultiActivityAdapter(
    private val investedTime: Long,
    private val startTime: Long,
    private val totalTimeSpan: Long
) : BaseQuickAdapter<MultiActivityBean, BaseViewHolder>(R.layout.item_list_multi_activity), DraggableModule {

    override fun convert(holder: BaseViewHolder, item: MultiActivityBean) {
        val format = SimpleDateFormat("HH:mm", Locale.CHINA)
        holder.setText(R.id.tvName, item.name)
        item.categoryColor?.let { holder.setTextColor(R.id.tvName, it) }
        holder.setText(R.id.tvTime, format.format(Date(item.startTime ?: startTime)) + " - " + format.format(Date(item.endTime ?: startTime)))
        holder.setText(R.id.tvProgress, "${item.progress.toInt()}%")
        val seekBar = holder.getView<SeekBar>(R.id.seekBar)
        seekBar.setOnSeekBarChangeListener(null)
        seekBar.progress = item.progress.toInt()
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(bar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) setProgress(item, progress.toFloat())
            }

            override fun onStartTrackingTouch(bar: SeekBar) {}

            override fun onStopTrackingTouch(bar: SeekBar) = notifyDataSetChanged()
        })
    }

    /** Sets one activity's share and works out the times of all. */
    fun setProgress(item: MultiActivityBean, progress: Float) {
        item.progress = progress
        updateTimes()
    }

    /** A new list: without any share yet, each activity gets an equal share. */
    override fun setNewData(data: MutableList<MultiActivityBean>?) {
        val list = data?.toMutableList() ?: mutableListOf()
        if (list.all { it.progress <= 0f }) list.forEach { it.progress = 100f / list.size }
        super.setNewData(list)
        updateTimes()
    }

    /** Back to back from startTime; the last activity with a share ends at the end of the span. */
    fun updateTimes() {
        val total = data.sumOf { it.progress.toDouble() }
        val last = data.indexOfLast { it.progress > 0f }
        var start = startTime
        data.forEachIndexed { i, it ->
            val part = if (total > 0) (totalTimeSpan * it.progress / total).toLong() else 0L
            it.startTime = start
            it.endTime = if (i == last) startTime + totalTimeSpan else start + part
            start = it.endTime!!
        }
    }
}
