/*
 * Holds a static rate_type flag, zero until something assigns it.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.activity;

/**
 * The save screen; the rate dialog's listener sets rate_type to -1 when the user did not rate.
 */
public class SaveActivity extends BaseActivity {
    public static int rate_type;
}
