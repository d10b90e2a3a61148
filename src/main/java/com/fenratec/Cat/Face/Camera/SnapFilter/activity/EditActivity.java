/*
 * Shows whatever bitmap BaseActivity holds when this screen is created, in the editor layout's
 * image view; if none was set, the view stays empty.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.activity;

import android.os.Bundle;
import android.widget.ImageView;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;

/**
 * The editor: shows the crop handed over by CropActivity.
 */
public class EditActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit);
        ((ImageView) findViewById(R.id.iv_edit)).setImageBitmap(getFinalCropedImage());
    }
}
