/*
 * Tests the rate-me dialog of MainActivity under Robolectric: when it is due, and what each of its
 * buttons starts, logs and stores. Each test resets SaveActivity.rate_type and builds a fresh
 * MainActivity. The helpers open the dialog through CalledClass.showRateMe, set the rating bar,
 * click views, answer the follow-up AlertDialog and read the last message logged under "Rate".
 * Each helper that triggers UI work idles the main looper so that posted fragment transactions and
 * click handlers run before the assertions.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RatingBar;

import com.fenratec.Cat.Face.Camera.SnapFilter.activity.MainActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.activity.SaveActivity;
import com.fenratec.Cat.Face.Camera.SnapFilter.app.CalledClass;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.RateMeDialog;
import com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme.RateMeDialogTimer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RateMeTest {
    /**
     * Application context, used both to seed the "rateme" preferences and to query
     * RateMeDialogTimer.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private MainActivity activity;

    @Before
    public void start() {
        // rate_type is a static field, so it is set back to 0 before each test.
        SaveActivity.rate_type = 0;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private RateMeDialog dialog() {
        // Idling first lets a pending fragment transaction commit; the lookup gives null when no
        // dialog was added, which the tests rely on.
        shadowOf(Looper.getMainLooper()).idle();
        return (RateMeDialog) activity.getFragmentManager().findFragmentByTag("custom-dialog");
    }

    /**
     * Opens the dialog directly, whatever the timer says, and sets the rating before any click so
     * that the Rate button acts on that value.
     */
    private RateMeDialog showRateMe(float rating) {
        CalledClass.showRateMe(activity);
        RateMeDialog dialog = dialog();
        ((RatingBar) dialog.getView().findViewById(R.id.rateme_rating)).setRating(rating);
        return dialog;
    }

    /**
     * Idling after the click runs whatever the click handler posted, such as starting an activity
     * or showing a follow-up dialog.
     */
    private void click(RateMeDialog dialog, int id) {
        dialog.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Acts on the dialog Robolectric recorded last, which after a low rating is the feedback
     * question.
     */
    private void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fails with an exception when nothing has been logged under "Rate" yet.
     */
    private String lastAction() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Rate");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void dueStartShowsDialogUntilRated() {
        assertNull(dialog());
        // Install date 4 × 24 × 60 × 60 × 1000 = 345,600,000 ms ago and five launches, enough for
        // the next start to show the dialog.
        context.getSharedPreferences("rateme", Context.MODE_PRIVATE).edit()
                .putLong("install_date", System.currentTimeMillis() - 4L * 24 * 60 * 60 * 1000)
                .putInt("launch_times", 5).commit();
        // The rebuilt activity's start reads the seeded preferences.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RateMeDialog dialog = dialog();
        assertTrue(dialog.getDialog().isShowing());

        ((RatingBar) dialog.getView().findViewById(R.id.rateme_rating)).setRating(4);
        // A rating of 4 goes to the store page and leaves rate_type at 0; a low rating sets it to
        // -1.
        click(dialog, R.id.rateme_rate);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(RateMeDialogTimer.wasRated(context));
        assertEquals(0, SaveActivity.rate_type);

        // Once rated, a new start shows nothing, although the date and launch values still meet
        // the thresholds.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(dialog());
    }

    @Test
    public void notDueBeforeDaysAndLaunchesOrWhenOptedOut() {
        RateMeDialogTimer.onStart(context);
        // These checks pin the launch count at this point: a minimum of 2 is met and 3 is not; one
        // day fails because the install date was only just recorded.
        assertTrue(RateMeDialogTimer.shouldShowRateDialog(context, 0, 2));
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 0, 3));
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 1, 0));
        RateMeDialogTimer.setOptOut(context, true);
        // Opting out blocks the dialog even with zero thresholds.
        assertFalse(RateMeDialogTimer.shouldShowRateDialog(context, 0, 0));
    }

    @Test
    public void lowRatingOffersFeedbackByEmail() {
        // Ratings of both 2 and 3 count as low and lead to the feedback question.
        click(showRateMe(2), R.id.rateme_rate);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals("LOW_RATING_REFUSED_TO_GIVE_FEEDBACK", lastAction());
        assertEquals(-1, SaveActivity.rate_type);

        click(showRateMe(3), R.id.rateme_rate);
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("LOW_RATING_GAVE_FEEDBACK", lastAction());
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // Sending feedback does not mark the app as rated.
        assertFalse(RateMeDialogTimer.wasRated(context));
    }

    @Test
    public void crossAndShareEndTheDialog() {
        RateMeDialog dialog = showRateMe(0);
        click(dialog, R.id.rateme_close);
        assertEquals("DISMISSED_WITH_CROSS", lastAction());
        // getDialog() can be null once the fragment is dismissed, so it is checked before
        // isShowing().
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());

        click(showRateMe(0), R.id.rateme_share);
        assertEquals("SHARED_APP", lastAction());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=" + context.getPackageName()));
        assertEquals(-1, SaveActivity.rate_type);
    }
}
