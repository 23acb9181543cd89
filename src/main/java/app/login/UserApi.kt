package app.login

import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.User
import kotlinx.coroutines.flow.Flow

/**
 * The suspend calls work on the local account; the rest return cold flows of server answers.
 */
interface UserApi {
    // 短信快速登录
    fun quickLogin(phone: String, code: String): Flow<BaseResponse<User?>>

    suspend fun updateUser(user: User)

    // 获取用户信息
    fun getUserInfo(): Flow<BaseResponse<User?>>

    // 登出账户
    fun logout(): Flow<BaseResponse<Unit>>

    // 注销账户
    fun cancelAccount(): Flow<BaseResponse<Unit>>

    // 获取当前用户信息
    suspend fun getCurrentUser(): User?

    // 发送验证码
    fun sendVerifyCode(phone: String): Flow<BaseResponse<Unit>>
}
