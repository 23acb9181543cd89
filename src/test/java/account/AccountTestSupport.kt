package account

import android.os.Looper
import app.ServerConfig
import app.attrs.NetworkClient
import app.common.AppRepository
import app.login.UserRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.core.context.stopKoin
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.server.ServerStandIn

/**
 * The account screens' world for a test: the stand-in server on a free local port, KV serverAddress
 * pointed at it (as MainActivity reads it at start), and the app's own repository from the Koin
 * that MyApplication started.
 */
class AccountWorld {
    val server = ServerStandIn()
    lateinit var repo: AppRepository

    fun start() {
        val address = "http://127.0.0.1:${server.start(0)}"
        // NetworkClient's token store is a static lazy: the AppRepository of the first app in this
        // JVM (one app per process in real use). The screens share that one, so the token
        // interceptor sees their login; its database and SharedPrefsStorage are the current ones.
        repo = NetworkClient.tokenStoreLazy.value as AppRepository
        GlobalContext.get().declare(repo)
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
