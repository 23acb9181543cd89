/*
 * Gives the rest of the app one object for reading and writing its data: time records, activities,
 * categories and plans go through the DAOs of AppDatabase, while flags, settings, the saved user
 * and a few times are kept as key–value pairs in kvStorage. The class implements many feature
 * interfaces so each screen can depend on only the part it needs, and most methods forward
 * straight to a single DAO or kvStorage call. Every key–value write except setServerAddress goes
 * through the private edit helper, which batches the change and applies it. The login token is
 * held only in a field of this instance. Only hasAnyActivity switches to Dispatchers.IO itself;
 * the other suspend methods run on the caller's dispatcher.
 */
package app.common

import android.content.SharedPreferences
import app.AppLog
import storage.KvStorage
import app.selectmulti.SelectMultiEntry
import app.util.JsonUtils
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timeRecorder.login.User
import com.norroren.timeRecorder.plan.planList.PlanBean
import com.norroren.timeRecorder.repositories.databases.AppDatabase
import com.norroren.timeRecorder.timeRecord.list.model.TimeRecordBean
import defaults.ActivityEmitter
import activityDetails.ActivityRepository
import activity.search.ActivitySearchEntry
import app.category.CategoryEntry
import app.category2.CategoryStore
import app.timetable.TimetableEntry
import datasource.LocalDataSource
import datastore.LocalDataStore
import colorpicker.ColorPickerEntry
import planDetails.PlanDetailsEntry
import planlist.PlanListPresenter
import settings.SettingsStore
import timerecorder.activitylist.ActivityListEntry
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 数据管理
 */
class AppRepository(
	private val database: AppDatabase,
	private val kvStorage: KvStorage
) :
	defaults.ActivityEmitter,
	TimetableEntry,
	SettingsStore,
	PlanListPresenter,
	PlanDetailsEntry,
	ActivityListEntry,
	CategoryEntry,
	LocalDataSource,
	LocalDataStore,
	ActivitySearchEntry,
	CategoryStore,
	ColorPickerEntry,
	ActivityRepository,
	SelectMultiEntry {

	/**
	 * Held only in memory: set by saveUser or setToken and emptied by clearUser. getUser reads the
	 * stored JSON but does not refill this field, so it stays empty until one of those setters
	 * runs in this instance.
	 */
	private var token: String = ""


	/**
	 * These strings are the keys already stored on the device, so renaming one makes its saved
	 * value unreachable and the getter falls back to its default.
	 */
	companion object {
		const val KEY_IS_USE_ICON = "isUseIcon"
		const val KEY_LAST_RECORD_TIME = "lastRecordTime"
		const val KEY_IS_ADD_PROMPT_SHOWN = "isAddPromptShown"
		const val KEY_MODIFY_ACTIVITY_GUIDE_SHOWN = "modifyActivityGuideShown"
		const val KEY_PRIVACY_POLICY_SHOWN = "privacyPolicyShown"
		const val KEY_IS_OPEN_QUADRANT = "isOpenQuadrant"
		const val KEY_STAT_START_TIME = "statStartTime"
		const val KEY_User = "user"
		const val KEY_SELECT_ACTIVITY_MODE = "selectActivityMode"
		const val KEY_IS_SHOW_TABLE = "isShowTable"
		const val KEY_IS_ACTIVITY_CLEARED = "isActivityClearedByUser"
		const val KEY_SERVER_ADDRESS = "serverAddress"
	}


	/**
	 * Reads the flag that setOpenQuadrant writes, on the IO dispatcher, and gives false when it
	 * has never been set.
	 */
	override suspend fun hasAnyActivity(): Boolean {
		return withContext(Dispatchers.IO) {
			return@withContext kvStorage.getBoolean(KEY_IS_OPEN_QUADRANT, false)
		}
	}

	//是否显示表格
	suspend fun setShowTable(value: Boolean) {
		edit { putBoolean(KEY_IS_SHOW_TABLE, value) }
	}

	/**
	 * Gives false until setShowTable has stored a value.
	 */
	suspend fun isShowTable(): Boolean = kvStorage.getBoolean(KEY_IS_SHOW_TABLE, false)

	override suspend fun findActivityByName(name: String): ActivityBean? {
		return database.getActivityDao().getByName(name)
	}

	/**
	 * The first record ever made (the earliest start); getCurrentTimeRecord gives the newest.
	 */
	suspend fun getLatestTimeRecord(): TimeRecordBean? {
		return database.getTimeRecordDao().getFirst()
	}

	/**
	 * Inserts the activity (callers add new activities with it) and gives it its new id.
	 */
	override suspend fun getTotalTime(activity: ActivityBean): Long {
		// Writes the same new id into activity.id as insertActivity, but also returns it.
		return database.getActivityDao().insert(activity).also { activity.id = it }
	}

	override suspend fun getTimeRecords(activityId: Long): List<TimeRecordBean> {
		return database.getTimeRecordDao().getByActivityId(activityId)
	}

	override suspend fun insertActivity(activity: ActivityBean) {
		activity.id = database.getActivityDao().insert(activity)
	}

	override suspend fun updateActivity(activity: ActivityBean) {
		database.getActivityDao().update(activity)
	}

	/**
	 * Loads every activity row only to count them, so the cost grows with the table.
	 */
	suspend fun getActivityCount(): Int = getAllActivities().size

	override suspend fun insertTimeRecord(record: TimeRecordBean) {
		// The generated id is discarded here; use insertTimeRecord2 when the caller needs it.
		database.getTimeRecordDao().insert(record)
	}

	suspend fun clearUser() {
        // Putting null for a SharedPreferences key removes it, so getUser gives null afterwards.
        // The token assignment refers to this class's field, because Editor has no member with
        // that name, and it runs at once when the block runs.
        edit { putString(KEY_User, null); token = "" }
	}

	suspend fun getUser(): User? {
		// A missing user key yields null, and in that case no JSON parsing is attempted.
		val json = kvStorage.getString(KEY_User, null)
        AppLog.logInfo("getUser---json loaded: ${json != null}")

		return if (json != null) JsonUtils.fromJson(json, User::class) else null
	}

	suspend fun saveUser(user: User) {
		val json = JsonUtils.toJson(user)
		// The token is taken before the JSON is stored, so getToken reflects the new user even
		// while the write is still pending.
		this.token = user.token
        AppLog.logInfo("saveUser---json saved")
		edit { putString(KEY_User, json) }
	}

	fun getToken(): String = this.token

	fun setToken(token: String) {
		this.token = token
	}

	suspend fun getPlanById(planId: Long): PlanBean? {
		return database.getPlanDao().getById(planId)
	}

	suspend fun getAllActivities(): List<ActivityBean> {
		return database.getActivityDao().getAll()
	}

	suspend fun getTimeRecordsByCategoryId(categoryId: Long): List<TimeRecordBean> {
		return database.getTimeRecordDao().getByCategoryId(categoryId)
	}

	suspend fun getActivityById(activityId: Long): ActivityBean? {
		return database.getActivityDao().getById(activityId)
	}

	suspend fun getCategoryByName(name: String): CategoryBean? {
		return database.getCategoryDao().getByName(name)
	}

	suspend fun deleteAllActivities() {
		database.getActivityDao().clearAll()
	}

	suspend fun deleteAllTimeRecords() {
		database.getTimeRecordDao().deleteAll()
	}

	suspend fun deleteAllPlans() {
		database.getPlanDao().deleteAll()
	}

	suspend fun insertTimeRecord2(timeRecord: TimeRecordBean): Long {
		return database.getTimeRecordDao().insert(timeRecord)
	}

	/**
	 * Simply delegates to insertTimeRecord2, so it inserts into the local table and returns the
	 * new row id.
	 */
	suspend fun insert2RemoteSub(timeRecord: TimeRecordBean): Long = insertTimeRecord2(timeRecord)

	suspend fun insertPlan(plan: PlanBean): Long {
		return database.getPlanDao().insert(plan)
	}

	suspend fun getLastRecordTime(): Long {
		// -1 means no record time has been saved yet, so callers must treat it as unset rather
		// than as a timestamp.
		return kvStorage.getLong(KEY_LAST_RECORD_TIME, -1L)
	}

	suspend fun setLastRecordTime(time: Long) {
		edit { putLong(KEY_LAST_RECORD_TIME, time) }
	}

	suspend fun getSelectActivityMode(): Int {
		// Falls back to mode 4 when no mode has been stored.
		return kvStorage.getInt(KEY_SELECT_ACTIVITY_MODE, 4)
	}

	suspend fun setSelectActivityMode(mode: Int) {
		edit { putInt(KEY_SELECT_ACTIVITY_MODE, mode) }
	}

	//是否已修改活动 - true -> 表示修改了
	suspend fun isActivityClearedByUser(): Boolean {
		return kvStorage.getBoolean(KEY_IS_ACTIVITY_CLEARED, false)
	}

	//是否已修改活动 - true -> 表示修改了
	suspend fun setActivityClearedByUser() {
		// Only ever stores true; nothing in this class sets the flag back to false.
		edit { putBoolean(KEY_IS_ACTIVITY_CLEARED, true) }
	}

	suspend fun getAllTimeRecords(): List<TimeRecordBean> {
		return database.getTimeRecordDao().getAll()
	}

	suspend fun queryTimeRecords(activityId: Long, startTime: Long, endTime: Long): List<TimeRecordBean> {
		return database.getTimeRecordDao().getByActivityBetween(activityId, startTime, endTime)
	}

	/**
	 * With nothing stored this gives today at 08:00:00.000; otherwise it gives today at the stored
	 * hour and minute.
	 */
	suspend fun getDefaultStatStartTime(): Calendar = getStatStartTime(KEY_STAT_START_TIME, 8)

	/**
	 * Only the stored time of day is kept; it is moved onto today's date. For example, 22:30
	 * stored on an earlier day gives today at 22:30:00.000. Minutes come from the stored value.
	 * When the stored value is -1 (unset), the result is today at defaultHour:00:00.000.
	 */
	suspend fun getStatStartTime(key: String, defaultHour: Int): Calendar {
		val time = kvStorage.getLong(key, -1L)
		val nowCalendar = Calendar.getInstance()

		return if (time != -1L) {
			Calendar.getInstance().apply {
				// Loading the stored millis fills every field, including hour and minute; the date
				// fields are then replaced with today's values.
				this.time = Date(time)
				set(Calendar.YEAR, nowCalendar.get(Calendar.YEAR))
				set(Calendar.MONTH, nowCalendar.get(Calendar.MONTH))
				set(Calendar.DAY_OF_MONTH, nowCalendar.get(Calendar.DAY_OF_MONTH))
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
			}
		} else {
			// This branch changes and returns the very Calendar read for "now", so its current
			// hour and minutes are overwritten.
			nowCalendar.apply {
				set(Calendar.HOUR_OF_DAY, defaultHour)
				set(Calendar.MINUTE, 0)
				set(Calendar.SECOND, 0)
				set(Calendar.MILLISECOND, 0)
			}
		}
	}

	suspend fun setOpenQuadrant(b: Boolean) {
		edit { putBoolean(KEY_IS_OPEN_QUADRANT, b) }
	}

	suspend fun isUseIcon(): Boolean {
		// Unlike the other flags, this one defaults to true, so icons are used until the user
		// turns them off.
		return kvStorage.getBoolean(KEY_IS_USE_ICON, true)
	}

	suspend fun setUseIcon(b: Boolean) {
		edit { putBoolean(KEY_IS_USE_ICON, b) }
	}

	/**
	 * Another name for isAddPromptShown that reads the same key.
	 */
	suspend fun getIsAddActivityGuideShown(): Boolean = isAddPromptShown()

	suspend fun isAddPromptShown(): Boolean {
		return kvStorage.getBoolean(KEY_IS_ADD_PROMPT_SHOWN, false)
	}

	suspend fun setAddPromptShown(b: Boolean) {
		edit { putBoolean(KEY_IS_ADD_PROMPT_SHOWN, b) }
	}

	suspend fun isModifyActivityGuideShown(): Boolean {
		return kvStorage.getBoolean(KEY_MODIFY_ACTIVITY_GUIDE_SHOWN, false)
	}

	suspend fun isPrivacyPolicyShown(): Boolean {
		return kvStorage.getBoolean(KEY_PRIVACY_POLICY_SHOWN, false)
	}

	suspend fun setModifyActivityGuideShown(b: Boolean) {
		edit { putBoolean(KEY_MODIFY_ACTIVITY_GUIDE_SHOWN, b) }
	}

	suspend fun setPrivacyPolicyShown(b: Boolean) {
		edit { putBoolean(KEY_PRIVACY_POLICY_SHOWN, b) }
	}

	suspend fun getAllCategories(): List<CategoryBean> {
		return database.getCategoryDao().getAll()
	}

	suspend fun queryTimeRecordsByPeriod(categoryId: Long, startTime: Long, endTime: Long): MutableList<TimeRecordBean> {
		// The DAO's result is returned as-is, as a mutable list.
		return database.getTimeRecordDao().getByCategoryBetween(categoryId, startTime, endTime)
	}

	suspend fun getAllPlans(): List<PlanBean> {
		return database.getPlanDao().getAll()
	}

	suspend fun insertCategory(category: CategoryBean): Long {
		return database.getCategoryDao().insert(category)
	}

	override suspend fun getCategory(categoryId: Long): CategoryBean? {
		return database.getCategoryDao().getById(categoryId)
	}

	suspend fun updatePlan(plan: PlanBean) {
		database.getPlanDao().update(plan)
	}

	suspend fun deletePlan(plan: PlanBean) {
		database.getPlanDao().delete(plan)
	}

	suspend fun getTimeRecordsBetween(startTime: Long, endTime: Long): MutableList<TimeRecordBean> {
		return database.getTimeRecordDao().getBetween(startTime, endTime)
	}

	override suspend fun saveTimeRecords(timeRecords: MutableList<TimeRecordBean>) {
		// Only updates rows that already exist; records that were never inserted are not added by
		// this call.
		database.getTimeRecordDao().updateAll(timeRecords)
	}

	suspend fun deleteAllCategories() {
		return database.getCategoryDao().deleteAll()
	}

	suspend fun updateCategory(category: CategoryBean) {
		return database.getCategoryDao().update(category)
	}

	suspend fun deleteCategory(category: CategoryBean) {
		database.getCategoryDao().delete(category)
	}

	//搜索活动
	suspend fun findActivities(keyWord: String, categoryId: Int): MutableList<ActivityBean> {
		return database.getActivityDao().getLatest(keyWord, categoryId)
	}

	suspend fun getCurrentTimeRecord(): TimeRecordBean? {
		return database.getTimeRecordDao().getCurrent()
	}

	suspend fun findActivitiesByName(name: String): MutableList<ActivityBean> {
		return database.getActivityDao().getByCategory(name)
	}

	override suspend fun deleteTimeRecord(timeRecord: TimeRecordBean) {
		database.getTimeRecordDao().delete(timeRecord)
	}

	suspend fun updateTimeRecord(timeRecord: TimeRecordBean) {
		database.getTimeRecordDao().update(timeRecord)
	}

	suspend fun updateActivities(activity: MutableList<ActivityBean>) {
		database.getActivityDao().updateAll(activity)
	}

	override suspend fun deleteActivity(activity: ActivityBean) {
		return database.getActivityDao().delete(activity)
	}

	suspend fun getActivitiesByTimeAndName(recordId: Long, name: String): MutableList<ActivityBean> {
		return database.getActivityDao().getByDateAndName(recordId, name)
	}

	suspend fun getActivitiesById(id: Long): MutableList<ActivityBean> {
		return database.getActivityDao().getByDate(id)
	}

	suspend fun getServerAddress(): String? {
		// Gives the empty string, not null, when no address has been stored.
		return kvStorage.getString(KEY_SERVER_ADDRESS, "")
	}

	suspend fun setServerAddress(address: String) {
		// Writes directly through kvStorage instead of the edit helper, so the value is stored
		// however KvStorage.putString stores it.
		kvStorage.putString(KEY_SERVER_ADDRESS, address)
	}

	suspend fun setStatStartTime(time: Long) {
		// Stores the full timestamp, but getStatStartTime later keeps only its hour and minute.
		edit { putLong(KEY_STAT_START_TIME, time) }
	}

	/**
	 * Every edit uses its own Editor, and nothing is stored until the block has run. The changes
	 * are then published together by apply().
	 */
	private suspend fun edit(block: SharedPreferences.Editor.() -> Unit) {
		kvStorage.edit().apply {
			block()
			// SharedPreferences apply() updates the in-memory values at once and writes to disk in
			// the background, so a read right after this sees the new value, but a failed disk
			// write is not reported to the caller.
			apply()
		}
	}


}
