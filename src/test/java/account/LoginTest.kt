/*
 * Walks the login flow on real activities: the protocol check and phone check come first, then the
 * verify page with a wrong code and then the right one. The code is read from the test server,
 * which receives it when the verify page starts, and the result is checked both on the page
 * (toast, finish, RESULT_OK) and in the repository's stored user.
 */
package account

import android.app.Activity
import android.content.Intent
import android.widget.CheckBox
import android.widget.EditText
import com.norroren.timeRecorder.login.LoginActivity
import com.norroren.timeRecorder.login.verifyCode.LoginCodeVerifyActivity
import com.norroren.timerecorder.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Log in: the phone checks, then the SMS code from the stand-in server's log. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val world = AccountWorld()

    @Before
    fun setUp() = world.start()

    @After
    fun tearDown() = world.stop()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    @Test
    fun phoneIsCheckedThenTheCodeLogsIn() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val phone = login.findViewById<EditText>(R.id.etPhone)
        val send = login.findViewById<android.view.View>(R.id.btnSendVerificationCode)

        phone.setText("13800138000")
        send.performClick()
        // The protocol box starts unchecked, so even a valid number is refused with this toast
        // first.
        world.waitFor("protocol toast") { ShadowToast.showedToast(string(R.string.please_check_the_protocol_first)) }

        login.findViewById<CheckBox>(R.id.cbLoginProtocol).isChecked = true
        phone.setText("12345")
        send.performClick()
        world.waitFor("invalid phone toast") { ShadowToast.showedToast(string(R.string.the_phone_is_invalid)) }

        phone.setText("13800138000")
        send.performClick()
        var next: Intent? = null
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next inside the condition instead of being read again.
        world.waitFor("verify page") { shadowOf(login).nextStartedActivity?.also { next = it } != null }
        assertEquals(LoginCodeVerifyActivity::class.java.name, next!!.component!!.className)
        assertEquals("13800138000", next!!.getStringExtra("phone"))

        val verifyController = Robolectric.buildActivity(LoginCodeVerifyActivity::class.java, next).setup()
        val verify = verifyController.get()
        // The code is requested as the verify page starts, so the test waits until the server has
        // recorded one for this phone.
        world.waitFor("the code in the server's log") { world.server.codeFor("13800138000") != null }
        val code = world.server.codeFor("13800138000")!!
        val input = verify.findViewById<EditText>(R.id.edPlaceHolder)

        // Picks a code that surely differs from the real one: "1111" when the real code is "0000",
        // otherwise "0000".
        input.setText(if (code == "0000") "1111" else "0000")
        world.waitFor("wrong code refused") { ShadowToast.showedToast(string(R.string.verify_failed)) }
        // A refused code must leave no stored user.
        assertNull(world.user())

        input.setText(code)
        // Success finishes the page, so isFinishing marks the end of the login.
        world.waitFor("logged in") { verify.isFinishing }
        assertEquals(string(R.string.verify_succeed), ShadowToast.getTextOfLatestToast())
        assertEquals(Activity.RESULT_OK, shadowOf(verify).resultCode)
        assertNotNull(world.user())
        assertEquals("user8000", world.user()!!.nickname)
    }
}
