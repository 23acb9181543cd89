package app.login;

import ak.a_2;
import ak.o_2;

import com.norroren.timeRecorder.base.utils.BaseResponse;
import com.norroren.timeRecorder.login.User;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every call is a Kotlin suspend function: it takes a Continuation and returns Object.
 */
public interface UserHttpApi {

    /**
     * quickLogin and sendVerifyCode send their parameters as a string-to-string map; the other
     * calls take no parameters.
     */
    @o_2("/v1/user/quickLogin")
    Object quickLogin(@a_2 Map<String, String> tokenBody, Continuation<? super BaseResponse<User>> continuation);

    @o_2("/v1/user/info")
    Object getUserInfo(Continuation<? super BaseResponse<User>> continuation);

    @o_2("/v1/user/logout")
    Object logout(Continuation<? super BaseResponse<Unit>> continuation);

    @o_2("/v1/user/cancel")
    Object cancelAccount(Continuation<? super BaseResponse<Unit>> continuation);

    @o_2("/v1/sms/send")
    Object sendVerifyCode(@a_2 Map<String, String> tokenBody, Continuation<? super BaseResponse<Unit>> continuation);
}
