/*
 * Wraps one Google Mobile Ads interstitial that is requested when the object is built and
 * requested again each time a shown ad is closed. Each showInterstitial overload tries to show the
 * ad, and most fall back at once to a follow-up action when no ad is loaded: finishing an
 * Activity, starting an activity class, or starting an Intent. When the ad does show, a private
 * showInterstitialThen variant installs an AdListener that reloads and runs that same follow-up
 * only after the ad closes. A static counter shared by every instance gates only the Context
 * overload.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Ads {

    private InterstitialAd mInterstitialAd;
    private Context mContext;
    /**
     * Static, so every instance and every overload that raises or resets it shares one count.
     */
    private static int countClickInterstitial = 1;
    private int maxInterstitial = 4;


    public Ads (@NonNull Context context) {
        mContext =context;
        // The ad unit id is decoded here and set before the first load request.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzE2NjE3MzQxMzM=", Base64.DEFAULT);
        mInterstitialAd = new InterstitialAd(context);
        mInterstitialAd.setAdUnitId(new String(data));
        // Loading is asynchronous, and isLoaded stays false until it completes, so calls made
        // right after construction take the fallback path.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }





    /**
     * Or -> finish()
     * @param context Context
     */

    public void showInterstitial (Context context) {
        // The count starts at 1 and is raised before the check. With maxInterstitial 4, the ad
        // shows on the third call (2, 3, 4), then the count resets to 1.
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() && countClickInterstitial >= maxInterstitial) {
                // The finish happens in onAdClosed rather than here, so the activity stays open
                // while the ad is on screen.
                showInterstitialThen(context);
                countClickInterstitial = 1;
        } else {
            // With no ad shown the activity finishes at once; with a non-Activity context nothing
            // happens.
            if( context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }





    /**
     * Raises the shared counter without checking or resetting it, and takes no fallback action
     * when no ad is ready.
     */
    public void showInterstitial () {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mInterstitialAd.show();
        }
    }




    /**
     * Or -> Invoke activity
     * @param activity Class<?>
     */
    public void showInterstitial (Class<?> activity) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                // The counter does not gate this overload: any loaded ad is shown, and the reset
                // to 1 also delays the next ad from the Context overload.
                showInterstitialThen(activity);
                countClickInterstitial = 1;
        } else {
            mContext.startActivity(new Intent(mContext, activity));
        }
    }





    public void showInterstitial (Intent intent) {
        countClickInterstitial++;
        if (mInterstitialAd != null && mInterstitialAd.isLoaded() ) {
            showInterstitialThen(intent);
            countClickInterstitial = 1;
        } else {
            // Without a loaded ad the intent starts at once from the context given to the
            // constructor.
            mContext.startActivity(intent);
        }
    }




    /**
     * Shows a ready ad and queues a reload; the counter is left unchanged and no follow-up action
     * runs.
     */
    public void selfInterstitial(Intent intent) {
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
          showInterstitialAndReload();
        }
    }

    /**
     * Show the interstitial and load a new one once it is closed
     */

    private void showInterstitialAndReload() {
        // Each show replaces the previous AdListener, so only the callback set by the latest call
        // runs on close.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mInterstitialAd.show();

    }

    private void showInterstitialThen(final Context context) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // The reload is requested before the follow-up so the next ad starts loading as
                // soon as this one closes.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                if( context instanceof Activity)
                ((Activity) context).finish();

            }
        });
        mInterstitialAd.show();

    }

    private void showInterstitialThen(final Class<?> activity) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, activity));
            }
        });
        mInterstitialAd.show();

    }

    private void showInterstitialThen(final Intent intent) {
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mInterstitialAd.show();

    }
}
