/*
 * Stand-in for the ad service's AdListener (not served by a registry; an ad service is not
 * rebuilt): told when the shown ad closes.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
