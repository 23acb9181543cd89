/*
 * Retrofit service with one suspend POST. The path's leading slash makes it resolve against the
 * base URL's host root.
 */
package statistics.flow

import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.statistics.main.AlipayOrderResult
import retrofit2.http.Body
import retrofit2.http.POST

interface OrderApi {
    /**
     * Yields a BaseResponse wrapping AlipayOrderResult.
     */
    @POST("/v1/goodsOrder/createOrder")
    suspend fun createOrder(@Body body: Map<String, String>): BaseResponse<AlipayOrderResult>
}
