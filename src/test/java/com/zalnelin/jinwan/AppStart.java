/*
 * Starts the shared API server first, then resolves the launcher Activity from the package's
 * launch intent and builds it by reflection through its full setup. After pending main-looper work
 * is drained once, screenshot lays the window out at a fixed 480 by 800 pixels, saves it as a PNG
 * and returns the file whose path is printed.
 */
package com.zalnelin.jinwan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README): the API stand-in runs, the launcher Activity is launched as Android
 * launches it, and the screen it shows is written to target/start/launcher.png. Run it with
 * mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dtest.redirect=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        TestServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // The condition already holds, so waitFor skips its loop and only runs its final idle of
        // the main looper, delivering work already posted.
        TestServer.waitFor(() -> true);
        File png = screenshot(activity, new File("target/start/launcher.png"));
        System.out.println("The app started with " + activity.getClass().getSimpleName() + "; its screen is in "
                + png.getAbsolutePath());
    }

    /**
     * Measuring with EXACTLY specs and laying out at 0, 0 fixes the decor view to the bitmap's
     * size before drawing, whatever size the window had.
     */
    static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = 480;
        int height = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        // ARGB_8888 takes four bytes per pixel, so 480 by 800 needs 1,536,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates the target folder if it is missing; an existing file of that name is overwritten
        // below.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
