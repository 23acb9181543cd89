/*
 * Activity extensions over the activity picker layout, each a fresh findViewById per read. btnNext
 * and rlNext have the same names and ids as the category picker's accessors. A file picks one
 * package's pair by its import, and either pair resolves to the same R.id.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_select_activity

import android.app.Activity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.norroren.timeRecorder.views.SimpleSearchView
import com.norroren.timerecorder.R

// View accessors of layout activity_select_activity.xml, as kotlin-android-extensions made them.
inline val Activity.toolbar: Toolbar get() = findViewById<Toolbar>(R.id.toolbar)
/**
 * Typed as the app's SimpleSearchView, so its own members are reachable without a cast.
 */
inline val Activity.searchView: SimpleSearchView get() = findViewById<SimpleSearchView>(R.id.searchView)
inline val Activity.llPrompt: LinearLayout get() = findViewById<LinearLayout>(R.id.llPrompt)
inline val Activity.tvPrompt: TextView get() = findViewById<TextView>(R.id.tvPrompt)
inline val Activity.flContainer: FrameLayout get() = findViewById<FrameLayout>(R.id.flContainer)
inline val Activity.rlNext: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rlNext)
inline val Activity.btnNext: Button get() = findViewById<Button>(R.id.btnNext)
