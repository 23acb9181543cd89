/*
 * Declares three Koin definitions for the statistics screens when run against a Module: a
 * StatInfoViewModel, an ActivityStatEntryGenerator and a CategoryStatEntryGenerator. Each one
 * pairs a root-scope BeanDefinition with a FactoryInstanceFactory and is indexed under its primary
 * class. As a result, every resolution runs the matching Creator again and returns a new object.
 * The two generators are named, so they are found only when the caller asks with the same string
 * qualifier and passes the parameters their Creators read.
 */
package com.norroren.timeRecorder;

import org.koin.core.qualifier.StringQualifier;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;

import activitystat.day.ActivityStatEntryGenerator;

import categorystat.CategoryStatEntryGenerator;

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

import org.koin.core.qualifier.QualifierKt;

import org.koin.core.registry.ScopeRegistry;

import statInfo.StatInfoViewModel;

public final class ActivityStatModule extends Lambda implements Function1 {
    public static final ActivityStatModule INSTANCE = new ActivityStatModule();

    public ActivityStatModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Adapts the untyped Function1 entry point to configure, so this object can be handed over
        // as a Module.() -> Unit block.
        configure((Module) obj);
        return Unit.INSTANCE;
    }

    public final void configure(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StatInfoViewModelCreator statInfoViewModelCreator = StatInfoViewModelCreator.INSTANCE;
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(StatInfoViewModel.class);
        // All three definitions share one Factory kind and none is a Singleton, so no
        // createdAtStart handling is needed here, unlike in SelectActivityModule.
        Kind factoryKind = Kind.Factory;
        // With no secondary types, each definition answers only to its own class and not to any
        // supertype or interface.
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        // A null qualifier registers the view model unnamed, so it is resolved by class alone.
        BeanDefinition viewModelDefinition = new BeanDefinition(scopeQualifier, viewModelClass, null, statInfoViewModelCreator, factoryKind, secondaryTypes);
        FactoryInstanceFactory<StatInfoViewModel> viewModelFactory = new FactoryInstanceFactory<>(viewModelDefinition);
        module.indexPrimaryType(viewModelFactory);
        new Pair<>(module, viewModelFactory);
        // Lookups must use named("activityStatEntryGenerator"); an unnamed request for
        // ActivityStatEntryGenerator does not match this definition.
        StringQualifier activityQualifier = QualifierKt.named("activityStatEntryGenerator");
        ActivityStatEntryGeneratorCreator activityStatEntryGeneratorCreator = ActivityStatEntryGeneratorCreator.INSTANCE;
        StringQualifier activityScopeQualifier = companion.getRootScopeQualifier();
        List<? extends KClass<?>> activitySecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition activityDefinition = new BeanDefinition(activityScopeQualifier, Reflection.getOrCreateKotlinClass(ActivityStatEntryGenerator.class), activityQualifier, activityStatEntryGeneratorCreator, factoryKind, activitySecondaryTypes);
        FactoryInstanceFactory<ActivityStatEntryGenerator> activityFactory = new FactoryInstanceFactory<>(activityDefinition);
        module.indexPrimaryType(activityFactory);
        new Pair<>(module, activityFactory);
        // The category generator follows the same rule: requests must carry
        // named("categoryStatEntryGenerator") plus an Integer and an AppRepository as parameters.
        StringQualifier categoryQualifier = QualifierKt.named("categoryStatEntryGenerator");
        CategoryStatEntryGeneratorCreator categoryStatEntryGeneratorCreator = CategoryStatEntryGeneratorCreator.INSTANCE;
        StringQualifier categoryScopeQualifier = companion.getRootScopeQualifier();
        List<? extends KClass<?>> categorySecondaryTypes = CollectionsKt.emptyList();
        BeanDefinition categoryDefinition = new BeanDefinition(categoryScopeQualifier, Reflection.getOrCreateKotlinClass(CategoryStatEntryGenerator.class), categoryQualifier, categoryStatEntryGeneratorCreator, factoryKind, categorySecondaryTypes);
        FactoryInstanceFactory<CategoryStatEntryGenerator> categoryFactory = new FactoryInstanceFactory<>(categoryDefinition);
        module.indexPrimaryType(categoryFactory);
        new Pair<>(module, categoryFactory);
    }
}
