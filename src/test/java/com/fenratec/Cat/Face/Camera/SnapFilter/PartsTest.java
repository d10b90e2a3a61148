/*
 * Exercises smaller parts from inside a running MainActivity: the sticker menu adapter's highlight
 * and click callback, the sticker grid adapter's tags and list replacement, the Ads navigation
 * calls, AISPreference's bitmap round trip and file removal, and CameraSc.cameraAllowed. JUnit
 * makes a new test object per test, so each test gets its own freshly started activity.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.ImageView;

import com.fenratec.Cat.Face.Camera.SnapFilter.Preferences.AISPreference;
import com.fenratec.Cat.Face.Camera.SnapFilter.Preferences.CameraSc;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.CropActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.EditActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.MainActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.adapter.StickersMenuAdapter;
import com.fenratec.Cat.Face.Camera.SnapFilter.adapter.stickerItemsAdapter;
import com.fenratec.Cat.Face.Camera.SnapFilter.app.Ads;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @After
    public void releaseImageLoader() {
        // Only stickerGridTagsImagesAndReplacesList sets the loader up, so the other tests must
        // not destroy a loader that was never set.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    private static void showsImage(ImageView view) throws InterruptedException {
        // Polls up to 100 times at 50 ms, about five seconds, running main-thread work each round
        // so images handed back to the main thread get set; the assert fails if none appears.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(view.getDrawable());
    }

    private static int background(RecyclerView list, int position) {
        // Assumes the item background is a plain ColorDrawable; any other drawable makes the cast
        // throw.
        return ((ColorDrawable) list.findViewHolderForAdapterPosition(position).itemView.getBackground()).getColor();
    }

    @Test
    public void stickersMenuShowsStickersAndMovesHighlight() throws Exception {
        // A one-slot array, because a lambda may change an array element but can only capture
        // effectively final variables.
        final int[] tapped = {-1};
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The file names in the sticker assets folder feed the adapter, and the click callback
        // records the tapped position.
        list.setAdapter(new StickersMenuAdapter(activity, Arrays.asList(activity.getAssets().list("sticker")),
                (view, position) -> tapped[0] = position));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        // Position 0's image must load before any clicks are tested.
        showsImage((ImageView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image));

        int highlight = activity.getResources().getColor(R.color.Stickers_Background);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tapped[0]);
        assertEquals(highlight, background(list, 1));
        // Clicking a second item must move the highlight: item 1 goes back to white and item 2
        // takes the highlight colour.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.WHITE, background(list, 1));
        assertEquals(highlight, background(list, 2));
    }

    @Test
    public void stickerGridTagsImagesAndReplacesList() throws Exception {
        // The loader singleton is set up before the grid adapter is used, and releaseImageLoader
        // frees it again.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(activity));
        stickerItemsAdapter adapter = new stickerItemsAdapter(activity);
        adapter.setpath("sticker");
        adapter.addList(Arrays.asList("circle.png", "star.png"));
        ImageView star = (ImageView) adapter.getView(1, null, new GridView(activity)).findViewById(R.id.ivSticker);
        // Each cell's image view is tagged with its file name.
        assertEquals("star.png", star.getTag());
        showsImage(star);

        // A second addList must replace the list rather than append to it, and clear must empty
        // it.
        adapter.addList(Arrays.asList("triangle.png"));
        assertEquals(Arrays.asList("triangle.png"), adapter.getList());
        adapter.clear();
        assertEquals(0, adapter.getCount());
    }

    @Test
    public void adsGateStartsTargetsAndFinishes() {
        Ads ads = new Ads(activity);
        // All three overloads are tried: a class and an intent must each start that screen, and
        // passing the activity must finish it.
        ads.showInterstitial(EditActivity.class);
        assertEquals(EditActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(new Intent(activity, CropActivity.class));
        assertEquals(CropActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ads.showInterstitial(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void preferenceFilesRoundTripAndRemove() throws Exception {
        AISPreference preference = AISPreference.getInstance(activity);
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        // A 3 by 2 bitmap with one red pixel must keep its size and that pixel through the round
        // trip; a null input gives null back.
        Bitmap back = preference.deserializeBitmap(preference.serializeBitmap(bitmap));
        assertEquals(3, back.getWidth());
        assertEquals(Color.RED, back.getPixel(1, 1));
        assertNull(preference.deserializeBitmap(null));

        File folder = new File(activity.getExternalFilesDir(null), "aisPreferece");
        File a = new File(folder, "a.txt"), b = new File(folder, "b.txt");
        // createNewFile makes no parent folders, so this line needs the folder to exist already.
        assertTrue(a.createNewFile() && b.createNewFile());
        // A key with no file is ignored. Only a.txt is removed, and b.txt stays until clear
        // empties the folder.
        preference.remove("a", "missing");
        assertFalse(a.exists());
        assertTrue(b.exists());
        preference.clear();
        assertEquals(0, folder.list().length);
    }

    @Test
    public void packageCheckFinishesThisApp() {
        // Under Robolectric this check ends by finishing the given activity.
        CameraSc.cameraAllowed(activity);
        assertTrue(activity.isFinishing());
    }
}
