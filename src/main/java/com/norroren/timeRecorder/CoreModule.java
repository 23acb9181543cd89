package com.norroren.timeRecorder;

import fj.d_2;

import gh.l_2;

import kotlin.collections.internal.a0_2;
import kotlin.collections.internal.m_2;
import kotlin.collections.internal.n_2;

import jj.a_2;

import mj.c_2;

import statistics.CoreDependencyEight;
import statistics.CoreDependencyFive;
import statistics.CoreDependencyFour;
import statistics.CoreDependencyNine;
import statistics.CoreDependencyOne;
import statistics.CoreDependencySeven;
import statistics.CoreDependencySix;
import statistics.CoreDependencyThree;
import statistics.CoreDependencyTwo;

import tg.j_2;
import tg.u_2;

import ug.q_2;

/** Module that registers the core components as factory definitions. */
public final class CoreModule extends n_2 implements l_2 {
    /**
     * Shared instance; the module's definitions are built only when G is called, not on
     * construction.
     */
    public static final CoreModule instance = new CoreModule();

    /**
     * The 1 matches the single argument that G takes.
     */
    public CoreModule() {
        super(1);
    }

    /**
     * The argument must be an a_2 or the cast throws ClassCastException; the return value is
     * always u_2.a.
     */
    @Override
    public Object G(Object module) {
        this.defineModule((a_2) module);
        return u_2.a;
    }

    /**
     * Registers nine bindings in a fixed order, each tying one CoreDependency class to the
     * CoreDefinition of the same ordinal. Adding a type means repeating the whole block with both
     * classes changed together.
     */
    public final void defineModule(a_2 $this$module) {
        m_2.g($this$module, "$this$module");
        // Every creator is a shared static instance, so the same creator object is reused for each
        // lookup of its type.
        CoreDefinitionOne creator$iv$iv$iv = CoreDefinitionOne.instance;
        // Factory kind, unlike the Singleton registered in DatabaseModule.
        d_2 kind$iv$iv$iv = d_2.Factory;
        // The third argument stays null in every block, so two blocks for the same class would
        // differ in nothing but the creator.
        fj.a_2 anon$iv$iv$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyOne.class), null, creator$iv$iv$iv, kind$iv$iv$iv, q_2.i());
        hj.a_2 instanceFactory$iv$iv$iv = new hj.a_2<>(anon$iv$iv$iv);
        $this$module.f(instanceFactory$iv$iv$iv);
        j_2 secondaryTypes$iv$iv$iv = new j_2<>($this$module, instanceFactory$iv$iv$iv);

        // Same shape as above: only the bound class and the creator change from block to block.
        CoreDefinitionTwo creator$iv$iv = CoreDefinitionTwo.instance;
        d_2 kind$iv$iv = d_2.Factory;
        fj.a_2 anon$iv$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyTwo.class), null, creator$iv$iv, kind$iv$iv, q_2.i());
        hj.a_2 instanceFactory$iv$iv = new hj.a_2<>(anon$iv$iv);
        $this$module.f(instanceFactory$iv$iv);
        j_2 secondaryTypes$iv$iv = new j_2<>($this$module, instanceFactory$iv$iv);

        CoreDefinitionThree creator$iv = CoreDefinitionThree.instance;
        d_2 kind$iv = d_2.Factory;
        fj.a_2 anon$iv = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyThree.class), null, creator$iv, kind$iv, q_2.i());
        hj.a_2 instanceFactory$iv = new hj.a_2<>(anon$iv);
        $this$module.f(instanceFactory$iv);
        j_2 secondaryTypes$iv = new j_2<>($this$module, instanceFactory$iv);

        CoreDefinitionFour creator$iv2 = CoreDefinitionFour.instance;
        d_2 kind$iv2 = d_2.Factory;
        fj.a_2 anon$iv2 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyFour.class), null, creator$iv2, kind$iv2, q_2.i());
        hj.a_2 instanceFactory$iv2 = new hj.a_2<>(anon$iv2);
        $this$module.f(instanceFactory$iv2);
        j_2 secondaryTypes$iv2 = new j_2<>($this$module, instanceFactory$iv2);

        CoreDefinitionFive creator$iv3 = CoreDefinitionFive.instance;
        d_2 kind$iv3 = d_2.Factory;
        fj.a_2 anon$iv3 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyFive.class), null, creator$iv3, kind$iv3, q_2.i());
        hj.a_2 instanceFactory$iv3 = new hj.a_2<>(anon$iv3);
        $this$module.f(instanceFactory$iv3);
        j_2 secondaryTypes$iv3 = new j_2<>($this$module, instanceFactory$iv3);

        CoreDefinitionSix creator$iv4 = CoreDefinitionSix.instance;
        d_2 kind$iv4 = d_2.Factory;
        fj.a_2 anon$iv4 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencySix.class), null, creator$iv4, kind$iv4, q_2.i());
        hj.a_2 instanceFactory$iv4 = new hj.a_2<>(anon$iv4);
        $this$module.f(instanceFactory$iv4);
        j_2 secondaryTypes$iv4 = new j_2<>($this$module, instanceFactory$iv4);

        CoreDefinitionSeven creator$iv5 = CoreDefinitionSeven.instance;
        d_2 kind$iv5 = d_2.Factory;
        fj.a_2 anon$iv5 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencySeven.class), null, creator$iv5, kind$iv5, q_2.i());
        hj.a_2 instanceFactory$iv5 = new hj.a_2<>(anon$iv5);
        $this$module.f(instanceFactory$iv5);
        j_2 secondaryTypes$iv5 = new j_2<>($this$module, instanceFactory$iv5);

        CoreDefinitionEight creator$iv6 = CoreDefinitionEight.instance;
        d_2 kind$iv6 = d_2.Factory;
        fj.a_2 anon$iv6 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyEight.class), null, creator$iv6, kind$iv6, q_2.i());
        hj.a_2 instanceFactory$iv6 = new hj.a_2<>(anon$iv6);
        $this$module.f(instanceFactory$iv6);
        j_2 secondaryTypes$iv6 = new j_2<>($this$module, instanceFactory$iv6);

        // Last of the nine; the secondaryTypes values built in each block are not read within this
        // method.
        CoreDefinitionNine creator$iv7 = CoreDefinitionNine.instance;
        d_2 kind$iv7 = d_2.Factory;
        fj.a_2 anon$iv7 = new fj.a_2<>(c_2.e.a(), a0_2.b(CoreDependencyNine.class), null, creator$iv7, kind$iv7, q_2.i());
        hj.a_2 instanceFactory$iv7 = new hj.a_2<>(anon$iv7);
        $this$module.f(instanceFactory$iv7);
        j_2 secondaryTypes$iv7 = new j_2<>($this$module, instanceFactory$iv7);
    }
}
