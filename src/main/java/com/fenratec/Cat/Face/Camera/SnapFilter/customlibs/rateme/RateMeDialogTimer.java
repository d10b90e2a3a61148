/*
 * Keeps the rate dialog's bookkeeping in a private shared-preferences file: first-launch time,
 * launch count, opt-out flag and rated flag. onStart is called once per app start, and
 * shouldShowRateDialog reads the first three. wasRated and setRated handle the rated flag on their
 * own.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.customlibs.rateme;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Decides when the rate dialog is due, from the first launch's date, the launch count, the
 * opt-out and whether the app was rated, kept in SharedPreferences.
 */
public class RateMeDialogTimer {
    private static final String PREFS = "rateme";
    private static final String INSTALL_DATE = "install_date";
    private static final String LAUNCH_TIMES = "launch_times";
    private static final String OPT_OUT = "opt_out";
    private static final String RATED = "rated";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Counts a launch; the first one also records the install date.
     */
    public static void onStart(Context context) {
        SharedPreferences prefs = prefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Only the first call ever writes the install time, so later launches keep the original
        // one.
        if (!prefs.contains(INSTALL_DATE)) {
            editor.putLong(INSTALL_DATE, System.currentTimeMillis());
        }
        // Both edits are written together in one asynchronous apply.
        editor.putInt(LAUNCH_TIMES, prefs.getInt(LAUNCH_TIMES, 0) + 1).apply();
    }

    /**
     * Due when not opted out, installed at least installDays days ago and launched at least
     * launchTimes times.
     */
    public static boolean shouldShowRateDialog(Context context, int installDays, int launchTimes) {
        SharedPreferences prefs = prefs(context);
        // Whole days by integer division: installed 3 days and 5 hours ago gives 77 hours, which
        // is 3 days. With no install date stored, the fallback is now, which gives 0 days.
        long days = (System.currentTimeMillis() - prefs.getLong(INSTALL_DATE, System.currentTimeMillis()))
                / (24L * 60 * 60 * 1000);
        return !prefs.getBoolean(OPT_OUT, false) && days >= installDays
                && prefs.getInt(LAUNCH_TIMES, 0) >= launchTimes;
    }

    public static boolean wasRated(Context context) {
        return prefs(context).getBoolean(RATED, false);
    }

    public static void setRated(Context context) {
        prefs(context).edit().putBoolean(RATED, true).apply();
    }

    public static void setOptOut(Context context, boolean optOut) {
        prefs(context).edit().putBoolean(OPT_OUT, optOut).apply();
    }
}
