/*
 * Drives the app to a visible screen rather than verifying it. open builds any activity from an
 * intent by loading its component class reflectively. start polls the application's
 * started-activity queue while running main-thread messages, so a delayed hand-off from the
 * launcher can take place. Native graphics mode lets the decor view draw real pixels into the
 * bitmap.
 */
package com.dranemex.transaction;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dranemex.transaction.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): does the host's part — starts the stand-in server, then the manifest's launcher activity under Robolectric,
 * follows the screen it hands on to, prints the screen reached and writes target/start.png. Asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        System.out.println("Launcher: " + screen.getClass().getName());
        // Polls every 100 ms for up to 6 seconds; if nothing is started in that time, the launcher
        // itself is the screen that gets drawn.
        long end = System.currentTimeMillis() + 6000;
        Intent next = null;
        while (next == null && System.currentTimeMillis() < end) {
            Thread.sleep(100);
            // Idling runs messages posted to the main thread; without it a handler-based hand-off
            // would not fire during the wait.
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            screen = open(next);
        }
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Screen reached: " + screen.getClass().getName());
        View v = screen.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this step needs setup to have given
        // the decor view a size.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream("target/start.png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        System.out.println("Screenshot: target/start.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException when the named class is not an Activity, before
        // buildActivity is reached.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
