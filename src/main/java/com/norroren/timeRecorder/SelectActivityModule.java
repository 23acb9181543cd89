/*
 * Registers four Koin definitions for the activity-selection flow when invoked with a Module.
 * SelectActivityViewModel, TimeRangePicker and TimeRecordPromptViewModel are factories, and
 * SharedPrefsStorage is a singleton. Every definition lives in the root scope, carries no
 * qualifier and no secondary types, and is indexed under its primary class, so each is resolved by
 * its exact class alone. Each factory call runs its Creator again and returns a new object, while
 * the singleton keeps the first instance its Creator returns.
 */
package com.norroren.timeRecorder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.definition.Kind;

import java.util.List;

import org.koin.core.module.Module;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.registry.ScopeRegistry;

import app.kvstore.SharedPrefsStorage;

import app.selectactivity.SelectActivityViewModel;
import app.selectactivity.TimeRangePicker;
import app.selectactivity.TimeRecordPromptViewModel;

public final class SelectActivityModule extends Lambda implements Function1 {
    public static final SelectActivityModule INSTANCE = new SelectActivityModule();

    public SelectActivityModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The cast throws ClassCastException if the argument is not an Module.
        configure((Module) obj);
        return Unit.INSTANCE;
    }

    public final void configure(Module module) {
        // Throws if the module is null, before any definition is registered.
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SelectActivityViewModelCreator selectActivityViewModelCreator = SelectActivityViewModelCreator.INSTANCE;
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SelectActivityViewModel.class);
        // This kind is shared by the three factory definitions below, each of which gets its own
        // FactoryInstanceFactory.
        Kind factoryKind = Kind.Factory;
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        // A null qualifier leaves the view model unnamed. Resolving it needs a SavedStateHandle in
        // the scope, because its Creator fetches one.
        BeanDefinition viewModelDefinition = new BeanDefinition(scopeQualifier, viewModelClass, null, selectActivityViewModelCreator, factoryKind, secondaryTypes);
        FactoryInstanceFactory<SelectActivityViewModel> viewModelFactory = new FactoryInstanceFactory<>(viewModelDefinition);
        module.indexPrimaryType(viewModelFactory);
        new Pair<>(module, viewModelFactory);
        TimeRangePickerCreator timeRangePickerCreator = TimeRangePickerCreator.INSTANCE;
        StringQualifier pickerScopeQualifier = companion.getRootScopeQualifier();
        List<? extends KClass<?>> pickerSecondaryTypes = CollectionsKt.emptyList();
        // The picker needs nothing from the scope or the parameters, so it can be resolved without
        // any other registration.
        BeanDefinition pickerDefinition = new BeanDefinition(pickerScopeQualifier, Reflection.getOrCreateKotlinClass(TimeRangePicker.class), null, timeRangePickerCreator, factoryKind, pickerSecondaryTypes);
        FactoryInstanceFactory<TimeRangePicker> pickerFactory = new FactoryInstanceFactory<>(pickerDefinition);
        module.indexPrimaryType(pickerFactory);
        new Pair<>(module, pickerFactory);
        TimeRecordPromptCreator timeRecordPromptCreator = TimeRecordPromptCreator.INSTANCE;
        StringQualifier promptScopeQualifier = companion.getRootScopeQualifier();
        List<? extends KClass<?>> promptSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition promptDefinition = new BeanDefinition(promptScopeQualifier, Reflection.getOrCreateKotlinClass(TimeRecordPromptViewModel.class), null, timeRecordPromptCreator, factoryKind, promptSecondaryTypes);
        FactoryInstanceFactory<TimeRecordPromptViewModel> promptFactory = new FactoryInstanceFactory<>(promptDefinition);
        module.indexPrimaryType(promptFactory);
        new Pair<>(module, promptFactory);
        SharedPrefsStorageCreator sharedPrefsStorageCreator = SharedPrefsStorageCreator.INSTANCE;
        StringQualifier storageScopeQualifier = companion.getRootScopeQualifier();
        // Only SharedPrefsStorage uses Singleton. Its Creator already returns
        // SharedPrefsStorage.INSTANCE, so the single instance Koin holds is that same object.
        Kind singletonKind = Kind.Singleton;
        List<? extends KClass<?>> storageSecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition storageDefinition = new BeanDefinition(storageScopeQualifier, Reflection.getOrCreateKotlinClass(SharedPrefsStorage.class), null, sharedPrefsStorageCreator, singletonKind, storageSecondaryTypes);
        // SingleInstanceFactory caches the first created value and hands it out on later lookups,
        // unlike the FactoryInstanceFactory used for the other three definitions.
        SingleInstanceFactory<SharedPrefsStorage> storageFactory = new SingleInstanceFactory<>(storageDefinition);
        module.indexPrimaryType(storageFactory);
        // Only the Singleton definition gets this extra g call, and only when module.get_createdAtStart() is true.
        // The Factory definitions above never do.
        if (module.get_createdAtStart()) {
            module.prepareForCreationAtStart(storageFactory);
        }
        new Pair<>(module, storageFactory);
    }
}
