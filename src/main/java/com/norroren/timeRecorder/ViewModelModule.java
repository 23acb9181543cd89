/*
 * Adds one Koin factory definition binding TimeRecordDetailsViewModel to ViewModelCreator in the
 * root scope. Koin calls invoke with the Module under construction, and defineModule builds the
 * BeanDefinition, wraps it in a FactoryInstanceFactory and indexes it. Each request then creates a
 * new view model from the scope's SavedStateHandle.
 */
package com.norroren.timeRecorder;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;

import app.timerecord.flow.TimeRecordDetailsViewModel;

import org.koin.core.definition.Kind;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.registry.ScopeRegistry;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/** Module that registers the record details view model as a factory definition. */
public final class ViewModelModule extends Lambda implements Function1 {
    public static final ViewModelModule instance = new ViewModelModule();

    public ViewModelModule() {
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        // Throws ClassCastException unless the argument is an Module.
        this.defineModule((Module) module);
        // Unit carries no result; the whole effect of the call is the registration on the module.
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ViewModelCreator creator$iv = ViewModelCreator.instance;
        Kind kind$iv = Kind.Factory;

        // Unnamed and with no secondary types, so only a request for TimeRecordDetailsViewModel
        // itself finds it.
        BeanDefinition anon$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TimeRecordDetailsViewModel.class), null, creator$iv, kind$iv, CollectionsKt.emptyList());
        // The factory wrapper keeps no instance, so two requests in the same scope receive two
        // different view models.
        FactoryInstanceFactory instanceFactory$iv = new FactoryInstanceFactory<>(anon$iv);
        // Indexing is what makes the definition reachable; building the BeanDefinition alone
        // registers nothing.
        $this$module.indexPrimaryType(instanceFactory$iv);
        Pair secondaryTypes$iv = new Pair<>($this$module, instanceFactory$iv);
    }
}
