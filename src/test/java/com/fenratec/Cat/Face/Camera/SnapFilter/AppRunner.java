/*
 * Drives the launcher flow under Robolectric and writes screenshots. show builds an activity
 * through its whole start-up, drains the main looper and draws the window into a bitmap. run calls
 * it for the launcher screen and, when an image is given, for the screen that the pick result
 * opens.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app in Robolectric, its host here, as Android would from the manifest's launcher
 * entry, and saves a PNG of the screen into target/screens/. Given -Dimage=FILE, it taps the pick
 * button, answers the picker as a gallery would with a content:// URI whose stream is that file,
 * and saves the crop screen that opens. Run: mvn test -Dtest=AppRunner [-Dimage=FILE]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {

    @Test
    public void run() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolves the start screen from the manifest rather than from a fixed class, so a
        // different launcher activity is still found.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity start = show(Class.forName(launch.getComponent().getClassName()), launch, "start");
        final String image = System.getProperty("image");
        if (image == null) {
            return;
        }
        start.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(start);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        Uri picked = Uri.parse("content://gallery/images/1");
        // The supplier opens the file each time the URI is read; a missing file becomes an
        // unchecked error, because the supplier cannot throw checked exceptions.
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picked, () -> {
            try {
                return new FileInputStream(image);
            } catch (FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
        // Delivers the result to onActivityResult with the request code of the captured intent,
        // which is what makes the screen start the next one.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent next = shadow.getNextStartedActivity();
        show(Class.forName(next.getComponent().getClassName()), next, "crop");
    }

    private static Activity show(Class<?> type, Intent intent, String name) throws Exception {
        Activity activity = Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
        // Runs work posted to the main thread, so the view has its final layout and content before
        // it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // Native graphics mode gives the decor view real sizes and pixels; a zero width or height
        // here would make createBitmap throw.
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: " + file.getAbsolutePath());
        return activity;
    }
}
