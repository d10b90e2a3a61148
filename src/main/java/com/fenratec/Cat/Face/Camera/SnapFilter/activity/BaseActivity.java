/*
 * Keeps one cropped bitmap in a static field shared by every screen, so one screen can hand the
 * crop to the next without putting it in an intent.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.activity;

import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's screens; holds the crop that CropActivity hands to the editor.
 */
public class BaseActivity extends AppCompatActivity {
    private static Bitmap finalCropedImage;

    public static void setFinalCropedImage(Bitmap bitmap) {
        finalCropedImage = bitmap;
    }

    public static Bitmap getFinalCropedImage() {
        return finalCropedImage;
    }
}
