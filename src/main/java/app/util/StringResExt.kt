/*
 * Thin forwards to StringResKt for resource strings and colors, in both plain-call and extension
 * form.
 */
package app.util

import androidx.annotation.ColorRes
import androidx.annotation.StringRes

/** Kotlin forms of StringResKt: getFormattedString(id, args) and id.getFormattedString(args). */
fun getFormattedString(@StringRes str: Int, vararg formatArgs: Any): String = StringResKt.getFormattedString(str, *formatArgs)

@JvmName("formattedStringOf")
fun Int.getFormattedString(vararg formatArgs: Any): String = StringResKt.getFormattedString(this, *formatArgs)

fun getColorValue(@ColorRes colorRes: Int): Int = StringResKt.getColorValue(colorRes)

@JvmName("colorValueOf")
fun Int.getColorValue(): Int = StringResKt.getColorValue(this)
