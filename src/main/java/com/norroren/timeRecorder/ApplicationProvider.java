/*
 * Koin single-definition body that hands back the running application object as the
 * TimeRecordRepository, so nothing new is built.
 */
package com.norroren.timeRecorder;

import app.TimeRecordRepository;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ApplicationProvider extends Lambda<TimeRecordRepository> implements Function2<Scope, ParametersHolder, TimeRecordRepository> {
    public final MyApplication application;

    public ApplicationProvider(MyApplication application2) {
        super(2);
        this.application = application2;
    }

    @Override
    public final TimeRecordRepository invoke(Scope single, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(single, "$this$single");
        Intrinsics.checkNotNullParameter(it, "it");
        // The repository is the application passed in at construction, and MyApplication.initKoin
        // supplies MyApplication.this.
        return this.application;
    }
}
