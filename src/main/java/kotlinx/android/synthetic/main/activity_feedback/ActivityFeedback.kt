@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_feedback

import android.app.Activity
import android.widget.Button
import com.norroren.timerecorder.R

// View accessors of layout activity_feedback.xml, as kotlin-android-extensions made them.
inline val Activity.btnSave: Button get() = findViewById<Button>(R.id.btnSave)
