/*
 * openUrl passes a page address and title to WebActivity as the "url" and "title" extras;
 * PRIVACY_URL is one such address.
 */
package defaults

import android.content.Context
import android.content.Intent
import com.norroren.timeRecorder.explore.WebActivity

/** Opens web pages in the app's own WebActivity. */
object Browser {
    const val PRIVACY_URL = "https://www.appmaker.example/protocol/privacy.html"

    @JvmStatic
    fun openUrl(context: Context, url: String, title: String) {
        context.startActivity(
            Intent(context, WebActivity::class.java)
                .putExtra("url", url)
                .putExtra("title", title)
        )
    }
}
