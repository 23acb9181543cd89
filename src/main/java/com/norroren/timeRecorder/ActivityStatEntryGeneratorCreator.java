/*
 * Builds an ActivityStatEntryGenerator for Koin from values supplied when the object is requested,
 * not from other registered definitions. Koin calls invoke with the resolving scope and a
 * ParametersHolder. Both values the generator needs, a Long and an AppRepository, are read from
 * that holder. A missing value stops creation with a DefinitionParameterException.
 * ActivityStatModule registers the shared INSTANCE under the name activityStatEntryGenerator.
 */
package com.norroren.timeRecorder;

import org.koin.ext.KClassExtKt;

import org.koin.core.parameter.ParametersHolder;

import activitystat.day.ActivityStatEntryGenerator;

import app.common.AppRepository;

import org.koin.core.error.DefinitionParameterException;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import org.koin.core.scope.Scope;

public final class ActivityStatEntryGeneratorCreator extends Lambda<ActivityStatEntryGenerator> implements Function2<Scope, ParametersHolder, ActivityStatEntryGenerator> {
    /**
     * Holds no state, so this one shared instance serves every resolution.
     */
    public static final ActivityStatEntryGeneratorCreator INSTANCE = new ActivityStatEntryGeneratorCreator();

    public ActivityStatEntryGeneratorCreator() {
        // Arity 2 matches the Scope and ParametersHolder arguments of invoke.
        super(2);
    }

    @Override
    public final ActivityStatEntryGenerator invoke(Scope factory, ParametersHolder params) {
        try {
            Intrinsics.checkNotNullParameter(factory, "$this$factory");
            Intrinsics.checkNotNullParameter(params, "params");
            // This Kotlin class of java.lang.Long is used both for the lookup and for the type
            // name in the error message.
            KClass longClass = Reflection.getOrCreateKotlinClass(Long.class);
            // Looked up by type, so the caller must pass a Long. A missing one throws DefinitionParameterException with a
            // "No value found for type" message.
            Object value = params.getOrNull(longClass);
            if (value == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(longClass) + '\'');
            }
            // The AppRepository also comes from the caller's parameters, not from factory.get. For
            // example, parametersOf(42L, repository) yields a generator built from 42L and that
            // repository, while parametersOf(42, repository) fails at the Long lookup because 42
            // is an Integer.
            KClass repositoryClass = Reflection.getOrCreateKotlinClass(AppRepository.class);
            Object repository = params.getOrNull(repositoryClass);
            if (repository == null) {
                throw new DefinitionParameterException("No value found for type '" + KClassExtKt.getFullName(repositoryClass) + '\'');
            }
            return new ActivityStatEntryGenerator((Long) value, (AppRepository) repository);
        } catch (Throwable thrown) {
            // Catches anything thrown above, including the parameter checks and the casts, and
            // hands it to rethrowUnchecked.
            throw rethrowUnchecked(thrown);
        }
    }

    // Kotlin declares no checked exceptions, so the original throwable is passed on unwrapped.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
