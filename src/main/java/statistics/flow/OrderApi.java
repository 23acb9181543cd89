package statistics.flow;

import ak.a_2;
import ak.o_2;

import com.norroren.timeRecorder.base.utils.BaseResponse;
import com.norroren.timeRecorder.statistics.main.AlipayOrderResult;

import java.util.Map;

import yg.d_2;

public interface OrderApi {
    /**
     * Yields a BaseResponse wrapping AlipayOrderResult through the continuation.
     */
    @o_2("/v1/goodsOrder/createOrder")
    Object createOrder(@a_2 Map<String, String> body, d_2<? super BaseResponse<AlipayOrderResult>> continuation);
}
