/*
 * Seeds the starter activities: it reads the stored categories, builds fifteen ActivityBean
 * objects and inserts each through the repository before adding it to the returned list. Each bean
 * copies its category's id, name and color, so it carries the category's display data with it. All
 * fifteen share one creation timestamp. Only the presentation activity is filed under 工作; the
 * other fourteen use 职责. The four top-level builders and the inline apply blocks set the same
 * fields and differ only in string resource and icon key.
 */
package defaults

import app.common.AppRepository
import app.util.getFormattedString
import com.norroren.timeRecorder.activity.ActivityBean
import com.norroren.timeRecorder.category.CategoryBean
import com.norroren.timerecorder.R
import java.util.ArrayList
import java.util.Date

/**
 * Requires getAllCategories to return at least two categories, because indexes 0 and 1 are read
 * with no check. Inserts happen one by one with no try block, so if any insert throws, the beans
 * already inserted stay stored and no list is returned. The result lists the beans in insertion
 * order.
 */
suspend fun BasePresenter.getDefaultActivityList(interactor: AppRepository): List<ActivityBean> {
    val list = ArrayList<ActivityBean>()
    // Local helper that only forwards to insertActivity and discards its result, so each bean is
    // stored before it is added to the list.
    suspend fun emit(activity: ActivityBean) = interactor.insertActivity(activity)
    val list1 = interactor.getAllCategories()
    val 职责 = list1[0]
    val 工作 = list1[1]
    // A single Date is read once, so every bean gets the same createTime in milliseconds rather
    // than times that differ by a few milliseconds.
    val date = Date()

    // Passing date.time hands the builder the epoch-millisecond Long it expects.
    val make_ppt = createMakePptActivity(date.time, 工作)
    emit(make_ppt)
    list.add(make_ppt)

    val commuting = createCommutingActivity(date.time, 职责)
    emit(commuting)
    list.add(commuting)

    val eating = createEatingActivity(date.time, 职责)
    emit(eating)
    list.add(eating)

    val sleep = createSleepActivity(date.time, 职责)
    emit(sleep)
    list.add(sleep)

    // The remaining activities are built inline with the same field assignments the top-level
    // builders use.
    val bath = ActivityBean().apply {
        name = getFormattedString(R.string.take_a_bath)
        createTime = date.time
        categoryId = 职责.id
        icon = "bath"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(bath)
    list.add(bath)

    val cooking = ActivityBean().apply {
        name = getFormattedString(R.string.cooking)
        createTime = date.time
        categoryId = 职责.id
        icon = "cooking"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(cooking)
    list.add(cooking)

    val toilet = ActivityBean().apply {
        name = getFormattedString(R.string.go_to_the_toilet)
        createTime = date.time
        categoryId = 职责.id
        icon = "toilet"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(toilet)
    list.add(toilet)

    val tv = ActivityBean().apply {
        name = getFormattedString(R.string.watching_tv)
        createTime = date.time
        categoryId = 职责.id
        icon = "tv"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(tv)
    list.add(tv)

    val game = ActivityBean().apply {
        name = getFormattedString(R.string.playing_game)
        createTime = date.time
        categoryId = 职责.id
        icon = "video_game"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(game)
    list.add(game)

    val walk = ActivityBean().apply {
        name = getFormattedString(R.string.take_a_walk)
        createTime = date.time
        categoryId = 职责.id
        icon = "walk_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(walk)
    list.add(walk)

    val meditating = ActivityBean().apply {
        name = getFormattedString(R.string.meditating)
        createTime = date.time
        categoryId = 职责.id
        icon = "meditation_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(meditating)
    list.add(meditating)

    val cycling = ActivityBean().apply {
        name = getFormattedString(R.string.cycling)
        createTime = date.time
        categoryId = 职责.id
        icon = "biking_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(cycling)
    list.add(cycling)

    val basketball = ActivityBean().apply {
        name = getFormattedString(R.string.playing_basketball)
        createTime = date.time
        categoryId = 职责.id
        icon = "play_basketball_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(basketball)
    list.add(basketball)

    val run = ActivityBean().apply {
        name = getFormattedString(R.string.running)
        createTime = date.time
        categoryId = 职责.id
        icon = "run_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(run)
    list.add(run)

    val exercising = ActivityBean().apply {
        name = getFormattedString(R.string.exercising)
        createTime = date.time
        categoryId = 职责.id
        icon = "weightlifting_male"
        categoryName = 职责.name
        categoryColor = 职责.color
    }
    emit(exercising)
    list.add(exercising)
    // The order of the list matches the order in which the beans were inserted.
    return list;
}

/**
 * Builds an unsaved bean and copies id, name and color from the given category, so the bean can
 * show its category without another lookup. Persisting it is left to the caller.
 */
fun createMakePptActivity(
    date: Long, categoryBean: CategoryBean
) = ActivityBean().apply {
    name = getFormattedString(R.string.make_ppt)
    createTime = date
    categoryId = categoryBean.id
    icon = "engineer_male"
    categoryName = categoryBean.name
    categoryColor = categoryBean.color
}

/**
 * Follows the same pattern as createMakePptActivity and differs only in the string resource and
 * the icon key.
 */
fun createSleepActivity(date: Long, categoryBean: CategoryBean) = ActivityBean().apply {
    name = getFormattedString(R.string.sleep)
    createTime = date
    icon = "sleep"
    categoryId = categoryBean.id
    categoryName = categoryBean.name
    categoryColor = categoryBean.color
}

fun createEatingActivity(date: Long, categoryBean: CategoryBean) = ActivityBean().apply {
    name = getFormattedString(R.string.eating)
    createTime = date
    icon = "chopsticks"
    categoryId = categoryBean.id
    categoryName = categoryBean.name
    categoryColor = categoryBean.color
}

fun createCommutingActivity(date: Long, categoryBean: CategoryBean) = ActivityBean().apply {
    name = getFormattedString(R.string.commuting)
    createTime = date
    categoryId = categoryBean.id
    icon = "bus"
    categoryName = categoryBean.name
    categoryColor = categoryBean.color
}
