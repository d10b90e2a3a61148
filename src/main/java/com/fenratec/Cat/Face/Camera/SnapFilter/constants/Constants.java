/*
 * Holds two shared Universal Image Loader option sets, built once when the class loads.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.constants;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Universal Image Loader options shared by the screens: options for full images, optionsadapter
 * for list thumbnails.
 */
public class Constants {

    /**
     * Rotates by the photo's EXIF orientation and decodes at four bytes per pixel, keeping full
     * colour.
     */
    public static DisplayImageOptions options = new DisplayImageOptions.Builder()
            .considerExifParams(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build();

    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
