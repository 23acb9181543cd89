package com.norroren.timeRecorder;

import app.timerecord.flow.TimeRecordDetailsViewModel;

import fj.d_2;

import gh.l_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import jj.a_2;

import mj.c_2;

import tg.j_2;
import tg.u_2;

import ug.q_2;

/** Module that registers the record details view model as a factory definition. */
public final class ViewModelModule extends n_2 implements l_2 {
    /**
     * Shared instance; registration happens only when G runs.
     */
    public static final ViewModelModule instance = new ViewModelModule();

    public ViewModelModule() {
        super(1);
    }

    @Override
    public Object G(Object module) {
        // Throws ClassCastException unless the argument is an a_2.
        this.defineModule((a_2) module);
        return u_2.a;
    }

    /**
     * Binds TimeRecordDetailsViewModel to ViewModelCreator with Factory kind; this is the only
     * binding this module adds.
     */
    public final void defineModule(a_2 $this$module) {
        m_2.g($this$module, "$this$module");
        ViewModelCreator creator$iv = ViewModelCreator.instance;
        d_2 kind$iv = d_2.Factory;

        // The class given here must match the type that ViewModelCreator returns.
        fj.a_2 anon$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(TimeRecordDetailsViewModel.class), null, creator$iv, kind$iv, q_2.i());
        hj.a_2 instanceFactory$iv = new hj.a_2<>(anon$iv);
        $this$module.f(instanceFactory$iv);
        j_2 secondaryTypes$iv = new j_2<>($this$module, instanceFactory$iv);
    }
}
