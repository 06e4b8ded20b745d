package app.ads2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import com.fentaria.common.adverts.ConsentManagement;

import app.prefs.FormBuilder;
import app.timer.Settings2;

import consent.ConsentHolder;

import consentinternal.Checks;
import consentinternal.ConsentComponents;
import consentinternal.ConsentException;
import consentinternal.ConsentFormImpl;
import consentinternal.ConsentInfo;
import consentinternal.FormConfig;
import consentinternal.FormLoader;
import consentinternal.FormProvider;

import consentsdk.FormLoadSuccessListener;
import consentsdk.InfoUpdateSuccessListener;
import consentsdk.PrivacyRequirement;

import logging.Logger2;

import storage.PrefStore;

/**
 * ConsentInfoCallback: consent info update success and consent form load success.
 * After an info update it either continues initialisation or loads the consent form;
 * a loaded form is shown by starting ConsentActivity.
 */
public final class ConsentInfoCallback implements FormLoadSuccessListener, InfoUpdateSuccessListener {
    public final ConsentHolder manager;
    public final Context context;

    public ConsentInfoCallback(ConsentHolder manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public final void onFormLoaded(ConsentFormImpl form) {
        Logger2.info("ConsentManagement", "onConsentFormLoadSuccess");
        ((Handler) manager.handler).removeCallbacks((Runnable) manager.timeoutTask);
        TimeoutTask onFinished = new TimeoutTask(manager, 1);
        // Both static fields must be set before startActivity, because ConsentActivity reads them
        // when the form is dismissed.
        ConsentManagement.ConsentActivity.consentForm = form;
        ConsentManagement.ConsentActivity.onFinished = onFinished;
        try {
            Intent intent = new Intent(context, ConsentManagement.ConsentActivity.class);
            intent.setFlags(276824064);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // If the activity cannot start, the completion runs directly so initialisation still
            // continues.
            onFinished.run();
        }
    }

    @Override
    public final void onInfoUpdated() {
        Logger2.info("ConsentManagement", "onConsentInfoUpdateSuccess");
        ((Handler) manager.handler).removeCallbacks((Runnable) manager.timeoutTask);
        PrivacyRequirement requirement = ((ConsentInfo) manager.cache).getPrivacyRequirement();
        Log.w("sampledev", Logger2.format("ConsentManagement", "Privacy status = " + requirement));
        if (requirement == PrivacyRequirement.REQUIRED) {
            // This only sets the flag; a later non-required status does not clear it here.
            Settings2.privacyRequired = true;
        }
        ConsentInfo info = (ConsentInfo) manager.cache;
        // When the info is not ready, status stays 0 and the form path is taken.
        int status = 0;
        if (info.isReady()) {
            status = info.store.prefs.getInt("consent_status", 0);
        }
        // Stored statuses 1 and 3 skip the consent form
        if (status != 1 && status != 3) {
            ((Handler) manager.handler).postDelayed((Runnable) manager.timeoutTask, 10000L);
            PrefStore prefStore = Settings2.prefStore;
            SharedPreferences.Editor editor = prefStore.prefs.edit();
            editor.putString("consentFlag", prefStore.encode(""));
            // commit writes synchronously, so the reset flag is stored before the form loads.
            editor.commit();
            ConsentInfoCallback successListener = new ConsentInfoCallback(manager, context);
            ConsentCallback failureListener = new ConsentCallback(manager);
            FormLoader loader = (FormLoader) ConsentComponents.get(context).formLoaderProvider.get();
            Checks.verify();
            FormConfig config = (FormConfig) loader.formConfig.get();
            if (config == null) {
                // With no form config, the failure listener runs directly. That removes the
                // timeout and continues initialisation, as a real load failure would.
                failureListener.onFormLoadFailure(new ConsentException("No available form can be built.", 3).toError());
            } else {
                FormBuilder builder = (FormBuilder) loader.formBuilderProvider.get();
                builder.config = config;
                ((ConsentFormImpl) ((FormProvider) builder.build().formProvider).get()).load(successListener, failureListener);
            }
        } else {
            manager.startInitialise();
        }
    }
}
