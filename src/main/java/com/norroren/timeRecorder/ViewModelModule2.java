/*
 * Koin module body that adds a single definition, for ActivityDetailsViewModel built through
 * ViewModelCreator2, to the module it is given. MyApplication.initKoin includes it in the
 * startKoin module list.
 */
package com.norroren.timeRecorder;

import activityDetails.ActivityDetailsViewModel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.definition.Kind;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.module.Module;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.registry.ScopeRegistry;

import java.util.List;

/**
 * Registers ActivityDetailsViewModel as a Factory in the root scope. Every get builds a fresh
 * instance through ViewModelCreator2, and nothing is cached.
 */
public final class ViewModelModule2 extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ViewModelModule2 INSTANCE = new ViewModelModule2();

    public ViewModelModule2() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        defineModule(module);
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ViewModelCreator2 creator = ViewModelCreator2.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // The definition records Factory as its kind, matching the FactoryInstanceFactory below,
        // which builds on each call.
        Kind kind = Kind.Factory;
        // With no secondary types, the view model is found only by its own class and not by any
        // supertype.
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ActivityDetailsViewModel.class), null, creator, kind, secondaryTypes);
        FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
        // indexPrimaryType enters the factory under ActivityDetailsViewModel in this module's
        // mapping, which startKoin then loads.
        $this$module.indexPrimaryType(factory);
        new Pair<>($this$module, factory);
    }
}
