/*
 * Checks the hand-off from the start screen. Tapping pick must ask for any image through
 * GET_CONTENT, and a successful reply must start CropActivity with the URI, unchanged, as the
 * imageuri string.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenratec.Cat.Face.Camera.SnapFilter.activity.CropActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void pickedPhotoReachesCrop() {
        // setup runs creation with no saved state, so the launch-counting branch runs as it would
        // on a real start.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.btn_pick).performClick();
        ShadowActivity shadow = shadowOf(activity);
        Intent pick = shadow.getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // receiveResult matches the captured intent to its request code, so onActivityResult sees
        // PICK_IMAGE and RESULT_OK as a real picker reply would give.
        shadow.receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/7")));
        Intent crop = shadow.getNextStartedActivity();
        assertEquals(CropActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals("content://media/external/images/7", crop.getStringExtra("imageuri"));
    }
}
