/*
 * Adds a single Koin definition for the settings screen when invoked with a Module: the Presenter
 * interface, produced by SettingsPresenterCreator. The definition sits in the root scope with no
 * qualifier and no secondary types. Callers therefore resolve it by the Presenter type exactly,
 * not by the SettingsPresenter class that is actually built. As a Factory it is recreated on each
 * lookup, and each lookup must pass the SettingsView that the Creator reads as its first
 * parameter.
 */
package com.norroren.timeRecorder;

import org.koin.core.registry.ScopeRegistry;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;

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

import org.koin.core.qualifier.StringQualifier;

import settings.Presenter;

public final class SettingsModule extends Lambda implements Function1 {
    public static final SettingsModule INSTANCE = new SettingsModule();

    public SettingsModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // Unwraps the untyped Function1 call into configure and returns Unit, as a Module.() ->
        // Unit block must.
        configure((Module) obj);
        return Unit.INSTANCE;
    }

    public final void configure(Module module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SettingsPresenterCreator settingsPresenterCreator = SettingsPresenterCreator.INSTANCE;
        ScopeRegistry.Companion companion = ScopeRegistry.Companion;
        StringQualifier scopeQualifier = companion.getRootScopeQualifier();
        KClass presenterClass = Reflection.getOrCreateKotlinClass(Presenter.class);
        Kind factoryKind = Kind.Factory;
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition presenterDefinition = new BeanDefinition(scopeQualifier, presenterClass, null, settingsPresenterCreator, factoryKind, secondaryTypes);
        FactoryInstanceFactory<Presenter> presenterFactory = new FactoryInstanceFactory<>(presenterDefinition);
        module.indexPrimaryType(presenterFactory);
        new Pair<>(module, presenterFactory);
    }
}
