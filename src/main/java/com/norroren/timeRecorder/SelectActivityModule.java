package com.norroren.timeRecorder;

import fj.d_2;

import java.util.List;

import jj.a_2;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import mj.c_2;

import app.kvstore.SharedPrefsStorage;

import app.selectactivity.SelectActivityViewModel;
import app.selectactivity.TimeRangePicker;
import app.selectactivity.TimeRecordPromptViewModel;

/**
 * Definitions for the activity-selection screen, configured on the object handed to invoke. The
 * class holds no state, so the one shared INSTANCE serves every call.
 */
public final class SelectActivityModule extends Lambda implements Function1 {
    public static final SelectActivityModule INSTANCE = new SelectActivityModule();

    public SelectActivityModule() {
        // Arity 1 matches the single argument that invoke takes.
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an a_2.
        configure((a_2) obj);
        return Unit.INSTANCE;
    }

    public final void configure(a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SelectActivityViewModelCreator selectActivityViewModelCreator = SelectActivityViewModelCreator.INSTANCE;
        c_2.a_2 companion = c_2.e;
        lj.c_2 scopeQualifier = companion.a();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SelectActivityViewModel.class);
        // The three screen-level definitions share this Factory kind. Only the storage definition
        // below uses Singleton.
        d_2 factoryKind = d_2.Factory;
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        fj.a_2 viewModelDefinition = new fj.a_2(scopeQualifier, viewModelClass, null, selectActivityViewModelCreator, factoryKind, secondaryTypes);
        hj.a_2<SelectActivityViewModel> viewModelFactory = new hj.a_2<>(viewModelDefinition);
        module.f(viewModelFactory);
        new Pair<>(module, viewModelFactory);
        TimeRangePickerCreator timeRangePickerCreator = TimeRangePickerCreator.INSTANCE;
        lj.c_2 pickerScopeQualifier = companion.a();
        List<? extends KClass<?>> pickerSecondaryTypes = CollectionsKt.emptyList();
        fj.a_2 pickerDefinition = new fj.a_2(pickerScopeQualifier, Reflection.getOrCreateKotlinClass(TimeRangePicker.class), null, timeRangePickerCreator, factoryKind, pickerSecondaryTypes);
        hj.a_2<TimeRangePicker> pickerFactory = new hj.a_2<>(pickerDefinition);
        module.f(pickerFactory);
        new Pair<>(module, pickerFactory);
        TimeRecordPromptCreator timeRecordPromptCreator = TimeRecordPromptCreator.INSTANCE;
        lj.c_2 promptScopeQualifier = companion.a();
        List<? extends KClass<?>> promptSecondaryTypes = CollectionsKt.emptyList();
        fj.a_2 promptDefinition = new fj.a_2(promptScopeQualifier, Reflection.getOrCreateKotlinClass(TimeRecordPromptViewModel.class), null, timeRecordPromptCreator, factoryKind, promptSecondaryTypes);
        hj.a_2<TimeRecordPromptViewModel> promptFactory = new hj.a_2<>(promptDefinition);
        module.f(promptFactory);
        new Pair<>(module, promptFactory);
        SharedPrefsStorageCreator sharedPrefsStorageCreator = SharedPrefsStorageCreator.INSTANCE;
        lj.c_2 storageScopeQualifier = companion.a();
        // Singleton kind here. SharedPrefsStorageCreator also always returns
        // SharedPrefsStorageImpl.INSTANCE, so every resolution yields that one object either way.
        d_2 singletonKind = d_2.Singleton;
        List<? extends KClass<?>> storageSecondaryTypes = CollectionsKt.emptyList();
        fj.a_2 storageDefinition = new fj.a_2(storageScopeQualifier, Reflection.getOrCreateKotlinClass(SharedPrefsStorage.class), null, sharedPrefsStorageCreator, singletonKind, storageSecondaryTypes);
        hj.d_2<SharedPrefsStorage> storageFactory = new hj.d_2<>(storageDefinition);
        module.f(storageFactory);
        // Only the Singleton definition gets this extra g call, and only when module.e() is true.
        // The Factory definitions above never do.
        if (module.e()) {
            module.g(storageFactory);
        }
        new Pair<>(module, storageFactory);
    }
}
