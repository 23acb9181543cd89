/*
 * Puts the app.util view and string-resource helpers under the package util; each function
 * forwards its arguments unchanged to app.util or StringResKt, so any change in behaviour belongs
 * there.
 */
package util

import android.content.Context
import android.view.View
import android.widget.EditText
import app.util.StringResKt
import app.util.inflateView as appInflateView
import app.util.hide as appHide
import app.util.setCursorToEnd as appSetCursorToEnd
import app.util.setOnSingleClick as appSetOnSingleClick
import app.util.show as appShow

/** The app.util helpers under the package util, where some screens import them. */
fun getFormattedString(str: Int, vararg formatArgs: Any): String = StringResKt.getFormattedString(str, *formatArgs)

fun getColorValue(colorRes: Int): Int = StringResKt.getColorValue(colorRes)

fun View.show() = appShow()

fun View.hide() = appHide()

fun View.setOnSingleClick(action: (view: View) -> Unit) = appSetOnSingleClick(action)

fun EditText.setCursorToEnd(content: String) = appSetCursorToEnd(content)

fun inflateView(layoutResId: Int, context: Context): View = appInflateView(layoutResId, context)

/**
 * On the JVM this extension has the same signature as the top-level getFormattedString(Int, vararg
 * Any), so it needs its own JVM name; Kotlin callers still write getFormattedString.
 */
@JvmName("formattedStringOf")
fun Int.getFormattedString(vararg formatArgs: Any): String = StringResKt.getFormattedString(this, *formatArgs)

/**
 * Same JVM signature clash with the top-level getColorValue(Int).
 */
@JvmName("colorValueOf")
fun Int.getColorValue(): Int = StringResKt.getColorValue(this)
