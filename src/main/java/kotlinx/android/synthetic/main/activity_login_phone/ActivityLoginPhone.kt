/*
 * Activity extensions for the phone-login layout. Each getter calls findViewById on every read, so
 * the content view must be set first.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.activity_login_phone

import android.app.Activity
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.norroren.timerecorder.R

// View accessors of layout activity_login_phone.xml, as kotlin-android-extensions made them.
inline val Activity.tvLoginProtocol: TextView get() = findViewById<TextView>(R.id.tvLoginProtocol)
/**
 * Typed as TextView, so only TextView members are offered on this button without a cast.
 */
inline val Activity.btnSendVerificationCode: TextView get() = findViewById<TextView>(R.id.btnSendVerificationCode)
inline val Activity.etPhone: EditText get() = findViewById<EditText>(R.id.etPhone)
inline val Activity.cbLoginProtocol: CheckBox get() = findViewById<CheckBox>(R.id.cbLoginProtocol)
inline val Activity.llProtocol: LinearLayout get() = findViewById<LinearLayout>(R.id.llProtocol)
