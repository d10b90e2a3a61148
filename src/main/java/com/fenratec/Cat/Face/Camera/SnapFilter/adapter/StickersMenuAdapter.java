/*
 * Shows sticker images named by stickerList in a recycler list and highlights one of them. Each
 * row loads its picture through the Universal Image Loader singleton from the app's assets under
 * the sticker folder, using the shared display options from Constants. Selection works like the
 * bottom menu: a click reports the position to the listener, stores it in pos and refreshes all
 * rows, while setSel changes it from code.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fenratec.Cat.Face.Camera.SnapFilter.Interface.stickersMenuItemClickListener;
import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    private List<String> stickerList;
    Context context;
    int pos = -1;
    stickersMenuItemClickListener listener;
    DisplayImageOptions options = Constants.optionsadapter;
    private ImageLoader imageLoader;

    public StickersMenuAdapter(Context context, List<String> stickerList, stickersMenuItemClickListener listener){
        this.stickerList = stickerList;
        this.context = context;
        this.listener = listener;
        // The loader is a process-wide singleton, and init runs here with a default configuration
        // built from this context before any displayImage call in onBindViewHolder.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(v,mViewHolder.getPosition());
                // pos is stored after the listener returns, and the refresh then repaints both the
                // old and the new selected rows.
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, final int position) {
        imageLoader.displayImage("assets://sticker/"+stickerList.get(position),holder.imageView,options);
        if (pos== position){
            // The selected row gets Stickers_Background and every other row gets white; setting
            // both is needed because recycled rows keep their last color.
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.Stickers_Background));
        }else
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
    }

    public void setSel(int i){
        pos = i;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return stickerList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        RelativeLayout iv_bg;
        public GroceryViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.iv_image);
            iv_bg=(RelativeLayout)itemView.findViewById(R.id.iv_bg);
        }


    }
}
