/*
 * Keeps a folder named aisPreferece under the app's external files directory, converts bitmaps to
 * and from PNG bytes, and deletes files in that folder. getInstance builds one shared object on
 * its first call. Every call, like the constructor, replaces the static context and folder, so the
 * folder follows the last context passed in. remove deletes the files named by each key plus
 * ".txt", and clear deletes every entry listed in the folder.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.Preferences;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class AISPreference {

    static File prefFolder;
    static AISPreference aisPreference = null;
    private static Context context;

    public AISPreference(Context mContext) {
        context = mContext;
        prefFolder = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFolder.mkdirs();
    }

    /**
     * Gets the shared instance of AISPreference.
     *
     * @return the instance.
     */
    public static AISPreference getInstance(Context context) {
        AISPreference.context = context;
        if (aisPreference == null) {
            aisPreference = new AISPreference(context);
        }
        prefFolder = new File(context.getExternalFilesDir(null), "aisPreferece");
        prefFolder.mkdirs();
        return aisPreference;
    }

    public byte[] serializeBitmap(Bitmap bmp) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality of 100 does not change the output, and deserializeBitmap
        // decodes the same pixels back.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, stream);
        return stream.toByteArray();
    }

    public Bitmap deserializeBitmap(byte[] blob) {
        // Null input returns null without decoding, and BitmapFactory also returns null for bytes
        // it cannot decode.
        return blob != null ? BitmapFactory.decodeByteArray(blob, 0, blob.length) : null;
    }

    public void remove(String... keys) {
        File f;
        for (String key : keys) {
            f = new File(prefFolder, key + ".txt");
            // Keys that have no file are skipped.
            if (f.exists()) {
                f.delete();
            }
        }
    }


    public void clear() {
        for (File file : prefFolder.listFiles()) {
            file.delete();
        }
    }
}
