/*
 * Keeps the signed-in user in the local AppRepository store and wraps each remote account call in
 * a cold Flow that emits the single response from UserHttpApi when collected, so no request is
 * sent until a collector starts. Sending a verification code is the only call that builds a
 * per-request token from the phone number and the current time.
 */
package app.login

import app.common.AppRepository
import app.AppLog
import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.User
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UserRepository : UserApi, KoinComponent {
    private val apiService: UserHttpApi by inject()

    private val accountService: AppRepository by inject()

    /**
     * Saves only to the local store; the server is not contacted here.
     */
    override suspend fun updateUser(user: User) {
        accountService.saveUser(user)
    }

    override fun sendVerifyCode(phone: String): Flow<BaseResponse<Unit>> = flow {

        // Read once so the token and the timeStamp parameter carry the same second.
        val time = timestamp()
        val smsToken = phone.smsToken(time)
        AppLog.logInfo("sendVerificationCode---phone: $phone")
        val param = mapOf(
            "mobile" to phone,
            "smsToken" to smsToken,
            "timeStamp" to time.toString()
        )
        emit(apiService.sendVerifyCode(param = param))
    }

    override fun logout(): Flow<BaseResponse<Unit>> = flow {
        emit(apiService.logout())
    }

    override fun cancelAccount(): Flow<BaseResponse<Unit>> = flow {
        emit(apiService.cancelAccount())
    }

    override suspend fun getCurrentUser(): User? {
        return accountService.getUser()
    }

    override fun quickLogin(phone: String, code: String): Flow<BaseResponse<User?>> = flow {
        val map = mapOf(
            "mobile" to phone,
            "code" to code,
            "deviceType" to "Android",
            "deviceNumber" to "",
        )

        emit(apiService.quickLogin(param = map))
    }

    override fun getUserInfo(): Flow<BaseResponse<User?>> = flow {
        emit(apiService.getUserInfo())
    }

    // Token built from a fixed salt, the current Unix time in seconds and the phone number.
    private fun String.smsToken(time: Int): String {
        // A null result from encode becomes an empty token.
        return CryptoUtil.encode("SMS_TOKEN_SALT$time$this") ?: ""
    }

    private fun timestamp(): Int {
        // Integer division truncates, so 1999 ms gives 1.
        return (System.currentTimeMillis() / 1000).toInt()
    }

    companion object
}
