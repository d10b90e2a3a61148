/*
 * Binds a list of BottomMenuModel entries to rows that show an icon and a title, and keeps one row
 * highlighted. A click on a row first reports its position to the listener, then stores it in pos
 * and rebinds every row, so onBindViewHolder paints the chosen row black_02 and all others white.
 * setSel moves the highlight the same way without calling the listener.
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
import android.widget.TextView;

import com.fenratec.Cat.Face.Camera.SnapFilter.Interface.bottomMenuItemClickListener;
import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    Context context;
    /**
     * -1 matches no adapter position, so no row is highlighted until a click or a setSel call.
     */
    int pos = -1;
    bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList, bottomMenuItemClickListener listener){
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);
        final GroceryViewHolder mViewHolder = new GroceryViewHolder(v);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos changes, so during the callback pos still holds the
                // previous selection.
                listener.onItemClick(v,mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full refresh is needed because the previously highlighted row must be
                // repainted white as well as the new one colored, wherever either sits.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(final GroceryViewHolder holder, final int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set a color because holders are recycled; a reused row would otherwise
        // keep the highlight of the item it last showed.
        if (pos== position){
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.black_02));
        }else
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context,R.color.white));
    }

    /**
     * Passing -1, or any index outside the list, clears the highlight, since no bound position can
     * match it.
     */
    public void setSel(int i){
        pos = i;
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }

    public class GroceryViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;
        public GroceryViewHolder(View itemView) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.iv_image);
            txtview=(TextView)itemView.findViewById(R.id.iv_text);
            iv_bg=(RelativeLayout)itemView.findViewById(R.id.iv_bg);
        }


    }
}
