/*
 * Exercises the Mine page hosted in a bare activity, with a logged-out state, the entry buttons, a
 * membership purchase that is not paid, log out and account closing in the settings, and the
 * server switch. Logins go through AccountWorld straight to the test server and the shared
 * repository, and the page is checked through its nickname text and button visibility. Each wait
 * idles the main looper, because the page and the settings update asynchronously.
 */
package account

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.norroren.timeRecorder.explore.AboutActivity
import com.norroren.timeRecorder.explore.FeedbackActivity
import com.norroren.timeRecorder.explore.settings.SettingsActivity
import com.norroren.timeRecorder.login.LoginActivity
import com.norroren.timerecorder.R
import explore.mine.MineFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Issues 15 and 14: the Mine page, log out, close account, switch server, buying membership. */
@RunWith(RobolectricTestRunner::class)
class MineTest {
    private val world = AccountWorld()

    @Before
    fun setUp() = world.start()

    @After
    fun tearDown() = world.stop()

    private fun string(id: Int) = RuntimeEnvironment.getApplication().getString(id)

    /**
     * The theme is set on the activity before setup so that the fragment's views inflate under
     * AppTheme; commitNow adds the fragment at once, so its views can be found as soon as this
     * returns.
     */
    private fun showMine(): AppCompatActivity {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val host = controller.setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, MineFragment()).commitNow()
        return host
    }

    private fun AppCompatActivity.nickname() = findViewById<TextView>(R.id.tvNickname).text.toString()

    /**
     * Idles the looper so the click's navigation has run, then takes the started intent; because
     * that removes it, each call sees only the activity its own click opened.
     */
    private fun AppCompatActivity.clickAndGetStarted(id: Int): String? {
        findViewById<View>(id).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity?.component?.className
    }

    @Test
    fun loggedOutAsksForLogin() {
        val mine = showMine()
        // Without a stored user, the nickname field shows the login prompt instead of a name.
        world.waitFor("click_here_to_login") { mine.nickname() == string(R.string.click_here_to_login) }
        // Buying needs a login, so the only result is the please_login toast.
        mine.findViewById<View>(R.id.btnBuyMembership).performClick()
        world.waitFor("please_login") { ShadowToast.showedToast(string(R.string.please_login)) }
        mine.findViewById<View>(R.id.llAvatar).performClick()
        var started: String? = null
        world.waitFor("login opened") { shadowOf(mine).nextStartedActivity?.component?.className?.also { started = it } != null }
        assertEquals(LoginActivity::class.java.name, started)
    }

    @Test
    fun nicknameEntriesAndUnpaidMembership() {
        // The user is stored before the page is shown, so the page finds it when it loads.
        world.logIn()
        val mine = showMine()
        world.waitFor("nickname") { mine.nickname() == "user8000" }
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.btnBuyMembership).visibility)
        assertEquals(View.GONE, mine.findViewById<View>(R.id.ivVIP).visibility)

        // Targets are compared by their fully qualified class names, in the order the buttons are
        // clicked.
        assertEquals("com.norroren.timeRecorder.category.categoryList.CategoryListActivity", mine.clickAndGetStarted(R.id.btnEditCategory))
        assertEquals("com.norroren.timeRecorder.statistics.main.StatisticsActivity", mine.clickAndGetStarted(R.id.btnStatistics))
        assertEquals("com.norroren.timeRecorder.explore.fourQuadrant.FourQuadrantActivity", mine.clickAndGetStarted(R.id.btnFourQuadrant))
        assertEquals("com.norroren.timeRecorder.plan.planList.PlanListActivity", mine.clickAndGetStarted(R.id.btnPlan))
        assertEquals(FeedbackActivity::class.java.name, mine.clickAndGetStarted(R.id.btnFeedback))
        assertEquals(AboutActivity::class.java.name, mine.clickAndGetStarted(R.id.btnAbout))
        assertEquals(SettingsActivity::class.java.name, mine.clickAndGetStarted(R.id.btnSettings))

        // Buy: the offer, then the membership dialog, then the order and the payment step.
        mine.findViewById<View>(R.id.btnBuyMembership).performClick()
        world.waitFor("the offer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        world.waitFor("the membership dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The order is made but not paid, and the toast with this exact text marks the end of the
        // purchase attempt.
        world.waitFor("unpaid") { ShadowToast.showedToast("Payment not made: billing is a stand-in here") }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Idle, a short sleep, then idle again lets a late refresh post its result before the
        // checks below, so a membership that wrongly turned on would be seen.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, mine.findViewById<View>(R.id.btnBuyMembership).visibility)
        assertNotEquals(1, world.user()!!.userType)
    }

    @Test
    fun logOutThenCloseAccountThenSwitchServer() {
        val first = world.logIn()
        val mine = showMine()
        world.waitFor("nickname") { mine.nickname() == "user8000" }

        // Log out in the settings.
        var settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The settings fill in the login state asynchronously; the log-out button is visible only
        // once a user has been loaded.
        world.waitFor("settings ready") { settings.findViewById<View>(R.id.btnLogOut).visibility == View.VISIBLE }
        settings.findViewById<View>(R.id.btnLogOut).performClick()
        world.waitFor("logged out") { settings.isFinishing }
        world.waitFor("click_here_to_login") { mine.nickname() == string(R.string.click_here_to_login) }
        assertNull(world.user())
        // After logging out, the server answers 1003 for the old token.
        assertEquals(1003, world.infoCode(first.token))

        // Close the account: the server forgets the user, a new login is a new user.
        val second = world.logIn()
        // Logging the same phone in again gives the same id, so logging out does not delete the
        // account on the server.
        assertEquals(first.id, second.id)
        settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.btnCloseAccount).performClick()
        world.waitFor("confirm dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        world.waitFor("account closed") { ShadowToast.showedToast(string(R.string.close_account_succeed)) }
        assertNull(world.user())
        world.waitFor("login row") { settings.findViewById<View>(R.id.btnLogin).visibility == View.VISIBLE }
        // The closed account's token also gets 1003, and the next login gets a new id because the
        // server no longer knows the user.
        assertEquals(1003, world.infoCode(second.token))
        assertNotEquals(second.id, world.logIn().id)
        // The world's logIn only stores the user; posting the event makes the Mine page reload it,
        // as the verify page's login would.
        org.greenrobot.eventbus.EventBus.getDefault().post(verifycode.LoginSuccessEvent())

        // Switch server (long press on the avatar): the test server is chosen and stored.
        world.waitFor("nickname") { mine.nickname() == "user8000" }
        // A long press on the avatar opens the server choice dialog.
        mine.findViewById<View>(R.id.llAvatar).performLongClick()
        world.waitFor("env dialog") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val env = ShadowDialog.getLatestDialog() as AlertDialog
        env.findViewById<android.widget.RadioButton>(R.id.rbTest)!!.isChecked = true
        // In this dialog the negative button applies the chosen server, as the wait for the new
        // base URL below shows.
        env.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Switching sets the base URL, clears the stored user and resets the page to the login
        // prompt.
        world.waitFor("switched") { app.ServerConfig.getBaseUrl() == "https://test.example" }
        world.waitFor("user cleared") { world.user() == null && mine.nickname() == string(R.string.click_here_to_login) }
        assertEquals("https://test.example", kotlinx.coroutines.runBlocking { world.repo.getServerAddress() })
        // The Retrofit that Koin now holds was rebuilt for the new address; its base URL carries a
        // trailing slash, which the stored address does not.
        assertEquals("https://test.example/", org.koin.core.context.GlobalContext.get().get<retrofit2.Retrofit>().baseUrl().toString())
    }
}
