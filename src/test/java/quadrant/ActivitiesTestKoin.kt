package quadrant

import android.os.Looper
import activityDetails.ActivityRepository
import androidx.room.Room
import app.category.CategoryPresenter
import app.common.AppRepository
import app.kvstore.SharedPrefsStorage
import colorpicker.ColorPickerPresenter
import com.norroren.timeRecorder.RepositoryCreator
import com.norroren.timeRecorder.ServiceCreator
import com.norroren.timeRecorder.ViewModelModule2
import com.norroren.timeRecorder.repositories.databases.AppDatabase
import org.junit.Assert.assertTrue
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.binds
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Koin as the activity, category and quadrant screens need it (until MyApplication starts it):
 * the repository (also as ActivityRepository), the category presenters by their creators, the
 * details view model by ViewModelModule2, the quadrant presenter.
 */
object ActivitiesTestKoin {
    lateinit var db: AppDatabase
    lateinit var repo: AppRepository

    fun start() {
        val app = RuntimeEnvironment.getApplication()
        db = Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build()
        startKoin {
            androidContext(app)
            modules(module {
                single { repo } binds arrayOf(ActivityRepository::class)
                factory<CategoryPresenter> { RepositoryCreator.INSTANCE.invoke(this, it) }
                factory<ColorPickerPresenter> { ServiceCreator.INSTANCE.invoke(this, it) }
                factory { (view: FourQuadrantView) -> FourQuadrantPresenter(view) }
            }, module(false, ViewModelModule2.INSTANCE))
        }
        repo = AppRepository(db, SharedPrefsStorage)
    }

    fun stop() {
        db.close()
        stopKoin()
    }

    /** Lets the presenters' IO work and the main looper run until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(10)
        }
        assertTrue("timed out waiting for: $what", condition())
    }
}
