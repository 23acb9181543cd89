package com.norroren.timeRecorder;

import activitystat.day.ActivityStatEntryGenerator;

import categorystat.CategoryStatEntryGenerator;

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

import lj.b_2;

import mj.c_2;

import statInfo.StatInfoViewModel;

/**
 * Statistics definitions: one view model and two entry generators, all of the Factory kind.
 */
public final class ActivityStatModule extends Lambda implements Function1 {
    public static final ActivityStatModule INSTANCE = new ActivityStatModule();

    public ActivityStatModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configure((a_2) obj);
        return Unit.INSTANCE;
    }

    public final void configure(a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        StatInfoViewModelCreator statInfoViewModelCreator = StatInfoViewModelCreator.INSTANCE;
        c_2.a_2 companion = c_2.e;
        lj.c_2 scopeQualifier = companion.a();
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(StatInfoViewModel.class);
        d_2 factoryKind = d_2.Factory;
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        fj.a_2 viewModelDefinition = new fj.a_2(scopeQualifier, viewModelClass, null, statInfoViewModelCreator, factoryKind, secondaryTypes);
        hj.a_2<StatInfoViewModel> viewModelFactory = new hj.a_2<>(viewModelDefinition);
        module.f(viewModelFactory);
        new Pair<>(module, viewModelFactory);
        // Both generator definitions carry a non-null third argument built from a string, where
        // the view model passes null. Keep each string paired with its own generator class.
        lj.c_2 activityQualifier = b_2.b("activityStatEntryGenerator");
        ActivityStatEntryGeneratorCreator activityStatEntryGeneratorCreator = ActivityStatEntryGeneratorCreator.INSTANCE;
        lj.c_2 activityScopeQualifier = companion.a();
        List<? extends KClass<?>> activitySecondaryTypes = CollectionsKt.emptyList();
        // Creation needs a Long and an AppRepository among the parameters.
        // ActivityStatEntryGeneratorCreator throws when either is absent.
        fj.a_2 activityDefinition = new fj.a_2(activityScopeQualifier, Reflection.getOrCreateKotlinClass(ActivityStatEntryGenerator.class), activityQualifier, activityStatEntryGeneratorCreator, factoryKind, activitySecondaryTypes);
        hj.a_2<ActivityStatEntryGenerator> activityFactory = new hj.a_2<>(activityDefinition);
        module.f(activityFactory);
        new Pair<>(module, activityFactory);
        lj.c_2 categoryQualifier = b_2.b("categoryStatEntryGenerator");
        CategoryStatEntryGeneratorCreator categoryStatEntryGeneratorCreator = CategoryStatEntryGeneratorCreator.INSTANCE;
        lj.c_2 categoryScopeQualifier = companion.a();
        List<? extends KClass<?>> categorySecondaryTypes = CollectionsKt.emptyList();
        // Needs an Integer rather than a Long, plus an AppRepository, as parameters at creation.
        fj.a_2 categoryDefinition = new fj.a_2(categoryScopeQualifier, Reflection.getOrCreateKotlinClass(CategoryStatEntryGenerator.class), categoryQualifier, categoryStatEntryGeneratorCreator, factoryKind, categorySecondaryTypes);
        hj.a_2<CategoryStatEntryGenerator> categoryFactory = new hj.a_2<>(categoryDefinition);
        module.f(categoryFactory);
        new Pair<>(module, categoryFactory);
    }
}
