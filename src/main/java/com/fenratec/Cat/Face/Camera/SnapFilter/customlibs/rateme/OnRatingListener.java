/*
 * Callback for the rate dialog's outcome, with one enum value for each way the dialog can end.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme;

import android.os.Parcelable;

/**
 * Told how the rate dialog ended and with which rating. Parcelable, so that the dialog keeps it
 * in its arguments.
 */
public interface OnRatingListener extends Parcelable {

    enum RatingAction {
        HIGH_RATING_WENT_TO_STORE,
        LOW_RATING_GAVE_FEEDBACK,
        LOW_RATING_REFUSED_TO_GIVE_FEEDBACK,
        SHARED_APP,
        DISMISSED_WITH_BACK_OR_CLICK,
        DISMISSED_WITH_CROSS
    }

    /**
     * The rating is the star value at that moment, and is zero when no star was chosen.
     */
    void onRating(RatingAction action, float rating);
}
