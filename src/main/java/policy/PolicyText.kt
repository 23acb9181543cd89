/*
 * TextView extension that turns the whole string resource into one clickable link.
 */
package policy

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import app.util.getFormattedString
import com.norroren.timerecorder.R
import defaults.Browser

/** Shows the text as a link that opens the privacy policy page. */
fun TextView.setPolicyText(context: Context, textRes: Int) {
    val text = SpannableString(context.getString(textRes))
    // The span runs from 0 to length, so a tap anywhere on the text opens the policy.
    text.setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            Browser.openUrl(context, Browser.PRIVACY_URL, getFormattedString(R.string.privacy_police))
        }
    }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    setText(text)
    // Without LinkMovementMethod, the TextView would not pass taps on to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
}
