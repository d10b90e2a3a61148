/*
 * Holds one bottom-menu entry, set once in the constructor and read through getters; image is a
 * drawable resource id, not a bitmap.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.model;

/**
 * One item of a bottom menu: its id, its icon (a drawable id) and its title.
 */
public class BottomMenuModel {
    private int itemId;
    private int image;
    private String title;

    public BottomMenuModel(int itemId, int image, String title) {
        this.itemId = itemId;
        this.image = image;
        this.title = title;
    }

    public int getItemId() {
        return itemId;
    }

    public int getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
