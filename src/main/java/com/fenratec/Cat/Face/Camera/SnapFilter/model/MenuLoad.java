/*
 * Pairs crop-ratio drawables with titles from a string array resource, giving numbered bottom-menu
 * items.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.model;

import android.content.Context;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the bottom menus' items.
 */
public class MenuLoad {
    private Context context;

    public MenuLoad(Context context) {
        this.context = context;
    }

    /**
     * The crop ratios, ids 1 to 12 in the order CropActivity's switch reads them.
     */
    public List<BottomMenuModel> getBottomMenuCropList() {
        // Order matters: position i gets id i+1 and titles[i], so crop_free is id 1 and crop_9_16
        // is id 12. The titles array needs at least twelve entries, or the loop throws.
        int[] images = {R.drawable.crop_free, R.drawable.crop_1_1, R.drawable.crop_2_1, R.drawable.crop_3_2,
                R.drawable.crop_2_3, R.drawable.crop_4_3, R.drawable.crop_5_4, R.drawable.crop_4_5,
                R.drawable.crop_7_5, R.drawable.crop_5_7, R.drawable.crop_16_9, R.drawable.crop_9_16};
        String[] titles = context.getResources().getStringArray(R.array.crop_titles);
        List<BottomMenuModel> list = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            list.add(new BottomMenuModel(i + 1, images[i], titles[i]));
        }
        return list;
    }
}
