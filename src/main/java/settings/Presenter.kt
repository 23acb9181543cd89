/*
 * Settings presenter base with two names per action: abstract on* handlers, and wrappers that each
 * forward to one handler with the same arguments. onEvent passes the screen's extras to
 * onViewInitialized. Kotlin members are final by default, so the wrappers cannot be overridden and
 * behaviour changes belong in the on* handlers.
 */
package settings

import app.ExtrasReader

/**
 * The settings presenter's contract: SettingsPresenter implements the on* handlers, and the
 * settings screen calls them by the names below.
 */
abstract class Presenter(view: SettingsView) : app.mvi.BasePresenter(view) {
    override fun onEvent(reader: ExtrasReader) = onViewInitialized(reader)

    abstract fun onViewInitialized(navigator: ExtrasReader)

    abstract fun onClearActivities()

    abstract fun onClearCategories()

    abstract fun onClearTimeRecords()

    abstract fun onConfirmCloseAccount()

    abstract fun onLogOut()

    abstract fun onOpenQuadrantChanged(open: Boolean)

    abstract fun onResetLastRecordTime()

    abstract fun onSelectActivityMode(mode: Int)

    abstract fun onSelectTimelineStyle(isTable: Boolean)

    abstract fun onStatTimeSelected(hour: Int, minute: Int)

    abstract fun onUseIconChanged(useIcon: Boolean)

    fun deleteAllActivities() = onClearActivities()

    fun deleteAllCategories() = onClearCategories()

    fun deleteAllTimeRecords() = onClearTimeRecords()

    fun closeAccount() = onConfirmCloseAccount()

    fun logOut() = onLogOut()

    /**
     * Despite its name, this forwards the checked flag unchanged to onOpenQuadrantChanged.
     */
    fun onTimeCheckChanged(checked: Boolean) = onOpenQuadrantChanged(checked)

    /**
     * Maps to onResetLastRecordTime.
     */
    fun resetCurrentActivityStartTime() = onResetLastRecordTime()

    fun setActivityMode(mode: Int) = onSelectActivityMode(mode)

    fun setTimelineTableStyle(isTable: Boolean) = onSelectTimelineStyle(isTable)

    fun updateStatStartTime(hour: Int, minute: Int) = onStatTimeSelected(hour, minute)

    fun onIconCheckChanged(checked: Boolean) = onUseIconChanged(checked)
}

/** The name SettingsPresenter extends. */
typealias BasePresenter = Presenter
