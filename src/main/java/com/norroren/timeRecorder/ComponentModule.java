/*
 * Koin module body that registers ActivityListContract as a Factory in the root scope, backed by
 * ComponentCreator. Each get calls ComponentCreator again and returns a new presenter, and nothing
 * is cached. The definition carries no qualifier and no extra bound types.
 */
package com.norroren.timeRecorder;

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

import timerecorder.activitylist.ActivityListContract;

import java.util.List;

public final class ComponentModule extends Lambda<Unit> implements Function1<Module, Unit> {
    public static final ComponentModule INSTANCE = new ComponentModule();

    public ComponentModule() {
        super(1);
    }

    @Override
    public Unit invoke(Module module) {
        defineModule(module);
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        ComponentCreator creator = ComponentCreator.INSTANCE;
        StringQualifier rootQualifier = ScopeRegistry.Companion.getRootScopeQualifier();
        // Factory kind, unlike the Singleton kind used in MyApplication.initKoin, pairs with the
        // FactoryInstanceFactory below, which keeps no created object.
        Kind kind = Kind.Factory;
        List secondaryTypes = CollectionsKt.emptyList();
        BeanDefinition definition = new BeanDefinition<>(rootQualifier, Reflection.getOrCreateKotlinClass(ActivityListContract.class), null, creator, kind, secondaryTypes);
        FactoryInstanceFactory factory = new FactoryInstanceFactory<>(definition);
        // Indexing under the primary type is what lets a get for ActivityListContract find this
        // factory; without it the lookup finds no definition.
        $this$module.indexPrimaryType(factory);
        new Pair<>($this$module, factory);
    }
}
