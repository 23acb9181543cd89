/*
 * Ignores its Unit input and returns the shared StatEvent.Closed instance; viewIntents applies it
 * to modifyEvents, which fires after a ModifyRecordEvent refreshes both fragments.
 */
package com.norroren.timeRecorder.statistics.main;

import statistics.flow.StatEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShareTapMapper extends Lambda<StatEvent.Closed> implements Function1<Unit, StatEvent.Closed> {
    public static final ShareTapMapper INSTANCE = new ShareTapMapper();

    @Override
    public final StatEvent.Closed invoke(Unit it) {
        return StatEvent.Closed.instance;
    }

    public ShareTapMapper() {
        super(1);
    }
}
