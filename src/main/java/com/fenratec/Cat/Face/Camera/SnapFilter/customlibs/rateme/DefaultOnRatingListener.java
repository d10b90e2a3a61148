/*
 * Writes each ending of the rate dialog, with its rating, to the debug log; it has no fields, so
 * writing it to a parcel writes nothing.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme;

import android.os.Parcel;
import android.util.Log;

/**
 * Logs how the rate dialog ended; subclasses override onRating.
 */
public class DefaultOnRatingListener implements OnRatingListener {

    @Override
    public void onRating(RatingAction action, float rating) {
        Log.d("RateMeDialog", action.name() + " " + rating);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
