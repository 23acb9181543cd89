package app.login;

import com.norroren.timeRecorder.base.utils.BaseResponse;
import com.norroren.timeRecorder.login.User;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import th.f_2;

/**
 * Calls that take a Continuation and return Object are Kotlin suspend functions; the rest return
 * f_2.
 */
public interface UserApi {
    // 短信快速登录
    f_2<BaseResponse<User>> quickLogin(String phone, String code);

    Object updateUser(User user, Continuation<? super Unit> continuation);

    // 获取用户信息
    f_2<BaseResponse<User>> getUserInfo();

    // 登出账户
    f_2<BaseResponse<Unit>> logout();

    // 注销账户
    f_2<BaseResponse<Unit>> cancelAccount();

    // 获取当前用户信息
    Object getCurrentUser(Continuation<? super User> continuation);

    // 发送验证码
    f_2<BaseResponse<Unit>> sendVerifyCode(String phone);
}
