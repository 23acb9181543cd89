/*
 * Extension properties that find the code-verify screen's views by id on the activity. Each read
 * runs findViewById again, so they work only after the content view is set. Repeated use in one
 * method should keep the view in a local.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_login_code_verify

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norroren.timerecorder.R

// View accessors of layout activity_login_code_verify.xml, as kotlin-android-extensions made them.
inline val Activity.tvResendCode: TextView get() = findViewById<TextView>(R.id.tvResendCode)
inline val Activity.tvCodeSentTo: TextView get() = findViewById<TextView>(R.id.tvCodeSentTo)
/**
 * edPlaceHolder is the only EditText here, so it alone takes typed input. The four tvCode cells
 * are TextViews.
 */
inline val Activity.edPlaceHolder: EditText get() = findViewById<EditText>(R.id.edPlaceHolder)
inline val Activity.llCode: LinearLayout get() = findViewById<LinearLayout>(R.id.llCode)
inline val Activity.tvCode1: TextView get() = findViewById<TextView>(R.id.tvCode1)
inline val Activity.tvCode2: TextView get() = findViewById<TextView>(R.id.tvCode2)
inline val Activity.tvCode3: TextView get() = findViewById<TextView>(R.id.tvCode3)
inline val Activity.tvCode4: TextView get() = findViewById<TextView>(R.id.tvCode4)
