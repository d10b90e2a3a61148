package com.fenratec.Cat.Face.Camera.SnapFilter.Interface;

import android.view.View;

/**
 * position is the tapped item's position in its list.
 */
public interface bottomMenuItemClickListener {

    void onItemClick(View view,int position);
}
