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

import lj.c_2;

import settings.Presenter;

/**
 * Registers the settings Presenter. This module holds a single definition, built the same way as
 * the definitions in the other modules.
 */
public final class SettingsModule extends Lambda implements Function1 {
    public static final SettingsModule INSTANCE = new SettingsModule();

    public SettingsModule() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        configure((a_2) obj);
        return Unit.INSTANCE;
    }

    public final void configure(a_2 module) {
        Intrinsics.checkNotNullParameter(module, "$this$module");
        SettingsPresenterCreator settingsPresenterCreator = SettingsPresenterCreator.INSTANCE;
        mj.c_2.a_2 companion = mj.c_2.e;
        c_2 scopeQualifier = companion.a();
        KClass presenterClass = Reflection.getOrCreateKotlinClass(Presenter.class);
        // Factory kind, with null as the third argument and no secondary types. Each resolution of
        // Presenter runs SettingsPresenterCreator again, which builds a new SettingsPresenter.
        d_2 factoryKind = d_2.Factory;
        List<? extends KClass<?>> secondaryTypes = CollectionsKt.emptyList();
        fj.a_2 presenterDefinition = new fj.a_2(scopeQualifier, presenterClass, null, settingsPresenterCreator, factoryKind, secondaryTypes);
        hj.a_2<Presenter> presenterFactory = new hj.a_2<>(presenterDefinition);
        module.f(presenterFactory);
        new Pair<>(module, presenterFactory);
    }
}
