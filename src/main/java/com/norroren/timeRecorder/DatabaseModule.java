package com.norroren.timeRecorder;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.instance.FactoryInstanceFactory;
import org.koin.core.instance.SingleInstanceFactory;

import org.koin.core.definition.Kind;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.module.Module;

import org.koin.core.registry.ScopeRegistry;

import kotlin.Pair;
import kotlin.Unit;

import app.timerecord.TimeRecordDataSource;
import app.timerecord.TimeRecordListViewModel;

import kotlin.collections.CollectionsKt;

/** Module that registers the record list view model and the shared data source. */
public final class DatabaseModule extends Lambda implements Function1 {
    public static final DatabaseModule instance = new DatabaseModule();

    public DatabaseModule() {
        super(1);
    }

    @Override
    public Object invoke(Object module) {
        this.defineModule((Module) module);
        return Unit.INSTANCE;
    }

    /**
     * Registers two bindings: the list view model as a Factory, then the data source as a
     * Singleton.
     */
    public final void defineModule(Module $this$module) {
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        DefaultViewModelCreator creator$iv = DefaultViewModelCreator.instance;
        Kind kind$iv = Kind.Factory;

        // Uses the same FactoryInstanceFactory wrapper as the other Factory bindings.
        BeanDefinition anon$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TimeRecordListViewModel.class), null, creator$iv, kind$iv, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv = new FactoryInstanceFactory<>(anon$iv);
        $this$module.indexPrimaryType(instanceFactory$iv);
        Pair secondaryTypes$iv = new Pair<>($this$module, instanceFactory$iv);

        DaoProviderCreator creator$iv2 = DaoProviderCreator.instance;
        // Singleton kind is what sets this block apart from every other binding in these modules.
        Kind kind$iv2 = Kind.Singleton;
        BeanDefinition anon$iv2 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(TimeRecordDataSource.class), null, creator$iv2, kind$iv2, CollectionsKt.emptyList());
        // Singleton bindings use SingleInstanceFactory rather than the FactoryInstanceFactory wrapper used for Factory kind.
        SingleInstanceFactory instanceFactory$iv2 = new SingleInstanceFactory<>(anon$iv2);
        $this$module.indexPrimaryType(instanceFactory$iv2);
        // Singletons flagged for eager creation are registered a second time
        if ($this$module.get_createdAtStart()) {
            $this$module.prepareForCreationAtStart(instanceFactory$iv2);
        }

        // Built from the same SingleInstanceFactory object that was registered above.
        Pair secondaryTypes$iv2 = new Pair<>($this$module, instanceFactory$iv2);

    }
}
