package com.fenratec.Cat.Face.Camera.SnapFilter.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.util.Base64;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Wraps one interstitial. Every show reloads the ad when it closes, so a later call can find one
 * ready.
 */
public class Ads {

    private InterstitialAd mmInterstitialAd;
    private Context mContext;
    /**
     * This counter is static, so all Ads instances and all overloads share it.
     */
    private static int countClickIntertitial = 1;
    private int MaxIntertitial = 4;//4  show after 4 Click


    public Ads (@NonNull Context context) {
        mContext =context;
        // The ad unit id is stored Base64-encoded and decoded once here.
        byte[] data = Base64.decode("Y2EtYXBwLXB1Yi0xMTQ5NDAzMTIwMDA0ODAxLzE2NjE3MzQxMzM=", Base64.DEFAULT);
        mmInterstitialAd = new InterstitialAd(context);
        mmInterstitialAd.setAdUnitId(new String(data));
        // Loading starts at once. isLoaded stays false until it finishes, so early calls take the
        // fallback branch.
        mmInterstitialAd.loadAd(new AdRequest.Builder().build());
    }





    /**
     * 0r -> finish()
     * @param context Context
     */

    public void showInterstitial (Context context) {
        // The count starts at 1 and is raised before the check. With MaxIntertitial 4, the ad
        // shows on the third call (2, 3, 4), then the count resets to 1.
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() && countClickIntertitial >= MaxIntertitial) {
                newmInterstitialAd(context);
                countClickIntertitial = 1;
        } else {
            // With no ad shown, the activity finishes right away. When an ad is shown, it finishes
            // only after the ad closes.
            if( context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }





    public void showInterstitial () {
        countClickIntertitial++;
        // This overload ignores the click limit and never resets the counter.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
            mmInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                }
            });
            mmInterstitialAd.show();
        }
    }




    /**
     * 0r -> Invoke activity
     * @param activity Class<?>
     */
    public void showInterstitial (Class<?> activity) {
        countClickIntertitial++;
        // Ignores the click limit. When an ad is loaded, the target starts only after the ad
        // closes.
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
                newmInterstitialAd(activity);
                countClickIntertitial = 1;
        } else {
            // mContext must be able to start activities. A non-Activity context needs
            // FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(new Intent(mContext, activity));
        }
    }





    public void showInterstitial (Intent intent) {
        countClickIntertitial++;
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded() ) {
            newmInterstitialAd(intent);
            countClickIntertitial = 1;
        } else {
            mContext.startActivity(intent);
        }
    }




    /**
     * Shows the ad only if one is loaded; otherwise it does nothing.
     */
    public void selfInterstitial(Intent intent) {
        if (mmInterstitialAd != null && mmInterstitialAd.isLoaded()) {
          selfInvokerInter();
        }
    }

    /**
     * Show the interstitial and load a new one once it is closed
     */

    private void selfInvokerInter() {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });
        mmInterstitialAd.show();

    }

    /**
     * setAdListener replaces any earlier listener, so only the action for the latest show runs on
     * close.
     */
    private void newmInterstitialAd(final Context context) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                if( context instanceof Activity)
                ((Activity) context).finish();

            }
        });
        mmInterstitialAd.show();

    }

    private void newmInterstitialAd(final Class<?> activity) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(new Intent(mContext, activity));
            }
        });
        mmInterstitialAd.show();

    }

    private void newmInterstitialAd(final Intent intent) {
        mmInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                mmInterstitialAd.loadAd(new AdRequest.Builder().build());
                mContext.startActivity(intent);
            }
        });
        mmInterstitialAd.show();

    }
}
