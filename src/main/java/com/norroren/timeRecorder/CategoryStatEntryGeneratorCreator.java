package com.norroren.timeRecorder;

import categorystat.CategoryStatEntryGenerator;

import app.common.AppRepository;

import gj.c_2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import nj.a_2;

/**
 * Builds a CategoryStatEntryGenerator only from values passed as parameters. Nothing is resolved
 * from the receiver.
 */
public final class CategoryStatEntryGeneratorCreator extends Lambda implements Function2<a_2, kj.a_2, CategoryStatEntryGenerator> {
    public static final CategoryStatEntryGeneratorCreator INSTANCE = new CategoryStatEntryGeneratorCreator();

    public CategoryStatEntryGeneratorCreator() {
        super(2);
    }

    @Override
    public final CategoryStatEntryGenerator invoke(a_2 factory, kj.a_2 params) {
        try {
            Intrinsics.checkNotNullParameter(factory, "$this$factory");
            Intrinsics.checkNotNullParameter(params, "params");
            KClass integerClass = Reflection.getOrCreateKotlinClass(Integer.class);
            // Looked up by type, so the caller must pass an Integer, not a Long. A missing one
            // throws c_2 with a "No value found for type" message.
            Object value = params.c(integerClass);
            if (value == null) {
                throw new c_2("No value found for type '" + qj.a_2.a(integerClass) + '\'');
            }
            KClass repositoryClass = Reflection.getOrCreateKotlinClass(AppRepository.class);
            // Same rule for AppRepository. It is checked after the Integer, so a call missing both
            // reports the Integer.
            Object repository = params.c(repositoryClass);
            if (repository == null) {
                throw new c_2("No value found for type '" + qj.a_2.a(repositoryClass) + '\'');
            }
            return new CategoryStatEntryGenerator((Integer) value, (AppRepository) repository);
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // Kotlin declares no checked exceptions, so the original throwable is passed on unwrapped.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
