package com.norroren.timeRecorder;

import fj.d_2;

import gh.l_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import jj.a_2;

import mj.c_2;

import tg.j_2;
import tg.u_2;

import app.timerecord.TimeRecordDataSource;
import app.timerecord.TimeRecordListViewModel;

import ug.q_2;

/** Module that registers the record list view model and the shared data source. */
public final class DatabaseModule extends n_2 implements l_2 {
    public static final DatabaseModule instance = new DatabaseModule();

    public DatabaseModule() {
        super(1);
    }

    @Override
    public Object G(Object module) {
        this.defineModule((a_2) module);
        return u_2.a;
    }

    /**
     * Registers two bindings: the list view model as a Factory, then the data source as a
     * Singleton.
     */
    public final void defineModule(a_2 $this$module) {
        m_2.g($this$module, "$this$module");
        DefaultViewModelCreator creator$iv = DefaultViewModelCreator.instance;
        d_2 kind$iv = d_2.Factory;

        // Uses the same hj.a_2 wrapper as the other Factory bindings.
        fj.a_2 anon$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(TimeRecordListViewModel.class), null, creator$iv, kind$iv, q_2.i());
        hj.a_2 instanceFactory$iv = new hj.a_2<>(anon$iv);
        $this$module.f(instanceFactory$iv);
        j_2 secondaryTypes$iv = new j_2<>($this$module, instanceFactory$iv);

        DaoProviderCreator creator$iv2 = DaoProviderCreator.instance;
        // Singleton kind is what sets this block apart from every other binding in these modules.
        d_2 kind$iv2 = d_2.Singleton;
        fj.a_2 anon$iv2 = new fj.a_2<>(c_2.e.a(), a0_2.b(TimeRecordDataSource.class), null, creator$iv2, kind$iv2, q_2.i());
        // Singleton bindings use hj.d_2 rather than the hj.a_2 wrapper used for Factory kind.
        hj.d_2 instanceFactory$iv2 = new hj.d_2<>(anon$iv2);
        $this$module.f(instanceFactory$iv2);
        // Singletons flagged for eager creation are registered a second time
        if ($this$module.e()) {
            $this$module.g(instanceFactory$iv2);
        }

        // Built from the same hj.d_2 object that was registered above.
        j_2 secondaryTypes$iv2 = new j_2<>($this$module, instanceFactory$iv2);

    }
}
