package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Context;

import app.ServerConfig;
import app.attrs.NetworkClient;
import app.common.AppRepository;
import app.login.UserApi;
import app.login.UserHttpApi;
import app.login.UserRepository;

import com.norroren.timeRecorder.statistics.main.AlipayOrderResult;

import com.norroren.timeRecorder.base.utils.BaseResponse;
import com.norroren.timeRecorder.login.User;

import java.lang.reflect.Field;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.registry.ScopeRegistry;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import statistics.flow.OrderApi;
import statistics.flow.OrderRepository;

/**
 * The app's own client (UserRepository over NetworkClient's Retrofit, base url from ServerConfig)
 * against the stand-in server on a free local port. Robolectric, because NetworkClient asks the
 * system's ConnectivityManager before each request.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerStandInTest {
    private static final String PHONE = "13812345678";

    private ServerStandIn server;
    private AppRepository tokenStore;
    private UserApi api;

    @Before
    public void setUp() throws Exception {
        server = new ServerStandIn();
        ServerConfig.setBaseUrl("http://127.0.0.1:" + server.start(0) + "/");
        // Only AppRepository's in-memory token is used here, so it is made without its database.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        tokenStore = (AppRepository) ((sun.misc.Unsafe) unsafeField.get(null)).allocateInstance(AppRepository.class);
        tokenStore.setToken("");
        Module module = new Module(false);
        single(module, Context.class, (Context) RuntimeEnvironment.getApplication());
        single(module, AppRepository.class, tokenStore);
        single(module, UserHttpApi.class, NetworkClient.createRetrofit().create(UserHttpApi.class));
        single(module, OrderApi.class, NetworkClient.createRetrofit().create(OrderApi.class));
        DefaultContextExtKt.startKoin(app -> {
            app.modules(module);
            return Unit.INSTANCE;
        });
        api = new UserRepository();
    }

    @After
    public void tearDown() {
        DefaultContextExtKt.stopKoin();
        server.stop();
    }

    @Test
    public void loginFlow() throws Exception {
        assertEquals(200, (int) first(api.sendVerifyCode(PHONE)).getCode());
        String code = server.codeFor(PHONE);
        assertEquals(4, code.length());

        BaseResponse<User> login = first(api.quickLogin(PHONE, code));
        assertEquals(200, (int) login.getCode());
        User user = login.getData();
        assertFalse(user.getToken().isEmpty());
        assertNotEquals(1, user.getUserType());
        tokenStore.setToken(user.getToken()); // what AppRepository.saveUser keeps in memory

        BaseResponse<User> info = first(api.getUserInfo());
        assertEquals(200, (int) info.getCode());
        assertEquals(user.getId(), info.getData().getId());
        BaseResponse<AlipayOrderResult> order = first(new OrderRepository().buyMembershipWithAlipay());
        assertEquals(200, (int) order.getCode());
        assertFalse(order.getData().getOrderStr().isEmpty());

        assertEquals(200, (int) first(api.logout()).getCode());
        BaseResponse<User> refused = first(api.getUserInfo());
        assertEquals(ServerStandIn.NOT_LOGGED_IN, (int) refused.getCode());
        assertNull(refused.getData());

        assertEquals(200, (int) first(api.sendVerifyCode(PHONE)).getCode());
        User again = first(api.quickLogin(PHONE, server.codeFor(PHONE))).getData();
        assertEquals(user.getId(), again.getId());
        tokenStore.setToken(again.getToken());
        assertEquals(200, (int) first(api.cancelAccount()).getCode());
        assertEquals(ServerStandIn.NOT_LOGGED_IN, (int) first(api.getUserInfo()).getCode());
    }

    @Test
    public void wrongCodeIsRefused() throws Exception {
        assertEquals(200, (int) first(api.sendVerifyCode(PHONE)).getCode());
        String wrong = server.codeFor(PHONE).equals("0000") ? "1111" : "0000";
        try {
            first(api.quickLogin(PHONE, wrong));
            fail("a wrong code logged in");
        } catch (retrofit2.HttpException e) {
            assertEquals(ServerStandIn.BAD_REQUEST, e.code());
        }
        assertNotNull(first(api.quickLogin(PHONE, server.codeFor(PHONE))).getData());
    }

    private static <T> void single(Module module, Class<T> type, T instance) {
        module.indexPrimaryType(new SingleInstanceFactory<>(new BeanDefinition<T>(ScopeRegistry.Companion.getRootScopeQualifier(),
                Reflection.getOrCreateKotlinClass(type), null, (scope, params) -> instance, Kind.Singleton, CollectionsKt.emptyList())));
    }

    @SuppressWarnings("unchecked")
    private static <T> T first(Flow<? extends T> flow) throws InterruptedException {
        return (T) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> FlowKt.first(flow, continuation));
    }
}
