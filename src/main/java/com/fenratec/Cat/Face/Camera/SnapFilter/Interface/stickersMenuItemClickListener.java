/*
 * Callback that receives a tapped view and its integer position in a list.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.Interface;

import android.view.View;

public interface stickersMenuItemClickListener {

    void onItemClick(View view,int position);
}
