/*
 * Extensions over the category picker layout, each a findViewById per read. btnNext and rlNext
 * repeat the names of activity_select_activity's properties, so importing both packages' versions
 * into one file gives a conflicting import.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_select_category

import android.app.Activity
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.norroren.timerecorder.R

// View accessors of layout activity_select_category.xml, as kotlin-android-extensions made them.
inline val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)
inline val Activity.mRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.mRecyclerView)
inline val Activity.tvMessage: TextView get() = findViewById<TextView>(R.id.tvMessage)
inline val Activity.rlNext: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlNext)
