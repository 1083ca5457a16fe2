/*
 * Starts the app as a launcher would. It resolves the package's launch intent, builds that
 * activity, and follows each activity the last one started until none starts another. After
 * letting delayed main-looper work run, it prints the final activity and its action-bar title. It
 * then draws the window's decor view into a bitmap saved as target/start.png, and asserts the
 * chain ends on MainActivity with the calculator shown.
 */
package com.base.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.base.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start: Robolectric plays the host. It launches the manifest's launcher activity,
 * follows each activity it starts until one stays, prints it with its title and writes a
 * screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void startsAtTheCalculator() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // The intent's component names the class to build; asSubclass throws if that class is
            // not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(type, intent).setup().get();
            // Returns null when this activity started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // The calculator's keypad is scaled and shown 300 ms after its view is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        CharSequence title = ((AppCompatActivity) activity).getSupportActionBar().getTitle();
        System.out.println("Started " + activity.getClass().getName() + ", title \"" + title + "\"");
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size; the class's NATIVE graphics mode makes
        // draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist or the
        // stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");

        assertEquals(MainActivity.class, activity.getClass());
        assertEquals("  计算器", title.toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.calculator_layout).getVisibility());
    }
}
