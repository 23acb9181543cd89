/*
 * Fragment extensions for the records list and its SmartRefreshLayout, resolved through
 * requireView() on each read.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_time_records

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norroren.timerecorder.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout

// View accessors of layout fragment_time_records.xml, as kotlin-android-extensions made them.
inline val Fragment.rvRecords: RecyclerView get() = requireView().findViewById<RecyclerView>(R.id.rvRecords)
/**
 * Throws IllegalStateException through requireView() if read before the view exists or after it is
 * destroyed.
 */
inline val Fragment.smartRefreshLayout: SmartRefreshLayout
    get() = requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
