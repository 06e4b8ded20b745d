package app.ads2;

import com.fentaria.common.adverts.ConsentManagement;

import consentinternal.ConsentFormImpl;
import consentsdk.ConsentError;
import consentsdk.FormDismissListener;
import logging.Logger2;

/** Called when the consent form (kind 0) or the privacy options form closes. Logs any error, runs the activity's completion callback and finishes the activity. */
public final class ConsentFormShowCallback implements FormDismissListener {

    public final int kind;
    public final android.app.Activity activity;

    public ConsentFormShowCallback(android.app.Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * The activity must match kind: kind 0 casts to ConsentActivity, any other kind to
     * PrivacyOptionsActivity, otherwise the cast throws.
     */
    public final void onFormDismissed(ConsentError formError) {
        switch(kind) {
            case 0:
                ConsentManagement.ConsentActivity ca = (ConsentManagement.ConsentActivity) activity;
                ConsentFormImpl form = ConsentManagement.ConsentActivity.consentForm;
                if (formError != null) {
                    Logger2.warn("ConsentManagement", String.format("onConsentFormShowError: %s", formError.message));
                }
                // The completion runs even when an error was reported, so a failed form never
                // stalls initialisation. It runs before finish.
                ConsentManagement.ConsentActivity.onFinished.run();
                ca.finish();
                break;
            default:
                ConsentManagement.PrivacyOptionsActivity pa = (ConsentManagement.PrivacyOptionsActivity) activity;
                Runnable onFinished = ConsentManagement.PrivacyOptionsActivity.onFinished;
                if (formError != null) {
                    Logger2.warn("ConsentManagement", String.format("onPrivacyOptionsFormShowError: %s", formError.message));
                }
                // Same order for the privacy options form: the completion runs first, then the
                // activity finishes.
                ConsentManagement.PrivacyOptionsActivity.onFinished.run();
                pa.finish();
                break;
        }
    }
}
