/*
 * Shares one Gson instance for turning objects into JSON and parsing JSON into a class given as a
 * Kotlin KClass.
 */
package app.util;

import androidx.annotation.NonNull;

import app.AppLog;

import com.google.gson.Gson;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class JsonUtils {
    public static final Gson gson = new Gson();

    public static final <T> T fromJson(@NonNull String str, @NonNull KClass<?> clazz) {
        try {
            Object result = gson.fromJson(str, JvmClassMappingKt.getJavaClass(clazz));
            return (T) result;
        } catch (Throwable t) {
            AppLog.logDebug("fromJson---e: " + t);
            return null;
        }
    }

    public static final String toJson(@NonNull Object obj) {
        String json = gson.toJson(obj);
        return json;
    }
}
