/*
 * Builds the Retrofit instance the app uses for server calls, on an OkHttp client whose
 * interceptors attach a stored token and refuse requests when the device has no connected network.
 * The single INSTANCE is the Koin component that resolves two things: the AppRepository holding
 * the token, lazily on first use, and the Android Context used for the connectivity query. Each
 * request passes the token interceptor, then a logging interceptor, then the network check, which
 * refreshes the shared static networkAvailable flag before deciding whether to proceed.
 */
package app.attrs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.AppLog;
import app.ServerConfig;
import app.common.AppRepository;
import app.util.StringResKt;

import com.norroren.timerecorder.R;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.Qualifier;
import org.koin.mp.KoinPlatformTools;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import java.io.IOException;

public final class NetworkClient implements KoinComponent {

	public static boolean networkAvailable = false;

	/**
	 * Declared before tokenStoreLazy, so static initialization hands a non-null component to
	 * TokenStoreInitializer.
	 */
	public static final NetworkClient INSTANCE = new NetworkClient();

	/**
	 * Nothing is resolved at class load. The AppRepository is fetched from Koin on the first
	 * getValue call and then reused, with thread handling chosen by Koin's default lazy mode.
	 */
	public static final Lazy tokenStoreLazy = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new TokenStoreInitializer(INSTANCE, null, null));

	private static class TokenStoreInitializer extends Lambda implements Function0 {
		private final Qualifier qualifier;
		private final Function0<ParametersHolder> parameters;
		private final KoinComponent koinScope;

		public TokenStoreInitializer(KoinComponent koinScope, Qualifier qualifier, Function0<ParametersHolder> parameters) {
			super(0);
			this.koinScope = koinScope;
			this.qualifier = qualifier;
			this.parameters = parameters;
		}

		@Override
		public final Object invoke() {
			Function0<ParametersHolder> _parameters = parameters;
			Qualifier _qualifier = qualifier;
			// NetworkClient is a KoinComponent but not a KoinScopeComponent, so for INSTANCE this
			// takes the root scope, and the lookup gets no qualifier or parameters.
			return (koinScope instanceof KoinScopeComponent ? ((KoinScopeComponent) koinScope).getScope() : koinScope.getKoin().getScopeRegistry().getRootScope())
					.get(Reflection.getOrCreateKotlinClass(AppRepository.class), _qualifier, _parameters);
		}
	}

	public Interceptor createNetworkCheckInterceptor() {
		return NetworkClient::interceptNetworkCheck;
	}

	public static Response interceptNetworkCheck(Interceptor.Chain chain) throws IOException {
		Request request = chain.request();
		// Connectivity is read fresh for each request and stored in the static flag before the
		// flag is tested below.
		INSTANCE.setNetworkAvailable(INSTANCE.isConnected());

		// 如果网络不可用, 取消 请求
		if (!networkAvailable) {
			// The return type of sneakyThrow lets this compile as a throw statement. chain.proceed is
			// never reached, so no request proceeds while networkAvailable is false.
			throw sneakyThrow(new NoNetworkException(StringResKt.getFormattedString(R.string.no_network_available_please_check_your_network)));
		}

		return chain.proceed(request);
	}

	public Interceptor createTokenInterceptor() {
		return NetworkClient::interceptAddToken;
	}

	public static Response interceptAddToken(Interceptor.Chain chain) throws IOException {
		// 添加 header.
		AppLog.INSTANCE.logInfo("intercept---token: " + (INSTANCE.getTokenStore().getToken().length() > 0 ? "***" : ""));

		Request.Builder builder = chain.request().newBuilder();

		// An empty token adds no header at all rather than an empty one, and each getToken call
		// reads the repository again.
		if (INSTANCE.getTokenStore().getToken().length() > 0) {
			builder.addHeader("token", INSTANCE.getTokenStore().getToken());
		}

		return chain.proceed(builder.build());
	}

	public OkHttpClient createOkHttpClient() {
		HttpLoggingInterceptor loggingInterceptor = createLoggingInterceptor();
		Interceptor networkCheckInterceptor = createNetworkCheckInterceptor();
		Interceptor tokenInterceptor = createTokenInterceptor();

		// Application interceptors run in the order added, so the token interceptor has already
		// run when the network check aborts a call.
		return new OkHttpClient.Builder().addInterceptor(tokenInterceptor)
				.addInterceptor(loggingInterceptor)
				.addInterceptor(networkCheckInterceptor)
				.build();
	}

	public HttpLoggingInterceptor createLoggingInterceptor() {
		HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
		// Level NONE makes this interceptor pass requests through without logging anything.
		httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.NONE);
		return httpLoggingInterceptor;
	}

	public AppRepository getTokenStore() {
		return (AppRepository) tokenStoreLazy.getValue();
	}

	@Override
	public Koin getKoin() {
		return KoinComponent.DefaultImpls.getKoin(this);
	}

	public static Retrofit createRetrofit() {
		// Every call builds a new OkHttpClient and a new Retrofit rather than sharing one.
		OkHttpClient client = INSTANCE.createOkHttpClient();
		return new Retrofit.Builder()
				.client(client)
				.baseUrl(ServerConfig.getBaseUrl())
				.addConverterFactory(GsonConverterFactory.create())
				.build();
	}

	public static Retrofit buildRetrofit() {
		return createRetrofit();
	}

	// The network check asks the system for the active network on every request.
	public boolean isConnected() {
		Context context = getKoin().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, which counts as
		// disconnected.
		return info != null && info.isConnected();
	}

	public void setNetworkAvailable(boolean flag) {
		networkAvailable = flag;
	}

	// 在未声明受检异常的拦截器中抛出 IOException
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The unchecked cast lets the caller rethrow any Throwable without declaring it, and the
		// method never returns normally.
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
