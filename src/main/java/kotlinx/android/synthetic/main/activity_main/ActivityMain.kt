/*
 * Lookups for three views of the main layout. Each is repeated on every property read and is valid
 * only once the layout is set.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_main

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.norroren.timerecorder.R

// View accessors of layout activity_main.xml, as kotlin-android-extensions made them.
inline val Activity.btnTimeline: TextView get() = findViewById<TextView>(R.id.btnTimeline)
/**
 * An ImageView, unlike the two TextView buttons beside it.
 */
inline val Activity.btnAddRecord: ImageView get() = findViewById<ImageView>(R.id.btnAddRecord)
inline val Activity.btnExplore: TextView get() = findViewById<TextView>(R.id.btnExplore)
