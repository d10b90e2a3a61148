/*
 * Tests CropActivity through its views. A blank PNG of a known size is written to the cache
 * folder, and its plain file path goes in the imageuri extra. The crop frame, the ratio menu and
 * the save and close buttons are then checked, including the hand-over of the crop to
 * EditActivity.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.CropActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.EditActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CropActivityTest {

    @After
    public void releaseImageLoader() {
        // ImageLoader is a process-wide singleton; destroying it after each test lets the next
        // test start from an unset loader.
        ImageLoader.getInstance().destroy();
    }

    static String photo(int width, int height) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Only the width and height matter here, not the pixels.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    static CropActivity open(String imageuri) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropActivity.class).putExtra("imageuri", imageuri);
        CropActivity activity = Robolectric.buildActivity(CropActivity.class, intent).setup().get();
        // Drains the main looper so posted loading and layout finish before the test reads any
        // views.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void tap(CropActivity activity, int position) {
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
        // A holder exists only for items that are laid out. Position 0 is crop_free and 1 is
        // crop_1_1, following MenuLoad's order.
        menu.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Bitmap crop(CropActivity activity) {
        return ((CropImageView) activity.findViewById(R.id.iv_cropview)).getCroppedImage();
    }

    @Test
    public void squareCropGoesToEditor() throws Exception {
        CropActivity activity = open(photo(200, 100));
        View frame = activity.findViewById(R.id.rl_cropresize);
        // A 200 by 100 photo must give a frame twice as wide as it is high, within 0.02 to allow
        // for pixel rounding.
        assertEquals(2.0, frame.getWidth() / (double) frame.getHeight(), 0.02);
        RecyclerView menu = (RecyclerView) activity.findViewById(R.id.BottomMenuRecycleView);
        assertEquals(12, menu.getAdapter().getItemCount());

        tap(activity, 1);
        int highlight = activity.getResources().getColor(R.color.black_02);
        assertEquals(highlight, ((ColorDrawable) menu.findViewHolderForAdapterPosition(1).itemView.getBackground()).getColor());
        // Saving must finish this screen and start EditActivity.
        activity.findViewById(R.id.saveBtn).performClick();

        assertTrue(activity.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(EditActivity.class.getName(), next.getComponent().getClassName());
        // Built from the captured intent in the same process, so the bitmap that the save left in
        // BaseActivity's static field is still there, and it must be square.
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, next).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_edit)).getDrawable()).getBitmap();
        assertTrue(shown.getWidth() > 0);
        assertEquals(shown.getWidth(), shown.getHeight());
    }

    @Test
    public void freeRatioFollowsThePhotoAfterAFixedOne() throws Exception {
        CropActivity activity = open(photo(200, 100));
        tap(activity, 1);
        // After 1:1 the crop is square; choosing free afterwards must return to the photo's own
        // 2:1 shape, within 0.05.
        assertEquals(crop(activity).getWidth(), crop(activity).getHeight());
        tap(activity, 0);
        Bitmap free = crop(activity);
        assertEquals(2.0, free.getWidth() / (double) free.getHeight(), 0.05);
    }

    @Test
    public void closeFinishesWithoutEditor() throws Exception {
        CropActivity activity = open(photo(200, 100));
        activity.findViewById(R.id.closeBtn).performClick();
        assertTrue(activity.isFinishing());
        // Closing must not start any other screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void missingPhotoSaveClosesWithoutEditor() {
        // A path that does not exist: saving must still finish the screen and must not open the
        // editor.
        CropActivity activity = open("/no/such/photo.png");
        activity.findViewById(R.id.saveBtn).performClick();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
