/*
 * Wraps one order-creation call in a cold Flow: each collection builds a fixed parameter map,
 * calls the Koin-injected OrderApi's createOrder once and emits its single response.
 */
package statistics.flow

import com.norroren.timeRecorder.base.utils.BaseResponse
import com.norroren.timeRecorder.statistics.main.AlipayOrderResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class OrderRepository : KoinComponent {

    private val api: OrderApi by inject()

    fun buyMembershipWithAlipay(): Flow<BaseResponse<AlipayOrderResult>> {
        return flow {
            val params = mutableMapOf<String, String>().apply {
                put("goodsId", "1")
                put("goodsNum", "1")
                put("payType", "2")
                put("remark", "")
            }
            // Exceptions from createOrder are not caught here and reach the collector.
            emit(api.createOrder(params))
        }
    }

    companion object {}
}
