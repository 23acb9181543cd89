/*
 * Backs a settings screen: each on* handler receives a user action, persists the change through
 * the injected AppRepository or UserApi inside a launched coroutine, and then pushes formatted
 * text or flags back to SettingsView. onViewInitialized must run first. It stores the navigator
 * and fills every control, and a successful account closure calls it again to redraw the screen as
 * logged out. The clear actions delete stored data, post ActivitiesChangedEvent on EventBus and
 * then ask the view to refresh.
 */
package settings

import app.AppLog
import app.ExtrasReader
import app.attrs.NetworkClient
import app.common.AppRepository
import app.login.UserApi
import app.util.getFormattedString
import app.withMain
import com.norroren.timerecorder.R
import com.umeng.umcrash.UMCrash
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import utils.ViewPagerExt
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class SettingsPresenter(private val view : SettingsView)
    : BasePresenter(view), KoinComponent {

    private val activityService: AppRepository by inject()
    private val userService : UserApi by inject()
    /**
     * A custom getter builds a new formatter on every access, so no SimpleDateFormat instance is
     * shared between the coroutines that format times.
     */
    private val timeFormat get() = SimpleDateFormat("HH:mm", Locale.CHINA)
    /**
     * Set only in onViewInitialized; onConfirmCloseAccount reads it, so that handler fails if it
     * runs before initialization.
     */
    private lateinit var navigator : ExtrasReader

    private fun initConfirmResetDialog() {

        launchIo {

            val lastRecordTime = activityService.getLastRecordTime()
            val result = timeFormat.format(lastRecordTime)

            launchIn {

                view.showLastRecordTime(result)

            }
        }

    }

    private suspend fun initLogOutBtn() {

        // if not logged in
        if (userService.getCurrentUser() == null) {

            launchMain {
                view.hideLogOutBtn()
                view.showLoginBtn()
            }
        }
    }

    /**
     * Copies the stored time into a fresh Calendar before reading it, so the caller's instance is
     * left untouched; a stored 06:30 yields setStatTime(6, 30).
     */
    private fun initStatTimePicker(statStartTime: Calendar) {

        val calendar = Calendar.getInstance()
        calendar.time = statStartTime.time
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)

        launchMain {

            view.setStatTime(hour, minute)
        }
    }

    private suspend fun initSwitchIcon() {

        val result = activityService.isUseIcon()

        launchMain {

            view.setSwitchIcon(result)
        }

    }

    /**
     * The quadrant switch is turned on exactly when at least one activity exists.
     */
    private fun initSwitchQuadrant() {

        launchIo {

            val isOpen = activityService.hasAnyActivity()
            launchIn {

                view.setOpenQuadrant(isOpen)
            }
        }
    }

    private suspend fun updateSelectActivityMode() {
        // Codes 1 to 4 pick their labels; any other value, including 0, shows R.string.none. For
        // example, mode 3 shows the picker label.
        val modeText = when (activityService.getSelectActivityMode()) {
            1 -> R.string.list
            2 -> R.string.expand
            3 -> R.string.picker
            4 -> R.string.grid
            else -> R.string.none
        }

        withMain {
            view.setSelectActivityModeText(modeText.getFormattedString())
        }
    }

    private fun updateStatStartTime(statStartTime: Calendar) {

        val result = timeFormat.format(statStartTime.time.time)

        launchMain {

            view.showStatStartTime(result)
        }
    }

    private fun updateTimelineStyle() {

        launchIo {

            val isTable = activityService.isShowTable()

            launchIn {

                view.setTimelineStyleText(
                    if (isTable) R.string.table.getFormattedString()
                    else R.string.list.getFormattedString()
                )
            }

        }
    }

    /**
     * The stat start time is read once and passed to both the label and the picker. The suspend
     * calls inside let run in sequence, but the three calls after that block each start their own
     * coroutine, so the order of view updates across them is not fixed.
     */
    override fun onViewInitialized(navigator : ExtrasReader) {

        this.navigator = navigator

        launchIo {

            activityService.getDefaultStatStartTime().let {

                updateStatStartTime(it)


                initStatTimePicker(it)

               initSwitchIcon()

               updateSelectActivityMode()

               initLogOutBtn()

            }
        }

        initConfirmResetDialog()

        updateTimelineStyle()

        initSwitchQuadrant()
    }

    /**
     * Activities, time records and plans are all removed before the toast, the cleared flag and
     * the change event, so listeners reload from empty tables.
     */
    override fun onClearActivities() {

        launchIo {
            activityService.deleteAllActivities()
            activityService.deleteAllTimeRecords()
            activityService.deleteAllPlans()

            showToast(R.string.all_the_activities_has_been_deleted)

            activityService.setActivityClearedByUser()

            EventBus.getDefault().post(ActivitiesChangedEvent())

            launchIn {

                view.refreshData()
            }
        }
    }

    /**
     * must remove category in time record
     */
    override fun onClearCategories() {

        launchIo {

            // Category fields are nulled and saved on every time record before the categories are
            // deleted, so no record keeps the id or colour of a missing category.
            activityService.getAllTimeRecords().forEach {

                it.categoryColor = null
                it.categoryId = null
                activityService.updateTimeRecord(it)
            }

            // All activities are cleared in memory first and then saved one by one. With an empty
            // list nothing is updated, but categories are still deleted and the toast still shows.
            activityService.getAllActivities().let {

                it.forEach { activity ->

                    activity.categoryId = null
                    activity.categoryName = null
                    activity.categoryColor = null
                }
                it.forEach { activity -> activityService.updateActivity(activity) }

                activityService.deleteAllCategories()

                showToast(R.string.all_the_categories_has_been_deleted)
            }

            EventBus.getDefault().post(ActivitiesChangedEvent())

            launchIn { view.refreshData()  }
        }
        
    }

    override fun onClearTimeRecords() {

        launchIo {

            activityService.deleteAllTimeRecords()

            showToast(R.string.all_the_time_records_has_been_deleted)

            EventBus.getDefault().post(ActivitiesChangedEvent())

            launchIn { view.refreshData() }

        }
    }

    override fun onConfirmCloseAccount() {

        launchIo {

            userService.getCurrentUser().let {

                if (it == null) {

                    withMain {
                        view.showLoginPage()
                        view.showMessage(R.string.please_login)
                    }
                    // Ends the whole coroutine, so cancelAccount is never called without a user.
                    return@launchIo
                }

                userService.cancelAccount()
                    .flowOn(Dispatchers.IO)
                    .catch {

                        // An offline failure shows its own message, or an empty string if it has
                        // none; any other error shows the generic retry message. Both cases are
                        // logged and the user is kept.
                        if (it is NetworkClient.NoNetworkException) {

                            withMain { view.showError(it.message ?: "") }
                        } else {

                            withMain { view.showMessage(R.string.close_account_failed_please_try_again_later) }

                        }
                        AppLog.logInfo("onConfirmCloseAccount $it")

                    }.collect {

                        // Runs for each emitted value. It clears the local user, then re-runs
                        // onViewInitialized so initLogOutBtn finds no user and swaps the buttons.
                        activityService.clearUser()

                        launchIn {

                            view.showMessage(R.string.close_account_succeed)

                            onViewInitialized(navigator)
                        }
                    }
            }

        }

    }

    override fun onLogOut() {

        launchIo {

            // The server is told first, while the token is still sent; the local user is cleared
            // whatever it answers. A failed logout is only logged and never reported to the user.
            userService.logout()
                .flowOn(Dispatchers.IO)
                .catch {
                    AppLog.logInfo(it.toString())

                    // Sends the throwable to UMCrash as a custom log tagged "onLogOut", in
                    // addition to the local log.
                    UMCrash.generateCustomLog(it, "onLogOut")
                }
                .collect {
                    AppLog.logInfo("logOut---response: $it")
                }

            // collect suspends until the flow finishes or its error is caught, so clearUser always
            // follows the server call rather than racing it.
            activityService.clearUser()

            withMain { view.showLoggingOut() }
        }
    }

    /**
     * Only persists the value; the view is not refreshed, as the switch already shows the new
     * state.
     */
    override fun onOpenQuadrantChanged(open: Boolean) {
        launchIo {

            activityService.setOpenQuadrant(open)
        }
    }

    override fun onResetLastRecordTime() {

        launchIo {

            // The new last record time is the current epoch milliseconds at the moment of reset.
            activityService.setLastRecordTime(System.currentTimeMillis())

            showToast(R.string.the_time_has_being_reset)

            launchIn {

                view.refreshData()
            }
        }
    }

    override fun onSelectActivityMode(mode: Int) {
        launchIo {

            // Saves the mode first, then re-reads it, so the label shows the stored value rather
            // than the raw argument.
            activityService.setSelectActivityMode(mode)
            updateSelectActivityMode()
        }
    }

    override fun onSelectTimelineStyle(isTable: Boolean) {

        launchIo {

            activityService.setShowTable(isTable)

            // updateTimelineStyle starts its own coroutine and reads the flag back. The event is
            // posted through ViewPagerExt, so the other pages can switch layout.
            updateTimelineStyle()

            ViewPagerExt.postEvent(TimelineStyleChangedEvent())
        }
    }

    override fun onStatTimeSelected(hour: Int, minute: Int) {

        // Keeps today's date and the current seconds and milliseconds; only the hour and minute
        // change. Picking 8 and 5 stores today at 08:05:ss as epoch millis and shows "08:05".
        val statStartTime = Calendar.getInstance()
        statStartTime.set(Calendar.HOUR_OF_DAY, hour)
        statStartTime.set(Calendar.MINUTE, minute)

        launchIo {

           activityService.setStatStartTime(statStartTime.time.time)
            val result = timeFormat.format(statStartTime.time)
            launchIn {

                view.showStatStartTime(result)
            }
        }
    }

    /**
     * Only persists the choice, as onOpenQuadrantChanged does.
     */
    override fun onUseIconChanged(useIcon: Boolean) {
        launchIo {

            activityService.setUseIcon(useIcon)
        }
    }
}
