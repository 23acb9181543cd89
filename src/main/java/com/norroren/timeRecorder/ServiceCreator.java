/*
 * Koin factory body that makes a new CategoryDetailsPresenter on each request. It is returned as a
 * ColorPickerPresenter and tied to the ColorPickerView passed as the first parameter.
 */
package com.norroren.timeRecorder;

import colorpicker.CategoryDetailsPresenter;
import colorpicker.ColorPickerPresenter;
import colorpicker.ColorPickerView;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;

public final class ServiceCreator extends Lambda<ColorPickerPresenter> implements Function2<Scope, ParametersHolder, ColorPickerPresenter> {
    public static final ServiceCreator INSTANCE = new ServiceCreator();

    public ServiceCreator() {
        super(2);
    }

    @Override
    public final ColorPickerPresenter invoke(Scope factory, ParametersHolder dstr$view) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        Intrinsics.checkNotNullParameter(dstr$view, "<name for destructuring parameter 0>");
        // Index 0 of the caller's parameters must hold the ColorPickerView. elementAt fails when
        // the value is missing, and the cast fails when it has another type.
        return new CategoryDetailsPresenter((ColorPickerView) dstr$view.elementAt(0, Reflection.getOrCreateKotlinClass(ColorPickerView.class)));
    }
}
