/*
 * Koin factory body that builds a fresh ActivityListPresenter on each request. The presenter is
 * wired to the ActivityListView the caller passes as its first parameter, and ComponentModule
 * registers it under ActivityListContract.
 */
package com.norroren.timeRecorder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

import timerecorder.activitylist.ActivityListContract;
import timerecorder.activitylist.ActivityListPresenter;
import timerecorder.activitylist.ActivityListView;

public final class ComponentCreator extends Lambda<ActivityListContract> implements Function2<Scope, ParametersHolder, ActivityListContract> {
    public static final ComponentCreator INSTANCE = new ComponentCreator();

    public ComponentCreator() {
        super(2);
    }

    @Override
    public final ActivityListContract invoke(Scope factory, ParametersHolder dstr$listView) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(dstr$listView, "<name for destructuring parameter 0>");
        // elementAt(0, ...) takes the first value of the caller's parametersOf and casts it to
        // ActivityListView, so a request made without that parameter fails here.
        return new ActivityListPresenter((ActivityListView) dstr$listView.elementAt(0, Reflection.getOrCreateKotlinClass(ActivityListView.class)));
    }
}
