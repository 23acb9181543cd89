/*
 * Drives the app from launch to the screen it settles on and prints that screen as text. start
 * builds SplashActivity, then repeatedly takes the intent the current activity started, loads its
 * class by name and builds it with that intent, idling the main looper between steps; it stops
 * when an activity starts nothing. describe walks the decor view depth first, printing the
 * activity's class and title, non-empty texts, and clickable leaf views by their id's entry name.
 * The test prints the result and asserts the chain ends at MainActivity.
 */
package com.norroren.timeRecorder;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.koin.core.context.GlobalContext;

import static org.junit.Assert.assertEquals;

/**
 * Starts the app as its manifest says (MyApplication, then the launcher SplashActivity), follows
 * the activities it opens, and prints the screen that shows: the activity, its visible texts and
 * buttons. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class ShowScreen {

    @After
    public void tearDown() {
        // Stops the Koin context the application started, so the next test's application can start
        // its own.
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void startsAtTheMainScreen() {
        Activity activity = start();
        System.out.println(describe(activity));
        assertEquals("com.norroren.timeRecorder.main.MainActivity", activity.getClass().getName());
    }

    /** Launches SplashActivity and then each activity it starts, until none is started. */
    static Activity start() {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        while (next != null) {
            // Runs work the previous activity posted before the next activity is built.
            ShadowLooper.idleMainLooper();
            Class<? extends Activity> type;
            try {
                // The intent's component class name is turned into an Activity subclass so
                // Robolectric can build it with the same intent and extras.
                type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A class that cannot be loaded fails the test instead of silently ending the
                // walk.
                throw new AssertionError(e);
            }
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
            activity = controller.get();
            next = Shadows.shadowOf(activity).getNextStartedActivity();
        }
        // Lets the last activity finish its posted startup work before its views are read.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder("Screen: " + activity.getClass().getName() + "\n");
        if (activity.getTitle() != null) {
            out.append("  title: ").append(activity.getTitle()).append('\n');
        }
        describe(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void describe(View view, StringBuilder out) {
        // Returning here skips the whole subtree, because the child loop below is never reached
        // for an invisible or gone view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // A Button is a TextView, so it is labelled "button" here rather than "text".
            out.append(view instanceof Button ? "  button: " : "  text: ").append(((TextView) view).getText()).append('\n');
        } else if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0)) {
            out.append("  button: ").append(view.getResources().getResourceEntryName(view.getId())).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                describe(group.getChildAt(i), out);
            }
        }
    }
}
