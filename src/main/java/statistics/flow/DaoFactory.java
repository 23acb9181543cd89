package statistics.flow;

import app.kvstore.KeyValueStore;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.n_2;

/**
 * Lazily resolves the {@link KeyValueStore} from the owner's dependency scope.
 */
public final class DaoFactory extends n_2 implements gh.a_2 {
    public final dj.a_2 owner;
    public final lj.a_2 qualifier;
    public final gh.a_2 parameters;

    public DaoFactory(dj.a_2 owner, lj.a_2 qualifier, gh.a_2 parameters) {
        super(0);
        this.owner = owner;
        this.qualifier = qualifier;
        this.parameters = parameters;
    }

    /**
     * Same lookup as ContextFactory, but it requests KeyValueStore. The qualifier and parameters
     * are passed on unchanged.
     */
    @Override
    public final Object f() {
        dj.a_2 component = this.owner;
        lj.a_2 qualifier = this.qualifier;
        gh.a_2 parameters = this.parameters;
        return (component instanceof dj.b_2 ? ((dj.b_2) component).c() : component.A0().d().b()).c(a0_2.b(KeyValueStore.class), qualifier, parameters);
    }
}
