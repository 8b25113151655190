/*
 * Runs the app's screens one after another without a device, for manual inspection. It starts the
 * backend, launches the class named by the "launch" property, then repeatedly advances time,
 * prints and screenshots the current screen, and opens whichever Activity it started. Each screen
 * is built from the Intent it was started with, so extras pass along. The chain stops when a
 * screen starts nothing or after ten screens.
 */
package com.torvivo.worker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import backend.Backend;

/**
 * The start: runs the backend stand-in, then launches -Dlaunch (an Activity, or a Fragment hosted
 * in a plain activity; default login.SplashActivity) as Android would, follows each Activity it
 * starts, prints its texts and writes target/screen-N-Name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Backend.start();
        String name = System.getProperty("launch", "login.SplashActivity");
        // A short name such as "login.SplashActivity" is resolved under com.torvivo.worker; a name
        // starting with "com." is used as given.
        Class<?> cls = Class.forName(name.startsWith("com.") ? name : "com.torvivo.worker." + name);
        Activity activity;
        // A Fragment has no window of its own, so it is added to a bare FragmentActivity's content
        // area; commitNow attaches it before time starts running.
        if (Fragment.class.isAssignableFrom(cls)) {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
            host.getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, (Fragment) cls.newInstance()).commitNow();
            activity = host;
        } else {
            activity = Robolectric.buildActivity(cls.asSubclass(Activity.class), new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
        }
        // At most ten screens are followed, which bounds a loop of screens that keep starting one
        // another.
        for (int n = 1; activity != null && n <= 10; n++) {
            // With the default of 8 seconds, run makes 80 steps of 100 ms of looper clock.
            run(Integer.getInteger("launch.seconds", 8));
            show(activity, n);
            Intent next;
            // The system's permission request has no component and no screen here: not followed.
            do {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            } while (next != null && next.getComponent() == null);
            // The next screen is built from the started Intent itself, so its extras reach it just
            // as on a device.
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void run(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The short real wait lets network answers on other threads arrive between clock
            // steps.
            new java.util.concurrent.CountDownLatch(1).await(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
    }

    private static void show(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // A screen that finished itself during the run is still shown, marked "(finished)".
        System.out.println("Activity " + n + ": " + activity.getClass().getName() + (activity.isFinishing() ? " (finished)" : ""));
        System.out.println("  " + texts.toString().trim());
        // Laid out at a fixed 720×1280 so the picture does not depend on the test display.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // For example, the first screen of a SplashActivity run is written to
        // target/screen-1-SplashActivity.png.
        try (FileOutputStream out = new FileOutputStream("target/screen-" + n + "-" + activity.getClass().getSimpleName() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View view, StringBuilder texts) {
        // Both INVISIBLE and GONE views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Texts are gathered depth-first in child order, and empty ones are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
