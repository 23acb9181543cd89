/*
 * Supplies the StatisticsNavigator that StatisticsActivity.getStatViewModel returns: the lazy
 * wrapper built in the activity constructor calls invoke on first access, and invoke resolves that
 * type from Koin with the stored qualifier and parameter supplier, both null as the activity
 * builds it.
 */
package com.norroren.timeRecorder.statistics.main;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;
import org.koin.core.scope.Scope;

import stats.StatisticsNavigator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class KoinViewModelProvider extends Lambda implements Function0 {
    public final KoinComponent owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    @Override
    public final Object invoke() {
        KoinComponent component = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        // A component that owns its own Koin scope resolves from that scope; any other component
        // falls back to the root scope of its Koin instance.
        Scope scope = component instanceof KoinScopeComponent ? ((KoinScopeComponent)component).getScope() : component.getKoin().getScopeRegistry().getRootScope();
        return scope.get(Reflection.getOrCreateKotlinClass(StatisticsNavigator.class), qualifier, parameters);
    }

    public KoinViewModelProvider(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }
}
