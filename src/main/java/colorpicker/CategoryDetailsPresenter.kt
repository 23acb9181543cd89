/*
 * Drives the category edit screen. With a "category" extra, it fills the view from that category
 * and computes the time invested in it; without one, it sets the view up to add a new category.
 * Saving either inserts a new category after checking that its name is free, or updates the
 * existing one and pushes the new name and color onto its activities and time records. onCancel
 * deletes the current category after stripping it from those records and activities. Repository
 * calls run inside launchIo blocks and view calls are wrapped in launchIn.
 */
package colorpicker

import app.AppLog
import app.ExtrasReader
import activityDetails.DurationFormatter
import app.common.AppRepository
import app.util.getFormattedString
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timerecorder.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CategoryDetailsPresenter(private val view: ColorPickerView) : ColorPickerPresenter(view),
    KoinComponent {

    private val repository by inject<AppRepository>()
    /**
     * Icon chosen so far, set from the extra or by onTextChanged. Both save paths read it, so the
     * last onTextChanged value wins over the extra's icon.
     */
    private var icon: String? = null
    /**
     * Null means add mode, and onSave and onCancel both branch on it.
     */
    private var category: CategoryBean? = null

    override fun onEvent(reader: ExtrasReader) {
        val data = reader?.getParcelableExtra("category") as CategoryBean?
        val icon = data?.icon ?: "hourglass"

        if (data != null) {
            category = data
            this.icon = icon
            view.showIcon(icon)
            view.showName(data.name.toString())
            updateInvestedTime(data)
            view.showColor(data.color)
            view.setSelectedColor(data.color)
        } else {
            // No category was passed, so the view becomes an empty "add" form with the default
            // icon and no preselected color.
            view.showLabel(getFormattedString(R.string.add_category))
            view.hideDelete()
            view.showIcon("hourglass")
            view.hideInvestedTime()
            view.showColorHint()
            view.setSelectedColor(null)
        }
    }

    override fun onCancel() {
        launchIo {
            // In add mode, or for a category without an id, nothing is deleted and the screen
            // stays open.
            val currentCategory = category ?: return@launchIo
            val categoryId = currentCategory.id ?: return@launchIo
            // Detach the category from its records and activities before removing it
            val timeRecords = repository.getTimeRecordsByCategoryId(categoryId)
            for (record in timeRecords) {
                record.categoryColor = null
            }
            repository.saveTimeRecords(timeRecords.toMutableList())

            // The category id is used for the activity lookup, the same call updateActivitiesColor
            // makes.
            val activities = repository.getActivitiesById(categoryId)
            AppLog.logInfo("onDeleteCategory---activityList: $activities")
            for (activity in activities) {
                activity.categoryId = null
                activity.categoryColor = null
                activity.categoryName = null
            }
            repository.updateActivities(activities)
            // The category is removed only after its records and activities are detached, and the
            // screen closes only once every step has finished.
            repository.deleteCategory(currentCategory)
            launchIn { view.finishWithOk() }
        }
    }

    override fun onTextChanged(icon: String) {
        this.icon = icon
    }

    override fun onSave(name: String, selectedColor: Int?) {
        val currentCategory = category
        if (currentCategory != null) {
            updateCategory(currentCategory, name, selectedColor)
        } else {
            addCategory(name, selectedColor, icon)
        }
    }

    private fun addCategory(name: String, color: Int?, icon: String?) {
        launchIo {
            // Names must be unique. A clash shows a toast and leaves the screen open without
            // inserting.
            val existedCategory = repository.getCategoryByName(name)
            if (existedCategory != null) {
                showToastIn(R.string.already_has_category_using_the_same_name)
                return@launchIo
            }
            val bean = CategoryBean().apply {
                this.icon = icon
                this.name = name
                this.color = color
                this.createTime = System.currentTimeMillis()
            }
            repository.insertCategory(bean)
            launchIn { view.finishWithOk() }
        }
    }

    private suspend fun updateActivitiesColor(
        categoryId: Long,
        color: Int?,
        categoryName: String
    ) {
        val activities = repository.getActivitiesById(categoryId)
        for (activity in activities) {
            activity.categoryColor = color
            activity.categoryName = categoryName
        }
        repository.updateActivities(activities)
    }

    private fun updateCategory(
        category: CategoryBean?,
        name: String,
        selectedColor: Int?
    ) {
        launchIo {
            if (category == null) return@launchIo
            val categoryId = category.id ?: return@launchIo
            // Despite its name, this is true when the name changed, so an unchanged name never
            // collides with its own row. Renaming "Work" to "Gym" while "Gym" exists shows the
            // toast, but saving "Work" unchanged skips the lookup.
            val hasSameName = category.name != name
            if (hasSameName && repository.getCategoryByName(name) != null) {
                showToast(R.string.already_has_category_using_the_same_name)
                return@launchIo
            }

            category.name = name
            category.color = selectedColor
            // The icon comes from the presenter field, not from onSave's arguments.
            category.icon = icon
            repository.updateCategory(category)
            // Activities receive both the new name and the new color, while records receive only
            // the color.
            updateActivitiesColor(categoryId, selectedColor, name)
            updateRecordsColor(categoryId, selectedColor)
            launchIn { view.finishWithOk() }
        }
    }

    private fun updateInvestedTime(category: CategoryBean) {
        launchIo {
            val categoryId = category.id ?: return@launchIo
            val timedRecords = repository.getTimeRecordsByCategoryId(categoryId)
            // Total duration of the finished records, in seconds
            val time = timedRecords
                .map {
                    val startTime = it.startTime
                    val endTime = it.endTime
                    // A record missing its start or end time adds nothing to the total.
                    if (startTime == null || endTime == null) {
                        return@map 0L
                    }
                    // Milliseconds are summed before dividing, so records of 90000 ms and 30000 ms
                    // give 120000 / 1000 = 120 seconds.
                    return@map endTime - startTime
                }
                .sum() / 1000

            launchIn {
                view.showInvestedTime(DurationFormatter.formatDuration(time, true))
            }
        }
    }

    private suspend fun updateRecordsColor(categoryId: Long, selectedColor: Int?) {
        val timedRecords = repository.getTimeRecordsByCategoryId(categoryId)
        for (record in timedRecords)
            // This brace-less loop covers only this line, so the save below runs once after all
            // records are updated.
            record.categoryColor = selectedColor

        repository.saveTimeRecords(timedRecords.toMutableList())
    }
}
