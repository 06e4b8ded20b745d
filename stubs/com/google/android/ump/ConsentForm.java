// Stand-in for com.google.android.ump.ConsentForm (User Messaging Platform SDK,
// user-messaging-platform, not served by Maven Central). Without a network no form exists;
// a test may offer one with UserMessagingPlatform.offerConsentForm.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onConsentFormDismissedListener);

    interface OnConsentFormDismissedListener {
        /** formError is null when the form closed normally. */
        void onConsentFormDismissed(FormError formError);
    }
}
