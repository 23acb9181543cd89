package com.norroren.timeRecorder;

import activitystat.day.ActivityStatEntryGenerator;

import app.common.AppRepository;

import gj.c_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import nj.a_2;

/**
 * Builds an ActivityStatEntryGenerator only from values passed as parameters. Nothing is resolved
 * from the receiver.
 */
public final class ActivityStatEntryGeneratorCreator extends Lambda implements Function2<a_2, kj.a_2, ActivityStatEntryGenerator> {
    public static final ActivityStatEntryGeneratorCreator INSTANCE = new ActivityStatEntryGeneratorCreator();

    public ActivityStatEntryGeneratorCreator() {
        super(2);
    }

    @Override
    public final ActivityStatEntryGenerator invoke(a_2 factory, kj.a_2 params) {
        try {
            Intrinsics.checkNotNullParameter(factory, "$this$factory");
            Intrinsics.checkNotNullParameter(params, "params");
            KClass longClass = Reflection.getOrCreateKotlinClass(Long.class);
            // Looked up by type, so the caller must pass a Long. A missing one throws c_2 with a
            // "No value found for type" message.
            Object value = params.c(longClass);
            if (value == null) {
                throw new c_2("No value found for type '" + qj.a_2.a(longClass) + '\'');
            }
            KClass repositoryClass = Reflection.getOrCreateKotlinClass(AppRepository.class);
            // Same rule for AppRepository. It is checked after the Long, so a call missing both
            // reports the Long.
            Object repository = params.c(repositoryClass);
            if (repository == null) {
                throw new c_2("No value found for type '" + qj.a_2.a(repositoryClass) + '\'');
            }
            return new ActivityStatEntryGenerator((Long) value, (AppRepository) repository);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Kotlin declares no checked exceptions, so the original throwable is passed on unwrapped.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
