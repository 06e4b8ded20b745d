/*
 * Shows a consent form inside its own activity. A caller sets the static consentForm and
 * onFinished before starting it, and onDestroy clears both, so each launch needs them set again.
 */
package com.fentaria.common.adverts;

import logging.AppLog;

import android.app.Activity;
import android.os.Bundle;

import app.adverts.ConsentFormShowCallback;

import com.google.android.ump.ConsentForm;

public class ConsentManagement$ConsentActivity extends Activity {

    public static ConsentForm consentForm;
    public static Runnable onFinished;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("ConsentManagement", "ConsentActivity.onCreate");
        // If either static is null, no form is shown and the activity closes at once.
        if (consentForm != null && onFinished != null) {
            consentForm.show(this, new ConsentFormShowCallback(this, 0));
        } else {
            AppLog.warn("ConsentManagement", "ConsentActivity.onCreate: invalid state, finishing");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        consentForm = null;
        onFinished = null;
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored.
    }

}
