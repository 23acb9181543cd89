/*
 * Completion callback for the update-ratio guide that only logs when the guide is removed; it
 * holds no state, so a single shared INSTANCE is enough.
 */
package com.norroren.timeRecorder.activity.selectMultiActivity;

import app.AppLog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UpdateRatioGuideRemoved extends Lambda implements Function0 {
    @Override
    public Object invoke() {
        // Returns Unit because Function0 requires a result.
        this.logRemoved();
        return Unit.INSTANCE;
    }

    public final void logRemoved() {
        AppLog.INSTANCE.logInfo("showUpdateRatioGuide onRemoved");
    }

    public static final UpdateRatioGuideRemoved INSTANCE;

    static {
        UpdateRatioGuideRemoved instance = new UpdateRatioGuideRemoved();
        INSTANCE = instance;
    }

    public UpdateRatioGuideRemoved() {
        super(0);
    }
}
