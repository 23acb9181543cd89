/*
 * Ignores its Unit input and returns the shared StatEvent.Refreshed instance; viewIntents applies
 * it to activityStatEvents, offered when the activity item of the stat type dialog is tapped.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MenuTapMapper extends Lambda<StatEvent.Refreshed> implements Function1<Unit, StatEvent.Refreshed> {
    public static final MenuTapMapper INSTANCE = new MenuTapMapper();

    @Override
    public final StatEvent.Refreshed invoke(Unit it) {
        return StatEvent.Refreshed.instance;
    }

    public MenuTapMapper() {
        super(1);
    }
}
