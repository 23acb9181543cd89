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

import app.timetable.TimeRecordTablePresenter;

import ug.q_2;

/** Module that registers the table presenter as a factory definition. */
public final class FactoryModule extends n_2 implements l_2 {
    /**
     * Shared instance; nothing is registered until G runs.
     */
    public static final FactoryModule instance = new FactoryModule();

    public FactoryModule() {
        super(1);
    }

    @Override
    public Object G(Object module) {
        // The argument must be an a_2, or the cast throws ClassCastException.
        this.defineModule((a_2) module);
        return u_2.a;
    }

    /**
     * Binds TimeRecordTablePresenter to FactoryCreator with Factory kind. Every lookup therefore
     * has to supply the table view as a parameter.
     */
    public final void defineModule(a_2 $this$module) {
        m_2.g($this$module, "$this$module");
        FactoryCreator creator$iv = FactoryCreator.instance;
        d_2 kind$iv = d_2.Factory;

        fj.a_2 anon$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(TimeRecordTablePresenter.class), null, creator$iv, kind$iv, q_2.i());
        hj.a_2 instanceFactory$iv = new hj.a_2<>(anon$iv);
        $this$module.f(instanceFactory$iv);
        j_2 secondaryTypes$iv = new j_2<>($this$module, instanceFactory$iv);

    }
}
