/*
 * Declares nine Koin definitions for the statistics feature, each of kind Factory in the root
 * scope. Koin calls invoke with the Module being built, and defineModule repeats the same steps
 * for each type. It takes the creator's shared instance, builds a BeanDefinition keyed by the
 * target class, wraps it in a FactoryInstanceFactory and indexes it on the module. Nothing is
 * created here; each creator runs later, once per lookup of its type, so every injection receives
 * a new object.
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

import statistics.flow.StatDateRangeGenerator;
import statistics.flow.OrderRepository;
import statistics.flow.OrderApi;
import stats.StatisticsNavigator;
import statistics.flow.StatisticsViewModel;
import statistics.flow.WeekStatRangeBuilder;
import statistics.flow.MonthRangeCalculator;
import statistics.flow.ExcelExporter;
import statistics.flow.StatTypeStore;

import kotlin.Pair;
import kotlin.Unit;

import kotlin.collections.CollectionsKt;

/** Module that registers the core components as factory definitions. */
public final class CoreModule extends Lambda implements Function1 {
    /**
     * One shared lambda object; it holds no fields, so the same instance can be passed to Koin for
     * each module build.
     */
    public static final CoreModule instance = new CoreModule();

    public CoreModule() {
        // The 1 is the arity reported to Kotlin, matching invoke's single Module argument.
        super(1);
    }

    /**
     * The argument must be an Module or the cast throws ClassCastException; the return value is
     * always Unit.a.
     */
    @Override
    public Object invoke(Object module) {
        this.defineModule((Module) module);
        return Unit.INSTANCE;
    }

    public final void defineModule(Module $this$module) {
        // A null module fails here, before any definition is created or indexed, with the
        // parameter name in the message.
        Intrinsics.checkNotNullParameter($this$module, "$this$module");
        // Only a reference to the creator is stored; it does not run until something asks Koin for
        // a StatisticsViewModel.
        StatisticsViewModelCreator creator$iv$iv$iv = StatisticsViewModelCreator.INSTANCE;
        Kind kind$iv$iv$iv = Kind.Factory;
        // Arguments in order: scope qualifier (root), bound class, name qualifier (null, so the
        // definition is unnamed), the creator, the kind, and secondary types (empty, so it answers
        // only to StatisticsViewModel itself).
        BeanDefinition anon$iv$iv$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatisticsViewModel.class), null, creator$iv$iv$iv, kind$iv$iv$iv, CollectionsKt.emptyList());
        // FactoryInstanceFactory calls the creator on every get and keeps no instance, matching
        // Kind.Factory; a SingleInstanceFactory would hand back the first result instead.
        FactoryInstanceFactory instanceFactory$iv$iv$iv = new FactoryInstanceFactory<>(anon$iv$iv$iv);
        // Without this call the definition would exist, but no lookup of StatisticsViewModel could
        // find it.
        $this$module.indexPrimaryType(instanceFactory$iv$iv$iv);
        Pair secondaryTypes$iv$iv$iv = new Pair<>($this$module, instanceFactory$iv$iv$iv);

        // The remaining blocks repeat these steps with another creator and class key; all nine
        // keys are different classes, so no block replaces the mapping of another.
        StatTypeStoreCreator creator$iv$iv = StatTypeStoreCreator.INSTANCE;
        Kind kind$iv$iv = Kind.Factory;
        BeanDefinition anon$iv$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatTypeStore.class), null, creator$iv$iv, kind$iv$iv, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv$iv = new FactoryInstanceFactory<>(anon$iv$iv);
        $this$module.indexPrimaryType(instanceFactory$iv$iv);
        Pair secondaryTypes$iv$iv = new Pair<>($this$module, instanceFactory$iv$iv);

        ExcelExporterCreator creator$iv = ExcelExporterCreator.INSTANCE;
        Kind kind$iv = Kind.Factory;
        BeanDefinition anon$iv = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(ExcelExporter.class), null, creator$iv, kind$iv, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv = new FactoryInstanceFactory<>(anon$iv);
        $this$module.indexPrimaryType(instanceFactory$iv);
        Pair secondaryTypes$iv = new Pair<>($this$module, instanceFactory$iv);

        OrderApiCreator creator$iv2 = OrderApiCreator.INSTANCE;
        Kind kind$iv2 = Kind.Factory;
        BeanDefinition anon$iv2 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrderApi.class), null, creator$iv2, kind$iv2, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv2 = new FactoryInstanceFactory<>(anon$iv2);
        $this$module.indexPrimaryType(instanceFactory$iv2);
        Pair secondaryTypes$iv2 = new Pair<>($this$module, instanceFactory$iv2);

        OrderRepositoryCreator creator$iv3 = OrderRepositoryCreator.INSTANCE;
        Kind kind$iv3 = Kind.Factory;
        BeanDefinition anon$iv3 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(OrderRepository.class), null, creator$iv3, kind$iv3, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv3 = new FactoryInstanceFactory<>(anon$iv3);
        $this$module.indexPrimaryType(instanceFactory$iv3);
        Pair secondaryTypes$iv3 = new Pair<>($this$module, instanceFactory$iv3);

        // MonthRangeCalculator, WeekStatRangeBuilder and StatDateRangeGenerator are registered as
        // three separate factories, so each lookup of any of them gets its own new object.
        MonthRangeCalculatorCreator creator$iv4 = MonthRangeCalculatorCreator.INSTANCE;
        Kind kind$iv4 = Kind.Factory;
        BeanDefinition anon$iv4 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(MonthRangeCalculator.class), null, creator$iv4, kind$iv4, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv4 = new FactoryInstanceFactory<>(anon$iv4);
        $this$module.indexPrimaryType(instanceFactory$iv4);
        Pair secondaryTypes$iv4 = new Pair<>($this$module, instanceFactory$iv4);

        WeekStatRangeBuilderCreator creator$iv5 = WeekStatRangeBuilderCreator.INSTANCE;
        Kind kind$iv5 = Kind.Factory;
        BeanDefinition anon$iv5 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(WeekStatRangeBuilder.class), null, creator$iv5, kind$iv5, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv5 = new FactoryInstanceFactory<>(anon$iv5);
        $this$module.indexPrimaryType(instanceFactory$iv5);
        Pair secondaryTypes$iv5 = new Pair<>($this$module, instanceFactory$iv5);

        StatDateRangeGeneratorCreator creator$iv6 = StatDateRangeGeneratorCreator.INSTANCE;
        Kind kind$iv6 = Kind.Factory;
        BeanDefinition anon$iv6 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatDateRangeGenerator.class), null, creator$iv6, kind$iv6, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv6 = new FactoryInstanceFactory<>(anon$iv6);
        $this$module.indexPrimaryType(instanceFactory$iv6);
        Pair secondaryTypes$iv6 = new Pair<>($this$module, instanceFactory$iv6);

        StatisticsDataBuilderCreator creator$iv7 = StatisticsDataBuilderCreator.INSTANCE;
        Kind kind$iv7 = Kind.Factory;
        // This definition is keyed by StatisticsNavigator, so a request for that type gets
        // whatever StatisticsDataBuilderCreator returns, built anew each time.
        BeanDefinition anon$iv7 = new BeanDefinition<>(ScopeRegistry.Companion.getRootScopeQualifier(), Reflection.getOrCreateKotlinClass(StatisticsNavigator.class), null, creator$iv7, kind$iv7, CollectionsKt.emptyList());
        FactoryInstanceFactory instanceFactory$iv7 = new FactoryInstanceFactory<>(anon$iv7);
        $this$module.indexPrimaryType(instanceFactory$iv7);
        Pair secondaryTypes$iv7 = new Pair<>($this$module, instanceFactory$iv7);
    }
}
