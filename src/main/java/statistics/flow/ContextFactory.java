package statistics.flow;

import android.content.Context;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.n_2;

/**
 * Lazily resolves the {@link Context} from the owner's dependency scope.
 */
public final class ContextFactory extends n_2 implements gh.a_2 {
    public final dj.a_2 owner;
    public final lj.a_2 qualifier;
    public final gh.a_2 parameters;

    public ContextFactory(dj.a_2 owner, lj.a_2 qualifier, gh.a_2 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * A dj.b_2 owner is asked through c(), any other owner through A0().d().b(). The qualifier and
     * parameters are passed on unchanged.
     */
    @Override
    public final Object f() {
        dj.a_2 component = this.owner;
        lj.a_2 qualifier = this.qualifier;
        gh.a_2 parameters = this.parameters;
        return (component instanceof dj.b_2 ? ((dj.b_2) component).c() : component.A0().d().b()).c(a0_2.b(Context.class), qualifier, parameters);
    }
}
