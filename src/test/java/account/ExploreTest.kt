/*
 * Runs the About, Feedback and Web activities under Robolectric against an AccountWorld that is
 * started before each test and stopped after it. The privacy test follows the intent that About
 * starts into a WebActivity it builds itself, then checks that page's title and loaded URL. The
 * feedback test waits for the confirmation dialog, then checks the image insert that the shadow
 * content resolver recorded and the dialog's message.
 */
package account

import android.provider.MediaStore
import android.view.View
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.norroren.timeRecorder.explore.AboutActivity
import com.norroren.timeRecorder.explore.FeedbackActivity
import com.norroren.timeRecorder.explore.WebActivity
import com.norroren.timerecorder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** About (privacy page), feedback (QR image to the gallery) and the web page. */
@RunWith(RobolectricTestRunner::class)
class ExploreTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own world and server.
     */
    private val world = AccountWorld()

    @Before
    fun setUp() = world.start()

    @After
    fun tearDown() = world.stop()

    @Test
    fun privacyEntryOpensThePageWhichShowsIt() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.findViewById<View>(R.id.btnPrivacy).performClick()
        // The shadow records the started intent without launching anything, so the test builds
        // WebActivity from that same intent below.
        val intent = shadowOf(about).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        assertEquals("https://www.appmaker.example/protocol/privacy.html", intent.getStringExtra("url"))

        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.privacy_police), web.title.toString())
        assertEquals("https://www.appmaker.example/protocol/privacy.html", shadowOf(web.findViewById<WebView>(R.id.web)).lastLoadedUrl)
    }

    @Test
    fun feedbackSavesTheQrImageAndSaysSo() {
        val feedback = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        feedback.findViewById<View>(R.id.btnSave).performClick()
        // The save finishes asynchronously, and waitFor keeps idling the main looper until the
        // dialog shows; reading the inserts any earlier could find none.
        world.waitFor("the saved dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // Every insert the resolver saw is kept, so one match on both the images URI and the
        // display name is enough.
        val inserted = shadowOf(feedback.contentResolver).insertStatements
        assertTrue(inserted.any {
            it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI &&
                it.contentValues.getAsString(MediaStore.Images.ImageColumns.DISPLAY_NAME) == "时间账本开发者微信二维码.png"
        })
        assertEquals(
            feedback.getString(R.string.wechat_qr_code_already_save_to_photo_album),
            ShadowDialog.getLatestDialog().findViewById<android.widget.TextView>(android.R.id.message).text.toString()
        )
    }
}
