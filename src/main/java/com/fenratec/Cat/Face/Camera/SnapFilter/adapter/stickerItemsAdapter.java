/*
 * Supplies image views for a list of sticker file names to an AdapterView, loading each picture
 * from the asset folder set with setpath. The list starts null and is filled by addList, which
 * copies the given names and refreshes the view. setpath must be called before rows are drawn,
 * because the path is part of every image URI. Rows reuse their inflated view through a ViewHolder
 * kept in the view's tag.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private LayoutInflater inflater;
    /**
     * Null until the first addList call, so getCount and getView depend on addList having run
     * first.
     */
    private List<String> items;
    DisplayImageOptions options = Constants.optionsadapter;
    private ImageLoader imageLoader;
    String path;
    /**
     * Only written by setSel; getView's parameter of the same name hides this field inside that
     * method.
     */
    int pos;

    static class ViewHolder {
        public ImageView image;
    }

    public stickerItemsAdapter(final Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed through getItem or getItemId; the names can be read through
        // getList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        // A new row is inflated only when the AdapterView offers no recycled view, and the holder
        // is stored as the tag so later calls skip findViewById.
        if (view == null) {
            final ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = (ImageView) view.findViewById(R.id.ivSticker);
            view.setTag(holder);
        }

        Log.e("Shape Path", "assets://" + path + "/" + items.get(pos));
        final ViewHolder holder = (ViewHolder) view.getTag();
        // All four listener callbacks are empty, so the loading outcome has no effect here.
        imageLoader.displayImage("assets://" + path + "/" + items.get(pos), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // The image view is tagged with the file name, so code holding the view can recover which
        // sticker it shows.
        holder.image.setTag(items.get(pos));

        return view;
    }

    /**
     * Empties the list in place without notifyDataSetChanged, so the view reflects this only on
     * its next redraw or addList call.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    /**
     * Returns the internal list itself, so changes made through it affect what the adapter shows.
     */
    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty list is cleared and reused, while a null or empty one is replaced by a new
     * ArrayList. In both cases the names are copied, so later changes to itemList do not reach the
     * adapter.
     */
    public void addList(final List<String> itemList) {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<>();
        items.addAll(itemList);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String mypath) {
        this.path = mypath;
    }

    public void setSel(int i){
        pos = i;
    }
}
