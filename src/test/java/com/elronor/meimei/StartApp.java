/*
 * Launches the app through the package manager's launch intent for its own package, lets the main
 * looper and background replies run for a while, then prints the application and activity class
 * names, the visible texts and buttons in the window, and the next activity the launcher started.
 * print walks the visible view tree and decides how each view is shown, and texts flattens a
 * clickable group into a single line.
 */
package com.elronor.meimei;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.LocalApi;

/**
 * Starts the app as Android does (the application the manifest names, then its launcher screen)
 * against the API stand-in on loopback, and prints what the screen shows. Asserts nothing.
 * Run: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String api = LocalApi.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher class comes from the manifest's launch intent; asSubclass throws
        // ClassCastException if that component is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The screen starts after a delay and the API replies on other threads: let both arrive.
        for (int i = 0; i < 40; i++) {
            // Forty rounds of 100 ms of main-looper time plus a 25 ms real sleep give about 4 s of
            // posted work and about 1 s of wall time for the other threads' replies.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        System.out.println("application: " + app.getClass().getName() + ", API stand-in: " + api);
        System.out.println("activity: " + activity.getClass().getName() + ", title: " + activity.getTitle());
        print(activity.getWindow().getDecorView());
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null && next.getComponent() != null) {
            System.out.println("opens: " + next.getComponent().getClassName());
        }
    }

    private static void print(View view) {
        // isShown is also false when any ancestor is hidden, so the whole hidden subtree is
        // skipped.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                // A text view counts as a button when it is a Button or is clickable; views with
                // empty text print nothing.
                System.out.println((view instanceof Button || view.isClickable() ? "  button: " : "  text: ") + text);
            }
        } else if (view instanceof ViewGroup && view.hasOnClickListeners()) {
            // A clickable group prints as one button labelled with all its descendants' texts, and
            // its children are not visited on their own.
            System.out.println("  button: " + texts(view).trim());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        // Each text gets a leading space, so two children "A" and "B" join to " A B", which the
        // caller trims to "A B"; visibility is not checked here, so hidden children's text is
        // included.
        if (view instanceof TextView) {
            return " " + ((TextView) view).getText();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
