package statistics.flow;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.qualifier.Qualifier;

/**
 * Lazily resolves the {@link Context} from the owner's dependency scope.
 */
public final class ContextFactory extends Lambda implements Function0 {
    public final KoinComponent owner;
    public final Qualifier qualifier;
    public final Function0 parameters;

    public ContextFactory(KoinComponent owner, Qualifier qualifier, Function0 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * A KoinScopeComponent owner is asked through getScope(), any other through the root scope. The qualifier and
     * parameters are passed on unchanged.
     */
    @Override
    public final Object invoke() {
        KoinComponent component = this.owner;
        Qualifier qualifier = this.qualifier;
        Function0 parameters = this.parameters;
        return (component instanceof KoinScopeComponent ? ((KoinScopeComponent) component).getScope() : component.getKoin().getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(Context.class), qualifier, parameters);
    }
}
