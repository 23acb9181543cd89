/*
 * Registers one Koin factory definition that maps TimeRecordTablePresenter to FactoryCreator. Koin
 * calls invoke with the module being built, and defineModule wraps the creator in a root-scope
 * BeanDefinition and a FactoryInstanceFactory, then indexes it, so each later lookup runs the
 * creator again with that lookup's parameters.
 */
package com.norroren.timeRecorder;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;

import org.koin.core.definition.Kind;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.registry.ScopeRegistry;

import kotlin.Pair;
import kotlin.Unit;

import app.timetable.TimeRecordTablePresenter;

import kotlin.collections.CollectionsKt;

/** Module that registers the table presenter as a factory definition. */
public final class FactoryModule extends Lambda implements Function1 {
    public static final FactoryModule instance = new FactoryModule();

    public FactoryModule() {
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        // The argument must be an Module, or the cast throws ClassCastException.
        this.defineModule((Module) module);
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        FactoryCreator creator$iv = FactoryCreator.instance;
        Kind kind$iv = Kind.Factory;

        // A null name qualifier and an empty secondary-type list mean only an unnamed request for
        // TimeRecordTablePresenter matches.
        BeanDefinition anon$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TimeRecordTablePresenter.class), null, creator$iv, kind$iv, CollectionsKt.emptyList());
        // Factory kind caches nothing, so each presenter is built around the view passed with its
        // own lookup instead of an earlier one.
        FactoryInstanceFactory instanceFactory$iv = new FactoryInstanceFactory<>(anon$iv);
        $this$module.indexPrimaryType(instanceFactory$iv);
        Pair secondaryTypes$iv = new Pair<>($this$module, instanceFactory$iv);

    }
}
