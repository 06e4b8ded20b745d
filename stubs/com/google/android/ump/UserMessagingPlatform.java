// Stand-in for com.google.android.ump.UserMessagingPlatform (User Messaging Platform SDK,
// user-messaging-platform, not served by Maven Central), with the ConsentInformation it hands out.
// It answers as the SDK does with no network: the consent info update fails with an internet
// error, so no consent form is available. The consent status is kept in SharedPreferences of
// its own. offerConsentForm (stand-in only) lets a test make a form available.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {

    private static final String PREFS_NAME = "com.google.android.ump.standin";
    private static final String KEY_CONSENT_STATUS = "consent_status";

    private static ConsentForm offeredForm;
    private static Info info;

    private UserMessagingPlatform() {
    }

    public static synchronized ConsentInformation getConsentInformation(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (info == null || info.context != app) {
            info = new Info(app);
        }
        return info;
    }

    /**
     * Hands over the form the last successful consent info update made available; with none,
     * the failure listener is called at once.
     */
    public static void loadConsentForm(Context context, final OnConsentFormLoadSuccessListener onConsentFormLoadSuccessListener,
            OnConsentFormLoadFailureListener onConsentFormLoadFailureListener) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("loadConsentForm must be called on the main thread.");
        }
        final ConsentForm form = ((Info) getConsentInformation(context)).getForm();
        if (form == null) {
            onConsentFormLoadFailureListener.onConsentFormLoadFailure(
                    new FormError("No available form can be built."));
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormLoadSuccessListener.onConsentFormLoadSuccess(form));
    }

    /**
     * Shows the form when privacy options are required and a form is available; otherwise the
     * listener gets the reason as an error, on the main thread.
     */
    public static void showPrivacyOptionsForm(Activity activity, final ConsentForm.OnConsentFormDismissedListener onConsentFormDismissedListener) {
        Info consentInformation = (Info) getConsentInformation(activity);
        ConsentInformation.PrivacyOptionsRequirementStatus status = consentInformation.getPrivacyOptionsRequirementStatus();
        ConsentForm form = consentInformation.getForm();
        if (status == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED && form != null) {
            form.show(activity, onConsentFormDismissedListener);
            return;
        }
        final String message = status == ConsentInformation.PrivacyOptionsRequirementStatus.NOT_REQUIRED
                ? "Privacy options are not required."
                : "No consent information has been received yet.";
        new Handler(Looper.getMainLooper()).post(() -> onConsentFormDismissedListener.onConsentFormDismissed(
                new FormError(message)));
    }

    /**
     * Stand-in only, for tests: from the next consent info update on, the update succeeds with
     * consent required and this form available (null: back to no network).
     */
    public static synchronized void offerConsentForm(ConsentForm form) {
        offeredForm = form;
    }

    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    private static final class Info implements ConsentInformation {

        final Context context;
        private final SharedPreferences prefs;
        private ConsentForm form;
        private PrivacyOptionsRequirementStatus privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;

        Info(Context context) {
            this.context = context;
            prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        synchronized ConsentForm getForm() {
            return form;
        }

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                final OnConsentInfoUpdateSuccessListener onConsentInfoUpdateSuccessListener,
                final OnConsentInfoUpdateFailureListener onConsentInfoUpdateFailureListener) {
            final ConsentForm offered;
            synchronized (UserMessagingPlatform.class) {
                offered = offeredForm;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                if (offered == null) {
                    onConsentInfoUpdateFailureListener.onConsentInfoUpdateFailure(
                            new FormError("No internet connection: the consent information cannot be updated."));
                    return;
                }
                synchronized (this) {
                    form = offered;
                    privacyOptions = PrivacyOptionsRequirementStatus.REQUIRED;
                }
                if (getConsentStatus() == ConsentStatus.UNKNOWN) {
                    prefs.edit().putInt(KEY_CONSENT_STATUS, ConsentStatus.REQUIRED).apply();
                }
                onConsentInfoUpdateSuccessListener.onConsentInfoUpdateSuccess();
            });
        }

        @Override
        public int getConsentStatus() {
            return prefs.getInt(KEY_CONSENT_STATUS, ConsentStatus.UNKNOWN);
        }

        @Override
        public synchronized PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
            return privacyOptions;
        }

        @Override
        public synchronized void reset() {
            form = null;
            privacyOptions = PrivacyOptionsRequirementStatus.UNKNOWN;
            prefs.edit().clear().apply();
        }
    }
}
