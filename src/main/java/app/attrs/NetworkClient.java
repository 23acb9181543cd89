package app.attrs;

import ai.b0_2;
import ai.d0_2;
import ai.w_2;
import ai.z_2;

import app.AppLog;
import app.ServerConfig;
import app.common.AppRepository;
import app.util.StringResKt;

import com.norroren.timerecorder.R;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.n_2;

import tg.e_2;
import tg.f_2;

import yj.v_2;

import java.io.IOException;

public final class NetworkClient implements dj.a_2 {

	public static boolean networkAvailable = false;

	public static final NetworkClient INSTANCE = new NetworkClient();

	/**
	 * The AppRepository is looked up through TokenStoreInitializer with a null qualifier and null
	 * parameters.
	 */
	public static final e_2 tokenStoreLazy = f_2.b(rj.b_2.a.b(), new TokenStoreInitializer(INSTANCE, null, null));

	private static class TokenStoreInitializer extends n_2 implements gh.a_2 {
		private final lj.a_2 qualifier;
		private final gh.a_2 parameters;
		private final dj.a_2 koinScope;

		public TokenStoreInitializer(dj.a_2 koinScope, lj.a_2 qualifier, gh.a_2 parameters) {
			super(0);
			this.koinScope = koinScope;
			this.qualifier = qualifier;
			this.parameters = parameters;
		}

		@Override
		public final Object f() {
			gh.a_2 _parameters = parameters;
			lj.a_2 _qualifier = qualifier;
			return (koinScope instanceof dj.b_2 ? ((dj.b_2) koinScope).c() : koinScope.A0().d().b())
					.c(a0_2.b(AppRepository.class), _qualifier, _parameters);
		}
	}

	public w_2 createNetworkCheckInterceptor() {
		return NetworkClient::interceptNetworkCheck;
	}

	public static d0_2 interceptNetworkCheck(w_2.a_2 chain) {
		b0_2 request = chain.S();

		// 如果网络不可用, 取消 请求
		if (!networkAvailable) {
			// The return type of sneakyThrow lets this compile as a throw statement. chain.b is
			// never reached, so no request proceeds while networkAvailable is false.
			throw sneakyThrow(new NoNetworkException(StringResKt.getFormattedString(R.string.no_network_available_please_check_your_network)));
		}

		return chain.b(request);
	}

	public w_2 createTokenInterceptor() {
		return NetworkClient::interceptAddToken;
	}

	public static d0_2 interceptAddToken(w_2.a_2 chain) {
		// 添加 header.
		AppLog.INSTANCE.logInfo("intercept---token: " + (INSTANCE.getTokenStore().getToken().length() > 0 ? "***" : ""));

		b0_2.a_2 builder = chain.S().h();

		// An empty token sends the request without a "token" header.
		if (INSTANCE.getTokenStore().getToken().length() > 0) {
			builder.a("token", INSTANCE.getTokenStore().getToken());
		}

		return chain.b(builder.b());
	}

	public z_2 createOkHttpClient() {
		ni.a_2 loggingInterceptor = createLoggingInterceptor();
		w_2 networkCheckInterceptor = createNetworkCheckInterceptor();
		w_2 tokenInterceptor = createTokenInterceptor();

		// Interceptors are added in this order: token, logging, network check.
		return new z_2.a_2().a(tokenInterceptor)
				.a(loggingInterceptor)
				.a(networkCheckInterceptor)
				.c();
	}

	public ni.a_2 createLoggingInterceptor() {
		ni.a_2 httpLoggingInterceptor = new ni.a_2(null, 1, null);
		httpLoggingInterceptor.d(ni.a_2.a_3.NONE);
		return httpLoggingInterceptor;
	}

	public AppRepository getTokenStore() {
		return (AppRepository) tokenStoreLazy.getValue();
	}

	@Override
	public cj.a_2 A0() {
		return dj.a_2.a_3.a(this);
	}

	public v_2 createRetrofit() {
		z_2 client = createOkHttpClient();
		return new v_2.b_2()
				.f(client)
				.c(ServerConfig.getBaseUrl())
				.a(zj.a_2.f())
				.d();
	}

	public void setNetworkAvailable(boolean flag) {
		networkAvailable = flag;
	}

	// 在未声明受检异常的拦截器中抛出 IOException
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * 网络相关的异常的基础类
	 */
	public static class NetworkException extends IOException {
		public NetworkException(String msg) {
			super(msg);
		}
	}

	/**
	 * 没有网络连接的异常
	 */
	public static final class NoNetworkException extends NetworkException {
		public NoNetworkException(String msg) {
			super(msg);
		}
	}

}
