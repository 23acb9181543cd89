/*
 * Launches an activity named by a Kotlin class reference from a BaseActivity and hands the same
 * caller back.
 */
package utils;

import android.app.Activity;
import android.content.Intent;

import app.mvi.BaseActivity;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class ActivityStarter {
	public static final ActivityStarter INSTANCE = new ActivityStarter();
	
	/**
	 * Delegates to startActivityFor.
	 */
	public static <T extends Activity> BaseActivity openActivity(KClass<T> activityClass, BaseActivity activity) {
		return startActivityFor(activityClass, activity);
	}

	/**
	 * The Intent is built from the Java class behind the KClass and carries no extras or flags, so
	 * the target opens in the caller's task.
	 */
	public static <T extends Activity> BaseActivity startActivityFor(KClass<T> activityClass, BaseActivity activity) {
		Intent intent = new Intent(activity, JvmClassMappingKt.getJavaClass(activityClass));
		
		activity.startActivity(intent);
		
		// Returns the caller rather than the new screen, so calls can be chained on it.
		return activity;
	}
}
