package statistics

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.ServerConfig
import app.attrs.NetworkClient
import app.login.UserApi
import app.login.UserRepository
import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.LoginActivity
import com.norroren.timeRecorder.login.User
import com.norroren.timeRecorder.statistics.main.StatisticsActivity
import com.norroren.timerecorder.R
import jxl.Workbook
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import statistics.StatTestEnv.record
import statistics.StatTestEnv.rows
import statistics.StatTestEnv.waitFor
import stubs.server.ServerStandIn
import java.io.File

/**
 * The export from the statistics screen (stat-type dialog, tvExport): logged out it asks
 * for login; a non-member gets the membership dialog; a member (made one here by a test-only
 * UserApi whose user has userType 1) gets an .xls of the day's two records and the open-file
 * dialog.
 */
@RunWith(RobolectricTestRunner::class)
class ExportTest {
    /** Test-only account server: the user it reports has [userType] (1 = member). */
    class TestUserApi(var userType: Int) : UserApi {
        /**
         * A new User is built on every call from the current userType, so a change made by login()
         * shows in the next answer.
         */
        private fun user() = User("1", "tester", "", "token", userType, null)
        /**
         * Every method answers code 200 at once from flowOf, with no network involved.
         */
        override fun quickLogin(phone: String, code: String): Flow<BaseResponse<User?>> = flowOf(BaseResponse("", 200, user()))
        override suspend fun updateUser(user: User) {}
        override fun getUserInfo(): Flow<BaseResponse<User?>> = flowOf(BaseResponse("", 200, user()))
        override fun logout(): Flow<BaseResponse<Unit>> = flowOf(BaseResponse("", 200, Unit))
        override fun cancelAccount(): Flow<BaseResponse<Unit>> = flowOf(BaseResponse("", 200, Unit))
        override suspend fun getCurrentUser(): User? = user()
        override fun sendVerifyCode(phone: String): Flow<BaseResponse<Unit>> = flowOf(BaseResponse("", 200, Unit))
    }

    /**
     * Starts as a non-member (0); the same instance goes into Koin, so changing userType later
     * changes what the screen is told.
     */
    private val userApi = TestUserApi(0)

    @Before
    fun setUp() {
        StatTestEnv.start()
        // Declared after StatTestEnv.start so that Koin exists; this instance takes the place of
        // the app's UserApi.
        GlobalContext.get().declare<UserApi>(userApi)
        // Colours are packed ARGB; 0xff0000ff is the Long 4278190335, which is past Int.MAX_VALUE,
        // so toInt() wraps it to -16776961.
        val work = StatTestEnv.category("work", 0xff0000ff.toInt())
        val life = StatTestEnv.category("life", 0xff00ff00.toInt())
        val makePpt = StatTestEnv.activity("make_ppt", work, "office_worker_male", 0xff0000ff.toInt())
        val eating = StatTestEnv.activity("eating", life, "cooking", 0xff00ff00.toInt())
        // Both records fall on today: eating from 9 to 10 and make_ppt from 10 to 13. These are
        // the two day rows and the two sheet rows checked later.
        record(eating, "eating", life, daysAgo = 0, hours = 1, startHour = 9)
        record(makePpt, "make_ppt", work, daysAgo = 0, hours = 3, startHour = 10)
    }

    @After
    fun tearDown() = StatTestEnv.stop()

    private fun export(): StatisticsActivity {
        val activity = Robolectric.buildActivity(StatisticsActivity::class.java).setup().get()
        // The export should contain both records, so the test waits until the day page shows them
        // before opening the menu.
        waitFor("rows") { rows(activity.activityStatFragment.dayFragment).size == 2 }
        activity.onMenuItemSelected(R.id.action_more_stat)
        activity.activityTypeDialog!!.findViewById<View>(R.id.tvExport)!!.performClick()
        return activity
    }

    /**
     * Sets the type on both the fake API and the stored user, so the server answer and the local
     * user agree.
     */
    private fun login(userType: Int) = runBlocking {
        userApi.userType = userType
        StatTestEnv.repo.saveUser(User("1", "tester", "", "token", userType, null))
    }

    @Test
    fun loggedOutExportAsksForLogin() {
        val activity = export()
        // peekNextStartedActivity leaves the intent in place for nextStartedActivity to take in
        // the assertion below.
        waitFor("login asked") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals(activity.getString(R.string.please_login), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aNonMemberGetsTheMembershipDialog() {
        login(userType = 0)
        val activity = export()
        waitFor("membership dialog") { activity.purchaseDialog?.isShowing == true }
        val dialog = activity.purchaseDialog!!
        assertEquals(activity.getString(R.string.export_data_function_are_membership_only),
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(activity.getString(R.string.purchase_membership), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun buyingFromTheMembershipDialogMakesAnOrderAndEndsUnpaid() {
        // The order goes to the stand-in server, pointed at through the app's own setting.
        val server = ServerStandIn()
        try {
            // Port 0 lets the server pick a free port; the address is saved through the app's own
            // setting and then becomes the base URL of a rebuilt Retrofit.
            val address = "http://127.0.0.1:${server.start(0)}"
            val token = runBlocking {
                StatTestEnv.repo.setServerAddress(address)
                ServerConfig.setBaseUrl(StatTestEnv.repo.getServerAddress())
                GlobalContext.get().declare(NetworkClient.createRetrofit())
                UserRepository().sendVerifyCode("13800138000").first()
                UserRepository().quickLogin("13800138000", server.codeFor("13800138000")!!).first().data!!.token
            }
            // userType 0 keeps the user a non-member, so export leads to the membership dialog.
            runBlocking { StatTestEnv.repo.saveUser(User("1", "tester", "", token, 0, null)) }
            val activity = export()
            waitFor("membership dialog") { activity.purchaseDialog?.isShowing == true }
            activity.purchaseDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitFor("the offer") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            waitFor("unpaid") { ShadowToast.showedToast("Payment not made: billing is a stand-in here") }
            // An order left unpaid must not turn the stored user into a member (1).
            assertNotEquals(1, runBlocking { StatTestEnv.repo.getUser() }!!.userType)
        } finally {
            // Stopped in finally, so a failed assertion does not leave the port open.
            server.stop()
        }
    }

    @Test
    fun aMemberExportsTheDaysRecordsToAnXls() {
        login(userType = 1)
        val activity = export()
        waitFor("export dialog") { activity.exportDialog?.isShowing == true }
        val dialog: AlertDialog = activity.exportDialog!!
        val message = dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        val prefix = activity.getString(R.string.file_already_save_to)
        assertTrue(message, message.startsWith(prefix))
        // The message is the prefix followed by the file's path.
        val file = File(message.removePrefix(prefix))
        assertTrue(file.path, file.exists() && file.name.endsWith(".xls") && file.parentFile!!.name == "export")
        assertEquals(activity.getString(R.string.open_file), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())

        val sheet = Workbook.getWorkbook(file).getSheet(0)
        // One header row plus the two records of the day.
        assertEquals(3, sheet.rows)
        fun row(r: Int) = (0 until sheet.columns).map { sheet.getCell(it, r).contents }
        assertEquals(listOf("活动", "类别", "备注", "开始时间", "结束时间", "持续时间"), row(0))
        // Sorted on the start-time column, so the test does not depend on the order of rows in the
        // sheet; on the same day "09" sorts before "10".
        val rows = listOf(row(1), row(2)).sortedBy { it[3] }
        assertEquals(listOf("eating", "life", ""), rows[0].subList(0, 3))
        assertEquals(listOf("make_ppt", "work", ""), rows[1].subList(0, 3))
        assertTrue(rows[0][3], rows[0][3].endsWith("09:00:00") && rows[0][4].endsWith("10:00:00"))
        // make_ppt lasts 3 hours, so the duration may begin with 3 or with 180, depending on the
        // unit it is written in.
        assertTrue(rows[1][5], rows[1][5].startsWith("3 ") || rows[1][5].startsWith("180 "))

        // open it: the file goes out through the FileProvider as an Excel view intent
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        var open: android.content.Intent? = null
        // nextStartedActivity takes the intent off the queue, so it is kept in open once found.
        waitFor("open intent (toast: ${ShadowToast.getTextOfLatestToast()})") { open = shadowOf(activity).nextStartedActivity; open != null }
        open!!
        assertEquals(android.content.Intent.ACTION_VIEW, open!!.action)
        assertEquals("application/vnd.ms-excel", open!!.type)
        // The file leaves through a FileProvider under this authority rather than as a raw file
        // path.
        assertEquals("com.norroren.timerecorder.provider", open!!.data!!.authority)
    }
}
