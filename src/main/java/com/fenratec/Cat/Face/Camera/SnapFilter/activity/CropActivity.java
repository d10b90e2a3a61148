/*
 * Lets the user crop a photo named by the "imageuri" extra, then hands the crop to EditActivity
 * through BaseActivity and Ads. onCreate calls initCrop, which builds the bottom menu and finds
 * the views, then loads the image synchronously and sizes the cropper to the photo's aspect. Taps
 * on the bottom menu centre the tapped item and switch the CropImageView between free and fixed
 * aspect ratios, chosen by each item's id. The crop view is given a scaled copy that fits
 * main_layout, so the crop comes from that copy and not from the full-size source.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.edmodo.cropper.CropImageView;
import com.fenratec.Cat.Face.Camera.SnapFilter.Interface.bottomMenuItemClickListener;
import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.adapter.BottomMenuAdapter;
import com.fenratec.Cat.Face.Camera.SnapFilter.app.Ads;
import com.fenratec.Cat.Face.Camera.SnapFilter.constants.Constants;
import com.fenratec.Cat.Face.Camera.SnapFilter.model.BottomMenuModel;
import com.fenratec.Cat.Face.Camera.SnapFilter.model.MenuLoad;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class CropActivity extends AppCompatActivity {
    CropImageView iv_cropimage;
    RelativeLayout rl_cropresize, rl_cropper_layout;
    private ImageLoader imageLoader;
    ImageView btnSave, btnClose;
    /**
     * Set in onCreate, and null if loading failed; a null bitmap skips the crop layout and makes
     * save just close the screen.
     */
    Bitmap origBitmap;
    RelativeLayout main_layout;
    /**
     * Shared display options from Constants, used for the synchronous load in onCreate.
     */
    public DisplayImageOptions options = Constants.options;


    private Ads ads;

    /**
     * Bottom menu
     */
    private RecyclerView BottomMenuRecyclerView;
    private BottomMenuAdapter mbottomMenuAdapter;
    LinearLayoutManager horizontalLayoutManager;
    /**
     * The adapter gets this same list before it is filled, and loadMenu fills it afterwards.
     */
    private List<BottomMenuModel> BottomMenuList = new ArrayList<>();
    private RelativeLayout ratio_free, ratio_3_2, ratio_1_1, ratio_9_16, ratio_16_9;


    /**
     * Maps each menu item's id to a crop mode: 1 is free-form and 2 to 12 fix a width-to-height
     * ratio, e.g. id 11 gives 16:9.
     */
    bottomMenuItemClickListener listener = new bottomMenuItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {

            // mPosition, read from the RecyclerView, is used only for scrolling; the switch below
            // indexes the list with the position argument instead.
            int mPosition = BottomMenuRecyclerView.getChildPosition(view);
            // Center the selected view
            int mScrollPosition = BottomMenuRecyclerView.getWidth() / 2 - view.getWidth() / 2;
            // The offset is half the width difference, e.g. a 1080-wide list and a 200-wide item
            // give 540 - 100 = 440, which puts the item in the middle.
            horizontalLayoutManager.scrollToPositionWithOffset(mPosition, mScrollPosition);
            // Ids outside 1 to 12 leave the current crop mode unchanged.
            switch (BottomMenuList.get(position).getItemId()) {

                case 1:
                    iv_cropimage.setFixedAspectRatio(false);
                    break;

                case 2:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(1, 1);
                    break;

                case 3:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 1);
                    break;

                case 4:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(3, 2);
                    break;
                case 5:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(2, 3);
                    break;
                case 6:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 3);
                    break;
                case 7:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 4);
                    break;
                case 8:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(4, 5);
                    break;
                case 9:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(7, 5);
                    break;
                case 10:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(5, 7);
                    break;
                case 11:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(16, 9);
                    break;
                case 12:
                    iv_cropimage.setFixedAspectRatio(true);
                    iv_cropimage.setAspectRatio(9, 16);
                    break;
            }
        }
    };



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);
        // Must run before the listeners are set below, since it assigns btnSave, btnClose and
        // imageLoader.
        initCrop();
        ads = new Ads(getApplicationContext());
        // The ImageLoader singleton needs a configuration before loadImageSync is called below.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A photo that did not load, or a null crop, closes this screen without opening
                // the editor; the cropper can't crop without a bitmap.
                if (origBitmap == null || iv_cropimage.getCroppedImage() == null) {
                    finish();
                    return;
                }
                // The crop is computed again here, and the bitmap goes through BaseActivity
                // because the intent carries no extras.
                BaseActivity.setFinalCropedImage(iv_cropimage.getCroppedImage());
                Intent resultIntent = new Intent(CropActivity.this, EditActivity.class);
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Ads takes the intent to the next screen along with the interstitial, and this
                // activity finishes right after in either case.
                ads.showInterstitial(resultIntent);
                finish();
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        Intent intentData = getIntent();
        // The extra must be present, or the contains call below throws.
        String url = intentData.getStringExtra("imageuri");
        if (url.contains("content")) {
            // loadImageSync blocks the UI thread until decoding ends and returns null if loading
            // fails.
            origBitmap = imageLoader.loadImageSync(url, options);
        } else {
            origBitmap = imageLoader.loadImageSync("file://" + url, options);
        }
        setCropLayout(origBitmap);

    }

    /**
     * Sizes rl_cropresize to the largest box with the bitmap's aspect that fits main_layout,
     * centres it, and shows the cropper on top. A null bitmap does nothing.
     */
    private void setCropLayout(final Bitmap bitmap) {
        if (bitmap != null) {
            // Posted so that it runs after layout, when main_layout has its real width and height.
            main_layout.post(new Runnable() {
                @Override
                public void run() {
                    int layout_width = 0;
                    int layout_height = 0;
                    // If the layout is relatively wider than the image, the height is fitted. E.g.
                    // a 1080x1500 layout (0.72) and a 1000x2000 photo (0.5): 0.72 > 0.5, so the
                    // height is 1500 and the width is 1500*1000/2000 = 750. Otherwise the width is
                    // fitted.
                    if ((main_layout.getWidth() * 1.0f / main_layout.getHeight()) > (bitmap.getWidth() * 1.0f / bitmap.getHeight())) {
                        layout_height = main_layout.getHeight();
                        // Integer division truncates, so the box can be up to a pixel narrower
                        // than the exact ratio.
                        layout_width = (layout_height * bitmap.getWidth()) / bitmap.getHeight();
                    } else {
                        layout_width = main_layout.getWidth();
                        layout_height = (layout_width * bitmap.getHeight()) / bitmap.getWidth();
                    }
                    // filter false means no smoothing is applied when scaling, and the cropper
                    // then works on this screen-sized copy.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, layout_width, layout_height, false);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(layout_width, layout_height);
                    // Centring the box in its parent leaves equal margins on the side that was not
                    // fitted.
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                    rl_cropresize.setLayoutParams(layoutParams);
                    iv_cropimage.setImageBitmap(scaledBitmap);
                    rl_cropper_layout.setVisibility(View.VISIBLE);
                    rl_cropper_layout.bringToFront();


                }
            });
        }
    }

    public void initCrop() {
        // loadMenu looks up its own RecyclerView, so it can run before the other views are found.
        loadMenu();
        // Assigned here because onCreate uses imageLoader right after initCrop returns.
        imageLoader = ImageLoader.getInstance();
        iv_cropimage = (CropImageView) findViewById(R.id.iv_cropview);
        main_layout = (RelativeLayout) findViewById(R.id.main_layout);
        rl_cropper_layout = (RelativeLayout) findViewById(R.id.rl_cropper_layout);
        btnClose = (ImageView) findViewById(R.id.closeBtn);
        btnSave = (ImageView) findViewById(R.id.saveBtn);
        rl_cropresize = (RelativeLayout) findViewById(R.id.rl_cropresize);


    }

    /**
     * The adapter is attached before the list is filled, so notifyDataSetChanged is needed to show
     * the loaded items.
     */
    private void loadMenu() {
        MenuLoad menuLoad = new MenuLoad(this);

        BottomMenuRecyclerView = (RecyclerView) findViewById(R.id.BottomMenuRecycleView);
        mbottomMenuAdapter = new BottomMenuAdapter(getApplicationContext(), BottomMenuList, listener);
        horizontalLayoutManager = new LinearLayoutManager(CropActivity.this, LinearLayoutManager.HORIZONTAL, false);
        BottomMenuRecyclerView.setLayoutManager(horizontalLayoutManager);
        BottomMenuRecyclerView.setAdapter(mbottomMenuAdapter);

        BottomMenuList.addAll(menuLoad.getBottomMenuCropList());

        mbottomMenuAdapter.notifyDataSetChanged();

    }

    /**
     * Inserts the bitmap into the MediaStore images with the title "Title" and returns the URI
     * parsed from the string that insertImage gives back.
     */
    private Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        return Uri.parse(path);
    }

}
