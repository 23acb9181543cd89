/*
 * Koin module body that registers CategoryPresenter as a root-scope Factory, with
 * RepositoryCreator as its builder. Every get runs the creator again, so each caller gets its own
 * presenter and none is cached. There is no qualifier and no extra bound type.
 */
package com.norroren.timeRecorder;

import app.category.CategoryPresenter;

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

public final class RepositoryModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final RepositoryModule INSTANCE = new RepositoryModule();

    public RepositoryModule() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        defineModule(module);
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        RepositoryCreator creator = RepositoryCreator.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind matches the FactoryInstanceFactory built below, which creates a new object
        // on every resolution.
        Kind kind = Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(CategoryPresenter.class), null, creator, kind, secondaryTypes);
        FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
        // Without this index entry, a get for CategoryPresenter finds no definition.
        $this$module.indexPrimaryType(factory);
        new Pair<>($this$module, factory);
    }
}
