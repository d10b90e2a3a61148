/*
 * Finishes the calling activity unless the app's package name matches an expected identity. Three
 * required substrings and a required length are decoded from Base64 strings at run time. The
 * package name and the substrings are lowercased with the default locale, so matching ignores
 * case. The name must have exactly that length and contain all three substrings.
 */
package com.fenratec.Cat.Face.Camera.SnapFilter.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

public class CameraSc {

    // Closes the activity unless the package name has the expected length and parts
    public static void cameraAllowed(Context context) {

        String appName1 = new String(Base64.decode("Y29tLmtleXN0b3JlLkNhdA==", Base64.DEFAULT));
        String appName3 = new String(Base64.decode("b3JlLkNhdC5GYWNlLkNhbQ==", Base64.DEFAULT));
        String appName4 = new String(Base64.decode("LkNhbWVyYS5TbmFwRmlsdGVy", Base64.DEFAULT));

        // The package name is lowercased here and each substring is lowercased at its contains
        // check, so both sides are compared in the same case.
        String packageName = context.getPackageName().toLowerCase(Locale.getDefault());
        int int_EN_Number = Integer.valueOf(new String(Base64.decode("Mzk=", Base64.DEFAULT)));

        // Any single mismatch finishes the activity, so the context passed in must be an Activity,
        // or the cast throws ClassCastException.
        if (packageName.length() != int_EN_Number ||
                !packageName.contains(appName4.toLowerCase(Locale.getDefault())) ||
                !packageName.contains(appName1.toLowerCase(Locale.getDefault())) ||
                !packageName.contains(appName3.toLowerCase(Locale.getDefault()))


                ) {
            ((Activity) context).finish();
        }


    }
}
