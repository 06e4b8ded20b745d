/*
 * Drives the success side of the consent flow. After an info update the runnable in fourth is
 * cancelled and the privacy options flag is recorded. A status other than not required or obtained
 * re-arms that runnable, resets the stored flag and loads the form with fresh listeners; any other
 * status continues initialisation. A loaded form and its completion task go into ConsentActivity's
 * static fields before that activity starts.
 */
package app.adverts;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.fentaria.common.adverts.ConsentManagement$ConsentActivity;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import app.timer.Settings2;

import consent.ConsentHolder;

import logging.AppLog;

import app.config.SecurePrefs;

/**
 * ConsentInfoCallback: consent info update success and consent form load success.
 * After an info update it either continues initialisation or loads the consent form;
 * a loaded form is shown by starting ConsentActivity.
 */
public final class ConsentInfoCallback implements UserMessagingPlatform.OnConsentFormLoadSuccessListener, ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final ConsentHolder manager;
    public final Context context;

    public ConsentInfoCallback(ConsentHolder manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onConsentFormLoadSuccess(ConsentForm form) {
        AppLog.info("ConsentManagement", "onConsentFormLoadSuccess");
        ((Handler) manager.fifth).removeCallbacks((Runnable) manager.fourth);
        // Kind 1 only calls startInitialise; ConsentFormShowCallback runs it when the form closes,
        // and the catch below runs it if the activity cannot start.
        TimeoutTask onFinished = new TimeoutTask(manager, 1);
        ConsentManagement$ConsentActivity.consentForm = form;
        ConsentManagement$ConsentActivity.onFinished = onFinished;
        try {
            Intent intent = new Intent(context, ConsentManagement$ConsentActivity.class);
            // NEW_TASK is needed to start an activity from a non-activity context;
            // EXCLUDE_FROM_RECENTS keeps the form screen out of the recents list.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            onFinished.run();
        }
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        AppLog.info("ConsentManagement", "onConsentInfoUpdateSuccess");
        ((Handler) manager.fifth).removeCallbacks((Runnable) manager.fourth);
        ConsentInformation.PrivacyOptionsRequirementStatus requirement = ((ConsentInformation) manager.third).getPrivacyOptionsRequirementStatus();
        Log.w("sampledev", AppLog.format("ConsentManagement", "Privacy status = " + requirement));
        if (requirement == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            // Only ever set to true here; any other requirement status leaves the earlier value.
            Settings2.privacyRequired = true;
        }
        int status = ((ConsentInformation) manager.third).getConsentStatus();
        // A status of not required or obtained skips the consent form
        if (status != ConsentInformation.ConsentStatus.NOT_REQUIRED && status != ConsentInformation.ConsentStatus.OBTAINED) {
            ((Handler) manager.fifth).postDelayed((Runnable) manager.fourth, 10000L);
            SecurePrefs prefStore = Settings2.securePrefs;
            SharedPreferences.Editor editor = prefStore.prefs.edit();
            editor.putString("consentFlag", prefStore.encode(""));
            // commit writes synchronously, so the reset is stored before the form load starts.
            editor.commit();
            ConsentInfoCallback successListener = new ConsentInfoCallback(manager, context);
            ConsentCallback failureListener = new ConsentCallback(manager);
            UserMessagingPlatform.loadConsentForm(context, successListener, failureListener);
        } else {
            manager.startInitialise();
        }
    }
}
