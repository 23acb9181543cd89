/*
 * Android application object that sets up process-wide services at startup and also serves as the
 * TimeRecordRepository. onCreate first publishes the instance through the companion. It then runs
 * the UMConfigure pre-init, creates the IWXAPI handle, installs a chaining crash handler, starts
 * Koin, registers an unlock receiver, sets up logcat and disk logging, and finally calls
 * clearCache. The static flags and the stored instance and IWXAPI are shared process state, read
 * through static methods or the Companion. isLogin reads from the Koin container, so it can only
 * work once onCreate has run initKoin.
 */
package com.norroren.timeRecorder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.HandlerThread;
import android.os.Looper;

import app.AppLog;
import app.TimeRecordRepository;
import app.TimeRecorderApp;
import app.attrs.FileLogger;
import app.category.CategoryEntry;
import app.category2.CategoryStore;
import app.selectmulti.SelectMultiEntry;
import app.timetable.TimetableEntry;

import activity.search.ActivitySearchEntry;
import activityDetails.ActivityRepository;
import colorpicker.ColorPickerEntry;
import datasource.LocalDataSource;
import datastore.LocalDataStore;
import defaults.ActivityEmitter;
import planDetails.PlanDetailsEntry;
import planlist.PlanListPresenter;
import settings.SettingsStore;
import statistics.flow.StorageUtils;
import timerecorder.activitylist.ActivityListEntry;

import com.orhanobut.logger.CsvFormatStrategy;
import com.orhanobut.logger.DiskLogAdapter;
import com.orhanobut.logger.DiskLogStrategy;
import com.orhanobut.logger.Logger;
import com.norroren.timeRecorder.repositories.databases.AppDatabase;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import app.common.AppRepository;
import storage.KvStorage;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.KoinApplication;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.InstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;
import org.koin.core.logger.Level;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;
import org.koin.dsl.DefinitionBindingKt;
import org.koin.dsl.ModuleDSLKt;

import retrofit2.Retrofit;

import java.io.File;
import java.util.List;

/**
 * Implements TimeRecordRepository itself, which is why ApplicationProvider can return this object
 * for that type.
 */
public final class MyApplication extends TimeRecorderApp implements TimeRecordRepository {
    /**
     * Constant true, so isDebug always returns true, initLogging always adds the disk logger, and
     * Koin logs at DEBUG level.
     */
    public static final boolean DEBUG = true;
    /**
     * Only read by isDebugEnabled here, and it defaults to false.
     */
    public static boolean debugEnabled;
    /**
     * Assigned by Companion.setInstance at the very start of onCreate. Companion.getInstance
     * throws while it is still null.
     */
    public static MyApplication instance;
    /**
     * Set by initWeChatApi during onCreate, and Companion.getWxApi throws until then.
     */
    public static IWXAPI mWxApi;
    /**
     * When true, startSplashActivity does nothing, so unlock events stop opening the splash
     * screen.
     */
    public static boolean skipSplash;
    public static final Companion companion = new Companion(null);
    /**
     * Set once MainActivity has started.
     */
    public static boolean isReady;

    public static final boolean isDebug() {
        return DEBUG;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Plans are offered in the timeline header and on the Mine page.
     */
    public static final boolean isPlanFeatureEnabled() {
        // Returns true unconditionally, so isPlanEnabled is always true as well.
        return true;
    }

    public static final boolean isPlanEnabled() {
        return isPlanFeatureEnabled();
    }

    /**
     * Logged in means a user is stored.
     */
    public static final boolean isLogin() {
        // Resolves AppRepository from the global Koin context, which throws if startKoin in
        // initKoin has not yet run.
        AppRepository repository = (AppRepository) GlobalContext.INSTANCE.get().get(Reflection.getOrCreateKotlinClass(AppRepository.class), null, null);
        try {
            // runBlocking holds the calling thread, whichever it is, until getUser finishes. Any
            // non-null user counts as logged in.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getUser(continuation)) != null;
        } catch (InterruptedException e) {
            // An interrupt during the wait is reported as not logged in instead of being
            // propagated.
            return false;
        }
    }

    public static final void setSkipSplash(boolean z) {
        skipSplash = z;
    }

    /**
     * Registered for USER_PRESENT by registerUserPresentReceiver, so each unlock runs showSplash,
     * which in turn honours skipSplash.
     */
    public final BroadcastReceiver userPresentReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            MyApplication.showSplash(MyApplication.this);
        }
    };

    public static final void showSplash(MyApplication application) {
        application.startSplashActivity();
    }

    /**
     * Accessors over the static fields. The getters throw instead of returning null when a field
     * is unset, and the marker constructor only forwards to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final boolean isDebug() {
            return MyApplication.isDebug();
        }

        public final boolean isDebugEnabled() {
            return MyApplication.isDebugEnabled();
        }

        public final void setSkipSplash(boolean isSkip) {
            MyApplication.setSkipSplash(isSkip);
        }

        /**
         * Reading this before onCreate's setInstance throws UninitializedPropertyAccessException.
         * The return null after that call is never reached.
         */
        public final MyApplication getInstance() {
            MyApplication application = MyApplication.instance;
            if (application != null) {
                return application;
            }
            Intrinsics.throwUninitializedPropertyAccessException("instance");
            return null;
        }

        /**
         * Same pattern as getInstance: it throws until initWeChatApi has stored the handle.
         */
        public final IWXAPI getWxApi() {
            IWXAPI wxApi = MyApplication.mWxApi;
            if (wxApi != null) {
                return wxApi;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mWxApi");
            return null;
        }

        public final void setInstance(MyApplication application) {
            // A null argument throws before the field is written, so getInstance never receives
            // null from this path.
            Intrinsics.checkNotNullParameter(application, "<set-?>");
            MyApplication.instance = application;
        }

        public final void setWxApi(IWXAPI wxApi) {
            Intrinsics.checkNotNullParameter(wxApi, "<set-?>");
            MyApplication.mWxApi = wxApi;
        }
    }

    public static final void handleUncaughtException(Thread t, Throwable e) {
        // Only logs the throwable through AppLog. Ending the crash is left to the previous handler
        // chained in installExceptionHandler.
        AppLog.logError("uncaught exception: " + e, new Object[0], e);
    }

    @Override
    public void initUmeng() {
        AppLog.INSTANCE.logInfo("initUmeng");
        // The SDK's log output follows the DEBUG constant, so it is on.
        UMConfigure.setLogEnabled(DEBUG);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", "Umeng", 1, null);
        // MANUAL page mode leaves page tracking to explicit calls from the screens.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL);
    }

    public final void initLogger() {
        // Disk logs go to a logger subdirectory of the directory StorageUtils.getStorageDir
        // returns for this context.
        String logPath = StorageUtils.getStorageDir(this) + File.separatorChar + "logger";
        AppLog.INSTANCE.logInfo("logPath: " + logPath);
        // mkdir creates only the last path level, so the storage directory itself must already
        // exist.
        if (!new File(logPath).exists()) {
            new File(logPath).mkdir();
        }
        String str = "AndroidFileLogger." + logPath;
        // A dedicated HandlerThread, named after the log path, supplies the looper for FileLogger.
        // DiskLogStrategy posts each entry to that handler, so the writes run on this thread.
        HandlerThread ht = new HandlerThread(str);
        // start must come before getLooper, because getLooper returns null on a thread that has
        // not been started.
        ht.start();
        Looper looper = ht.getLooper();
        Intrinsics.checkNotNullExpressionValue(looper, "ht.looper");
        FileLogger flogger = new FileLogger(looper, logPath, 512000);
        DiskLogStrategy writer = new DiskLogStrategy(flogger);
        // CsvFormatStrategy turns each entry into a CSV line and hands it to the DiskLogStrategy.
        CsvFormatStrategy config = CsvFormatStrategy.newBuilder().logStrategy(writer).build();
        Intrinsics.checkNotNullExpressionValue(config, "newBuilder()\n           …egy)\n            .build()");
        // Added next to the logcat adapter from initLogging, so each Logger call is written to
        // both.
        Logger.addLogAdapter(new DiskLogAdapter(config));
    }

    public final void initLogging() {
        // AlwaysLoggableTree passes every priority and tag through to logcat.
        Logger.addLogAdapter(new AlwaysLoggableTree());
        if (DEBUG) {
            initLogger();
        }
    }

    public final void installExceptionHandler() {
        // The previous default handler is captured before being replaced, so it can still run
        // after the logging step.
        final Thread.UncaughtExceptionHandler previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public final void uncaughtException(Thread thread, Throwable th) {
                MyApplication.handleUncaughtException(thread, th);
                // This is null when no default handler existed before, and then only the logging
                // step runs.
                if (previousHandler != null) {
                    previousHandler.uncaughtException(thread, th);
                }
            }
        });
    }

    public final void initWeChatApi() {
        Companion companion = MyApplication.companion;
        // The final true argument asks the SDK to check the app signature.
        IWXAPI createWXAPI = WXAPIFactory.createWXAPI(getApplicationContext(), "YOUR_WECHAT_APP_ID", true);
        Intrinsics.checkNotNullExpressionValue(createWXAPI, "createWXAPI(applicationC…ext, WECHAT_APP_ID, true)");
        companion.setWxApi(createWXAPI);
        // registerApp goes through the handle just stored, read back via getWxApi.
        companion.getWxApi().registerApp("YOUR_WECHAT_APP_ID");
    }

    public final void preInitUmeng() {
        // onCreate calls only this pre-init. The full init lives in initUmeng, which onCreate does
        // not call.
        UMConfigure.preInit(this, "YOUR_UMENG_APP_KEY", "huawei");
    }

    public final void registerUserPresentReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.USER_PRESENT");
        // Nothing in this class unregisters the receiver.
        registerReceiver(this.userPresentReceiver, intentFilter);
    }

    public final void startSplashActivity() {
        if (!skipSplash) {
            Intent intent = new Intent(this, SplashActivity.class);
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, outside any activity task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first so every later step, and any code those steps trigger, can use
        // Companion.getInstance.
        companion.setInstance(this);
        preInitUmeng();
        initWeChatApi();
        // Installed early so crashes in the later startup steps are logged before the previous
        // handler runs.
        installExceptionHandler();
        // Must precede isLogin or any other GlobalContext lookup.
        initKoin();
        registerUserPresentReceiver();
        initLogging();
        clearCache();
    }

    /**
     * Builds one module from the local declaration plus twenty-one module bodies, then starts the
     * global Koin context with all twenty-two. It may run only once per process, because startKoin
     * throws if a context already exists.
     */
    public final void initKoin() {
        // Application-wide singletons, registered the way Koin's inlined single { } does it
        final class DependencyModuleDeclaration extends Lambda<Unit> implements Function1<Module, Unit> {
            public DependencyModuleDeclaration() {
                super(1);
            }

            @Override
            public Unit invoke(Module module) {
                defineModule(module);
                return Unit.INSTANCE;
            }

            public final void defineModule(Module module) {
                Intrinsics.checkNotNullParameter(module, "$this$module");
                // The provider captures this application, so the TimeRecordRepository singleton is
                // the application object itself.
                ApplicationProvider applicationProvider = new ApplicationProvider(MyApplication.this);
                ScopeRegistry.Companion registry = ScopeRegistry.Companion;
                StringQualifier rootQualifier = registry.getRootScopeQualifier();
                // Every definition in this module reuses the Singleton kind: one instance per
                // definition, built on first get and then kept.
                Kind kind = Kind.Singleton;
                List secondaryTypes = CollectionsKt.emptyList();
                BeanDefinition applicationDefinition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(TimeRecordRepository.class), null, applicationProvider, kind, secondaryTypes);
                SingleInstanceFactory applicationFactory = new SingleInstanceFactory<>(applicationDefinition);
                module.indexPrimaryType(applicationFactory);
                // module(false, ...) in initKoin sets createdAtStart to false, so this branch and
                // its copies below are skipped and each singleton is built lazily.
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(applicationFactory);
                }
                new Pair<>(module, applicationFactory);

                SettingsProvider settingsProvider = SettingsProvider.INSTANCE;
                StringQualifier settingsQualifier = registry.getRootScopeQualifier();
                List settingsSecondaryTypes = CollectionsKt.emptyList();
                // This KvStorage definition is what AppRepository's provider resolves, and it
                // yields SharedPrefsStorage.
                BeanDefinition settingsDefinition = new BeanDefinition<>(settingsQualifier, Reflection.getOrCreateKotlinClass(KvStorage.class), null, settingsProvider, kind, settingsSecondaryTypes);
                SingleInstanceFactory settingsFactory = new SingleInstanceFactory<>(settingsDefinition);
                module.indexPrimaryType(settingsFactory);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(settingsFactory);
                }
                new Pair<>(module, settingsFactory);

                DataSourceProvider dataSourceProvider = DataSourceProvider.INSTANCE;
                StringQualifier repositoryQualifier = registry.getRootScopeQualifier();
                List repositorySecondaryTypes = CollectionsKt.emptyList();
                // The AppRepository definition. Its provider pulls AppDatabase and KvStorage from
                // this same module when it is first requested.
                BeanDefinition repositoryDefinition = new BeanDefinition<>(repositoryQualifier, Reflection.getOrCreateKotlinClass(AppRepository.class), null, dataSourceProvider, kind, repositorySecondaryTypes);
                SingleInstanceFactory repositoryFactory = new SingleInstanceFactory<>(repositoryDefinition);
                module.indexPrimaryType(repositoryFactory);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(repositoryFactory);
                }
                // binds attaches fourteen extra types to this definition, so a get for any of them
                // returns the same AppRepository singleton rather than a separate object.
                DefinitionBindingKt.binds(new Pair<Module, InstanceFactory<?>>(module, repositoryFactory), new KClass[]{Reflection.getOrCreateKotlinClass(ActivityEmitter.class), Reflection.getOrCreateKotlinClass(TimetableEntry.class), Reflection.getOrCreateKotlinClass(SettingsStore.class), Reflection.getOrCreateKotlinClass(PlanListPresenter.class), Reflection.getOrCreateKotlinClass(PlanDetailsEntry.class), Reflection.getOrCreateKotlinClass(ActivityListEntry.class), Reflection.getOrCreateKotlinClass(CategoryEntry.class), Reflection.getOrCreateKotlinClass(LocalDataSource.class), Reflection.getOrCreateKotlinClass(LocalDataStore.class), Reflection.getOrCreateKotlinClass(ActivitySearchEntry.class), Reflection.getOrCreateKotlinClass(CategoryStore.class), Reflection.getOrCreateKotlinClass(ColorPickerEntry.class), Reflection.getOrCreateKotlinClass(ActivityRepository.class), Reflection.getOrCreateKotlinClass(SelectMultiEntry.class)});

                DatabaseProvider databaseProvider = DatabaseProvider.INSTANCE;
                StringQualifier databaseQualifier = registry.getRootScopeQualifier();
                List databaseSecondaryTypes = CollectionsKt.emptyList();
                // AppDatabase singleton, produced by DatabaseProvider from the Context that Koin
                // holds.
                BeanDefinition databaseDefinition = new BeanDefinition<>(databaseQualifier, Reflection.getOrCreateKotlinClass(AppDatabase.class), null, databaseProvider, kind, databaseSecondaryTypes);
                SingleInstanceFactory databaseFactory = new SingleInstanceFactory<>(databaseDefinition);
                module.indexPrimaryType(databaseFactory);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(databaseFactory);
                }
                new Pair<>(module, databaseFactory);

                ExecutorProvider executorProvider = ExecutorProvider.INSTANCE;
                StringQualifier executorQualifier = registry.getRootScopeQualifier();
                List executorSecondaryTypes = CollectionsKt.emptyList();
                // This holds whatever NetworkClient.createRetrofit returns, registered as a single
                // instance under Retrofit.
                BeanDefinition executorDefinition = new BeanDefinition<>(executorQualifier, Reflection.getOrCreateKotlinClass(Retrofit.class), null, executorProvider, kind, executorSecondaryTypes);
                SingleInstanceFactory executorFactory = new SingleInstanceFactory<>(executorDefinition);
                module.indexPrimaryType(executorFactory);
                if (module.get_createdAtStart()) {
                    module.prepareForCreationAtStart(executorFactory);
                }
                new Pair<>(module, executorFactory);
            }
        }
        // module() runs each declaration immediately to fill its Module, but with createdAtStart
        // false no instance is made until it is requested.
        Module appModule = ModuleDSLKt.module(false, new DependencyModuleDeclaration());
        Module defaultsServiceModule = ModuleDSLKt.module(false, DefaultsServiceModule.INSTANCE);
        Module timerRecordModule = ModuleDSLKt.module(false, TimerRecordModule.INSTANCE);
        Module activitySearchDataModule = ModuleDSLKt.module(false, ActivitySearchDataModule.INSTANCE);
        Module planListPresenterModule = ModuleDSLKt.module(false, PlanListPresenterModule.INSTANCE);
        Module planDetailsServiceModule = ModuleDSLKt.module(false, PlanDetailsServiceModule.INSTANCE);
        Module categoryStoreModule = ModuleDSLKt.module(false, CategoryStoreModule.INSTANCE);
        Module factoryModule = ModuleDSLKt.module(false, FactoryModule.instance);
        Module coreModule = ModuleDSLKt.module(false, CoreModule.instance);
        Module settingsModule = ModuleDSLKt.module(false, SettingsModule.INSTANCE);
        Module dataSourceServiceModule = ModuleDSLKt.module(false, DataSourceServiceModule.INSTANCE);
        Module selectMultiCacheModule = ModuleDSLKt.module(false, SelectMultiCacheModule.INSTANCE);
        Module networkModule = ModuleDSLKt.module(false, NetworkModule.INSTANCE);
        Module databaseModule = ModuleDSLKt.module(false, DatabaseModule.instance);
        Module viewModelModule = ModuleDSLKt.module(false, ViewModelModule.instance);
        Module repositoryModule = ModuleDSLKt.module(false, RepositoryModule.INSTANCE);
        Module serviceModule = ModuleDSLKt.module(false, ServiceModule.INSTANCE);
        Module componentModule = ModuleDSLKt.module(false, ComponentModule.INSTANCE);
        Module viewModelModule2 = ModuleDSLKt.module(false, ViewModelModule2.INSTANCE);
        Module dataStoreServiceModule = ModuleDSLKt.module(false, DataStoreServiceModule.INSTANCE);
        Module userModule = ModuleDSLKt.module(false, UserModule.INSTANCE);
        Module workerModule = ModuleDSLKt.module(false, WorkerModule.INSTANCE);
        final class KoinStartDeclaration extends Lambda<Unit> implements Function1<KoinApplication, Unit> {
            public KoinStartDeclaration() {
                super(1);
            }

            @Override
            public Unit invoke(KoinApplication koinApplication) {
                configureKoin(koinApplication);
                return Unit.INSTANCE;
            }

            public final void configureKoin(KoinApplication startKoin) {
                Intrinsics.checkNotNullParameter(startKoin, "$this$startKoin");
                // Because isDebug is always true, Koin's Android logger runs at DEBUG level.
                KoinExtKt.androidLogger(startKoin, MyApplication.companion.isDebug() ? Level.DEBUG : Level.NONE);
                // Registers this application as the Context that DatabaseProvider resolves.
                KoinExtKt.androidContext(startKoin, MyApplication.this);
                // All twenty-two modules are loaded together. Lookups between them are resolved at
                // get time, so the order of this list does not gate them.
                startKoin.modules(appModule, workerModule, defaultsServiceModule, viewModelModule2, viewModelModule, componentModule, repositoryModule, serviceModule, networkModule, dataSourceServiceModule, coreModule, selectMultiCacheModule, settingsModule, databaseModule, factoryModule, categoryStoreModule, planListPresenterModule, planDetailsServiceModule, activitySearchDataModule, timerRecordModule, dataStoreServiceModule, userModule);
            }
        }
        // startKoin installs the global context that isLogin reads through GlobalContext.get.
        DefaultContextExtKt.startKoin(new KoinStartDeclaration());
    }
}
