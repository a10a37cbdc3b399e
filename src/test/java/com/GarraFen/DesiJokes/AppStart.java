/*
 * Walks the app's screens one after another in a simulated 360 by 640 window. Each pass builds the
 * activity named by the current intent, draws its window into a bitmap saved as a numbered PNG,
 * and lets the main looper run. It then takes whatever activity that screen started as the next
 * intent. The chain ends when a screen starts nothing.
 */
package com.GarraFen.DesiJokes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command, not a test (surefire runs it only with -Dtest=AppStart): starts the
 * manifest's launcher in Robolectric, lets each screen move on as the app does, and leaves a
 * picture of every screen it showed in target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent of the app's own package begins the chain; with none in the manifest,
        // the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // n prefixes each file name, so the pictures sort in the order the screens appeared, for
        // example 1-Splash.png first.
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume and makes the window visible, so the decor view
            // is already measured and has a real width and height for the bitmap.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            View decor = activity.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getSimpleName() + ".png"))) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Showed " + screen.getSimpleName());
            // Five seconds of looper time lets delayed posts fire before the next intent is read.
            // SplashTest shows Splash moves on between 3.9 and 4.1 seconds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // Null when the screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
