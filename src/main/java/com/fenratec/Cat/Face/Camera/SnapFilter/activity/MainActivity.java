/*
 * Lets the user pick any image through the system's content picker, then passes the chosen URI, as
 * a string extra named imageuri, to CropActivity. On a fresh start it also counts a launch for the
 * rate dialog timer and then calls CalledClass.RateUs.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.app.CalledClass;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.RateMeDialogTimer;

/**
 * The start: picks a photo and opens it in CropActivity.
 */
public class MainActivity extends BaseActivity {
    /**
     * Request code checked in onActivityResult to tell the picker's reply apart from other
     * results.
     */
    private static final int PICK_IMAGE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_pick).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, PICK_IMAGE);
            }
        });
        // Counts a launch once per start, not again when the screen is recreated.
        if (savedInstanceState == null) {
            RateMeDialogTimer.onStart(this);
            CalledClass.RateUs(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, an empty reply or a reply with no URI starts nothing and leaves this
        // screen as it is.
        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent intent = new Intent(this, CropActivity.class);
            intent.putExtra("imageuri", data.getData().toString());
            startActivity(intent);
        }
    }
}
