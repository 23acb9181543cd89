package account

import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import app.ServerConfig
import app.attrs.NetworkClient
import app.common.AppRepository
import app.kvstore.SharedPrefsStorage
import app.login.LoginViewModel
import app.login.UserApi
import app.login.UserHttpApi
import app.login.UserRepository
import com.norroren.timeRecorder.repositories.databases.AppDatabase
import explore.mine.MineViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import login.verifyCode.LoginCodeVerifyViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import settings.Presenter
import settings.SettingsPresenter
import settings.SettingsView
import statistics.flow.OrderApi
import statistics.flow.OrderRepository
import storage.KvStorage
import stubs.server.ServerStandIn

/**
 * The account screens' world for a test: the stand-in server on a free local port, KV serverAddress
 * pointed at it (as MainActivity reads it at start), an in-memory database and the Koin
 * definitions these screens use.
 */
class AccountWorld {
    val server = ServerStandIn()
    lateinit var repo: AppRepository

    companion object {
        // NetworkClient and SharedPrefsStorage keep what they first got from Koin for the life of
        // the process, as in the app; so every test here shares one database and repository.
        private var db: AppDatabase? = null
        private var shared: AppRepository? = null
    }

    fun start() {
        val app: Application = RuntimeEnvironment.getApplication()
        val address = "http://127.0.0.1:${server.start(0)}"
        val database = db ?: Room.inMemoryDatabaseBuilder(app, AppDatabase::class.java).allowMainThreadQueries().build().also { db = it }
        startKoin {
            androidContext(app)
            modules(module {
                single<KvStorage> { SharedPrefsStorage }
                single { shared ?: AppRepository(database, get()).also { shared = it } }
                factory<UserHttpApi> { get<Retrofit>().create(UserHttpApi::class.java) }
                factory<UserApi> { UserRepository() }
                factory<OrderApi> { get<Retrofit>().create(OrderApi::class.java) }
                factory { OrderRepository() }
                viewModel { LoginViewModel(SavedStateHandle(), Dispatchers.Main) }
                viewModel { LoginCodeVerifyViewModel(SavedStateHandle(), Dispatchers.Main) }
                viewModel { MineViewModel(SavedStateHandle(), Dispatchers.Main) }
                factory<Presenter> { (view: SettingsView) -> SettingsPresenter(view) }
            })
        }
        repo = GlobalContext.get().get()
        runBlocking {
            repo.clearUser()
            repo.deleteAllTimeRecords()
            repo.deleteAllActivities()
        }
        runBlocking { repo.setServerAddress(address) }
        // What MainActivity.reCreateRetrofit does with the stored address.
        ServerConfig.setBaseUrl(runBlocking { repo.getServerAddress() })
        GlobalContext.get().declare(NetworkClient.createRetrofit())
    }

    fun stop() {
        runBlocking { repo.clearUser() }
        stopKoin()
        server.stop()
    }

    /** Runs the main looper (and waits for IO work) until the condition holds or 10 s pass. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what; latest toast: " + ShadowToast.getTextOfLatestToast())
    }

    fun user() = runBlocking { repo.getUser() }

    /** Logs the phone in through the app's own client, as the verify page does, and stores the user. */
    fun logIn(phone: String = "13800138000") = runBlocking {
        val api = UserRepository()
        api.sendVerifyCode(phone).first()
        val user = api.quickLogin(phone, server.codeFor(phone)!!).first().data!!
        repo.saveUser(user)
        user
    }

    /** The server's answer to /v1/user/info for this token. */
    fun infoCode(token: String): Int? = runBlocking {
        val saved = repo.getToken()
        repo.setToken(token)
        try {
            UserRepository().getUserInfo().first().code
        } finally {
            repo.setToken(saved)
        }
    }
}
