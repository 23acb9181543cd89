/*
 * Supplies Koin with a new ExcelExporter on every call to invoke, built by its no-argument
 * constructor.
 */
package com.norroren.timeRecorder;

import org.koin.core.parameter.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.koin.core.scope.Scope;

import statistics.flow.ExcelExporter;

public final class ExcelExporterCreator extends Lambda<ExcelExporter> implements Function2<Scope, ParametersHolder, ExcelExporter> {
    public static final ExcelExporterCreator INSTANCE = new ExcelExporterCreator();

    public ExcelExporterCreator() {
        super(2);
    }

    @Override
    public final ExcelExporter invoke(Scope factory, ParametersHolder it) {
        Intrinsics.checkNotNullParameter(factory, "$this$factory");
        // The holder is checked for null, but none of its values are read, so any parameters
        // passed are ignored.
        Intrinsics.checkNotNullParameter(it, "it");
        return new ExcelExporter();
    }
}
