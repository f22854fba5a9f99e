/*
 * Launches the app from its launcher intent and follows every activity it starts. It prints each
 * screen's visible text to standard output. Every screen is built from the previous screen's
 * started intent and given two seconds of main-looper time, so delayed hand-offs such as a timed
 * splash can run.
 */
package com.talneren.mannapaylite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start, not a test: `mvn -B -ntp test -Dtest=StartApp` launches the app under
 * Robolectric from its MAIN/LAUNCHER intent, as Android would, with READ_CONTACTS already granted,
 * and prints what each screen shows until the app stops moving on.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.READ_CONTACTS");
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The walk stops once a screen starts no activity within its two seconds; it keeps going
        // for as long as every screen starts another.
        while (intent != null) {
            String name = intent.getComponent().getClassName();
            // Class.forName loads the started class by name, and asSubclass throws
            // ClassCastException if that class is not an Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("== " + name.substring(name.lastIndexOf('.') + 1));
            print(activity.getWindow().getDecorView());
            // Moves the looper's clock two seconds forward so timed starts fire before the started
            // queue is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /**
     * Walks the view tree depth-first in child order and skips any view that is not visible, along
     * with its children. Buttons extend TextView, so their labels are printed too.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
