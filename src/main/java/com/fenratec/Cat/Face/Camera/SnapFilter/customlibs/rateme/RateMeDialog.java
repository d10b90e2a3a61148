/*
 * Builds a rate-us dialog whose texts, colours, icon, store package, e-mail and listener all
 * travel in the fragment's arguments, filled by Builder, so they come back when the system
 * recreates the fragment. onCreateView reads them and wires the buttons. Every path ends in end,
 * onCancel or askFeedback, and each of these tells the listener the action and the rating. A
 * rating of HIGH_RATING or more opens the store page and marks the app rated; a lower nonzero one
 * closes this dialog and opens a separate feedback prompt.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.fenratec.Cat.Face.Camera.SnapFilter.R;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.OnRatingListener.RatingAction;

/**
 * The rate-us dialog: a header with the app's icon and name, five stars, a close cross, a share
 * button and a rate button. A high rating opens the app's store page, a low one offers feedback
 * by e-mail. Each ending is reported to the listener with the rating.
 */
public class RateMeDialog extends DialogFragment {
    /**
     * Argument keys written by Builder and read back in onCreateView; a key that was never set
     * reads as zero, false or null.
     */
    private static final String PACKAGE = "package";
    private static final String APP_NAME = "app_name";
    private static final String HEADER_COLOR = "header_color";
    private static final String BODY_COLOR = "body_color";
    private static final String TEXT_COLOR = "text_color";
    private static final String PRESSED_COLOR = "pressed_color";
    private static final String EMAIL = "email";
    private static final String ICON = "icon";
    private static final String SHARE = "share";
    private static final String OK_BY_DEFAULT = "ok_by_default";
    private static final String LISTENER = "listener";
    /** Ratings from this number of stars up go to the store; lower ones are asked for feedback. */
    private static final int HIGH_RATING = 4;

    /**
     * Read from the arguments on every onCreateView rather than kept from Builder, so a recreated
     * fragment gets it back.
     */
    private OnRatingListener listener;
    private RatingBar ratingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, since the layout draws its own header.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Bundle args = getArguments();
        listener = args.getParcelable(LISTENER);
        // A touch outside cancels, which reaches onCancel below rather than any button handler.
        getDialog().setCanceledOnTouchOutside(true);
        View view = inflater.inflate(R.layout.rateme_dialog, container, false);
        view.findViewById(R.id.rateme_header).setBackgroundColor(args.getInt(HEADER_COLOR));
        view.findViewById(R.id.rateme_body).setBackgroundColor(args.getInt(BODY_COLOR));
        ImageView icon = (ImageView) view.findViewById(R.id.rateme_icon);
        icon.setImageResource(args.getInt(ICON));
        // An icon id of zero, which is the value when showAppIcon was never called, hides the
        // icon.
        icon.setVisibility(args.getInt(ICON) != 0 ? View.VISIBLE : View.GONE);
        ((TextView) view.findViewById(R.id.rateme_title)).setText(args.getString(APP_NAME));
        ((TextView) view.findViewById(R.id.rateme_message)).setTextColor(args.getInt(TEXT_COLOR));
        ratingBar = (RatingBar) view.findViewById(R.id.rateme_rating);

        final View rate = view.findViewById(R.id.rateme_rate);
        // The pressed colour must come first: a StateListDrawable uses the first state set that
        // matches, and the empty set matches every state, so swapping them would never show the
        // pressed colour.
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(args.getInt(PRESSED_COLOR)));
        background.addState(new int[0], new ColorDrawable(args.getInt(HEADER_COLOR)));
        rate.setBackground(background);
        // Hidden unless setShowOKButtonByDefault(true) was given; the listener below shows it on
        // the first change of the stars, and nothing hides it again.
        rate.setVisibility(args.getBoolean(OK_BY_DEFAULT) ? View.VISIBLE : View.GONE);
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
                rate.setVisibility(View.VISIBLE);
            }
        });
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: 4.0 or 4.5 stars go to the store; 3.5 closes this dialog and asks for
                // feedback; 0, with the button shown by default, does nothing and the dialog stays
                // open.
                float rating = ratingBar.getRating();
                if (rating >= HIGH_RATING) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + args.getString(PACKAGE))));
                    // Marks the app rated in RateMeDialogTimer's preferences before the listener
                    // is told.
                    RateMeDialogTimer.setRated(getActivity());
                    end(RatingAction.HIGH_RATING_WENT_TO_STORE);
                } else if (rating > 0) {
                    // Closed with dismiss, not end, so the listener hears about this path only
                    // from the feedback prompt's buttons; dismiss does not run onCancel, so
                    // nothing is reported twice.
                    dismiss();
                    askFeedback(getActivity(), args.getString(EMAIL), rating);
                }
            }
        });

        View share = view.findViewById(R.id.rateme_share);
        share.setVisibility(args.getBoolean(SHARE) ? View.VISIBLE : View.GONE);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // Shares the package's store page link as plain text, then reports SHARED_APP and
                // closes.
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + args.getString(PACKAGE));
                startActivity(intent);
                end(RatingAction.SHARED_APP);
            }
        });
        view.findViewById(R.id.rateme_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                end(RatingAction.DISMISSED_WITH_CROSS);
            }
        });
        return view;
    }

    /** Back or a touch outside the dialog. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Reports whatever the stars show at that moment, which can be zero.
        listener.onRating(RatingAction.DISMISSED_WITH_BACK_OR_CLICK, ratingBar.getRating());
    }

    /**
     * Tells the listener first, then dismisses, with the current star value.
     */
    private void end(RatingAction action) {
        listener.onRating(action, ratingBar.getRating());
        dismiss();
    }

    /**
     * Shows a plain AlertDialog on the activity, which outlives this already dismissed fragment,
     * and reports the rating passed in instead of reading the star bar. Send opens an e-mail
     * compose screen addressed to email.
     */
    private void askFeedback(final Activity activity, final String email, final float rating) {
        final DialogInterface.OnClickListener refused = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onRating(RatingAction.LOW_RATING_REFUSED_TO_GIVE_FEEDBACK, rating);
            }
        };
        new AlertDialog.Builder(activity)
                .setMessage(R.string.rateme_feedback)
                .setPositiveButton(R.string.rateme_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email)));
                        listener.onRating(RatingAction.LOW_RATING_GAVE_FEEDBACK, rating);
                    }
                })
                .setNegativeButton(R.string.rateme_no, refused)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Back and a touch outside run the refusal handler, so they report the
                        // same action as No.
                        refused.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                })
                .show();
    }

    /**
     * Collects the options into one Bundle: the constructor sets the package, the app name and the
     * default colours, and each setter overwrites one key and returns the builder for chaining.
     */
    public static class Builder {
        private final Bundle args = new Bundle();
        /**
         * Used when setOnRatingListener is never called.
         */
        private OnRatingListener listener = new DefaultOnRatingListener();

        public Builder(String packageName, String appName) {
            args.putString(PACKAGE, packageName);
            args.putString(APP_NAME, appName);
            args.putInt(HEADER_COLOR, Color.DKGRAY);
            args.putInt(BODY_COLOR, Color.WHITE);
            args.putInt(TEXT_COLOR, Color.BLACK);
            args.putInt(PRESSED_COLOR, Color.GRAY);
        }

        public Builder setHeaderBackgroundColor(int color) {
            args.putInt(HEADER_COLOR, color);
            return this;
        }

        public Builder setBodyBackgroundColor(int color) {
            args.putInt(BODY_COLOR, color);
            return this;
        }

        public Builder setBodyTextColor(int color) {
            args.putInt(TEXT_COLOR, color);
            return this;
        }

        public Builder setRateButtonPressedBackgroundColor(int color) {
            args.putInt(PRESSED_COLOR, color);
            return this;
        }

        public Builder enableFeedbackByEmail(String email) {
            args.putString(EMAIL, email);
            return this;
        }

        public Builder showAppIcon(int iconResId) {
            args.putInt(ICON, iconResId);
            return this;
        }

        public Builder setShowShareButton(boolean show) {
            args.putBoolean(SHARE, show);
            return this;
        }

        public Builder setShowOKButtonByDefault(boolean show) {
            args.putBoolean(OK_BY_DEFAULT, show);
            return this;
        }

        public Builder setOnRatingListener(OnRatingListener listener) {
            this.listener = listener;
            return this;
        }

        public RateMeDialog build() {
            // The listener is stored here, last, so a setOnRatingListener call made at any point
            // before build takes effect.
            args.putParcelable(LISTENER, listener);
            RateMeDialog dialog = new RateMeDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }
}
