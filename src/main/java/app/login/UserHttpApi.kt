/*
 * Declares the user-account endpoints as POST calls answered in a BaseResponse wrapper; only
 * quickLogin and sendVerifyCode send a body, a string map whose keys this interface does not fix.
 */
package app.login

import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.login.User
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Every call is a Kotlin suspend function.
 */
interface UserHttpApi {

    @POST("/v1/user/quickLogin")
    suspend fun quickLogin(@Body param: Map<String, String>): BaseResponse<User>

    @POST("/v1/user/info")
    suspend fun getUserInfo(): BaseResponse<User>

    @POST("/v1/user/logout")
    suspend fun logout(): BaseResponse<Unit>

    @POST("/v1/user/cancel")
    suspend fun cancelAccount(): BaseResponse<Unit>

    /**
     * Unit payload: success shows only in the wrapper's fields.
     */
    @POST("/v1/sms/send")
    suspend fun sendVerifyCode(@Body param: Map<String, String>): BaseResponse<Unit>
}
