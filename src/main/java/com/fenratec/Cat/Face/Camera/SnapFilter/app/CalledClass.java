/*
 * Shows the app's rate-me dialog, either conditionally through RateUs or at once through
 * showRateMe. Both paths build the same RateMeDialog with app colors, icon, share button and email
 * feedback, plus a listener that logs each rating action. For a fixed set of actions the listener
 * sets SaveActivity.rate_type to -1 and calls RateMeDialogTimer.setOptOut with false.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.app;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.util.Log;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.SaveActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.DefaultOnRatingListener;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.OnRatingListener;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.RateMeDialog;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.RateMeDialogTimer;

import java.util.Arrays;

public class CalledClass {


    public static void RateUs(Context context) {
        // The dialog appears only when the timer check passes and the app has not been rated yet;
        // both decisions come from RateMeDialogTimer.
        if (RateMeDialogTimer.shouldShowRateDialog(context,3,6)) {
           if ( !RateMeDialogTimer.wasRated(context)){
               showCustomRateMeDialog(context);
           }
        }
    }

    /**
     * Skips both checks, so the dialog shows on every call.
     */
    public static void showRateMe(Context context) {
            showCustomRateMeDialog(context);
    }


    private static void showCustomRateMeDialog( Context mContext) {
        // The dialog is shown through an Activity's fragment manager, so the context passed in
        // must be an Activity; any other context throws ClassCastException at the cast at the end
        // of this chain.
        new RateMeDialog.Builder(mContext.getPackageName(), mContext.getString(R.string.app_name))
                .setHeaderBackgroundColor(mContext.getResources().getColor(R.color.colorDark))
                .setBodyBackgroundColor(mContext.getResources().getColor(R.color.white))
                .setBodyTextColor(mContext.getResources().getColor(R.color.colorAccent))
                .enableFeedbackByEmail("feedback@mail.example")
                .showAppIcon(R.mipmap.ic_launcher)
                .setShowShareButton(true)
                .setShowOKButtonByDefault(true)
                .setOnRatingListener(new DefaultOnRatingListener() {
                    @Override
                    public void onRating(OnRatingListener.RatingAction action, float rating) {
                        Log.d("Rate", action.name());
                        // Actions are matched by their enum constant names as strings; any action
                        // not listed leaves rate_type and the opt-out setting unchanged.
                        if( Arrays.asList("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", "SHARED_APP",
                                "DISMISSED_WITH_BACK_OR_CLICK","DISMISSED_WITH_CROSS","SHARED_APP").contains(action.name())) {
                            SaveActivity.rate_type =-1;
                            RateMeDialogTimer.setOptOut(mContext.getApplicationContext(), false);
                        }
                    }

                    // These Parcelable methods write nothing, so the listener carries no state
                    // when parceled.
                    @Override
                    public int describeContents() {
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel parcel, int flags) {
                    }
                })
                .setRateButtonPressedBackgroundColor(mContext.getResources().getColor(R.color.colorAccent))
                .setShowShareButton(true)
                .build()
                .show(((Activity) mContext).getFragmentManager(), "custom-dialog");
    }


}
