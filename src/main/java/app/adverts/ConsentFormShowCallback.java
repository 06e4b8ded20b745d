/*
 * Ends the activity that showed a consent or privacy options form once the form closes. A non-null
 * FormError is only logged. Either way the activity class's static onFinished runs before finish,
 * so the consent flow continues even after a show error.
 */
package app.adverts;

import com.fentaria.common.adverts.ConsentManagement$ConsentActivity;
import com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import logging.AppLog;

/** Called when the consent form (kind 0) or the privacy options form closes. Logs any error, runs the activity's completion callback and finishes the activity. */
public final class ConsentFormShowCallback implements ConsentForm.OnConsentFormDismissedListener {

    public final int kind;
    public final android.app.Activity activity;

    public ConsentFormShowCallback(android.app.Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public final void onConsentFormDismissed(FormError formError) {
        switch(kind) {
            case 0:
                ConsentManagement$ConsentActivity ca = (ConsentManagement$ConsentActivity) activity;
                if (formError != null) {
                    AppLog.warn("ConsentManagement", String.format("onConsentFormShowError: %s", formError.getMessage()));
                }
                // For the consent form, onFinished is the kind-1 TimeoutTask stored by
                // ConsentInfoCallback.onConsentFormLoadSuccess, which continues initialisation.
                ConsentManagement$ConsentActivity.onFinished.run();
                ca.finish();
                break;
            default:
                // Every kind other than 0 takes this branch, so activity must then be a
                // PrivacyOptionsActivity or the cast throws.
                ConsentManagement$PrivacyOptionsActivity pa = (ConsentManagement$PrivacyOptionsActivity) activity;
                if (formError != null) {
                    AppLog.warn("ConsentManagement", String.format("onPrivacyOptionsFormShowError: %s", formError.getMessage()));
                }
                ConsentManagement$PrivacyOptionsActivity.onFinished.run();
                pa.finish();
                break;
        }
    }
}
