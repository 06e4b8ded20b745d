/*
 * Shows the privacy options form inside its own activity. A caller sets the static onFinished
 * before starting it, onCreate passes the form a ConsentFormShowCallback bound to this activity,
 * and onDestroy clears onFinished, so each launch needs it set again.
 */
package com.fentaria.common.adverts;

import logging.AppLog;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.ump.UserMessagingPlatform;

import java.util.concurrent.Executor;

import app.adverts.ConsentFormShowCallback;

public class ConsentManagement$PrivacyOptionsActivity extends Activity {

    public static Runnable onFinished;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.info("ConsentManagement", "PrivacyOptionsActivity.onCreate");
        // Without onFinished, no form is requested and the activity ends immediately.
        if (onFinished != null) {
            // Shows the privacy options form, or reports to the callback why it cannot be shown.
            final Activity activity = this;
            // The second argument is 1 here, while ConsentActivity passes 0.
            ConsentFormShowCallback callback = new ConsentFormShowCallback(activity, 1);

            UserMessagingPlatform.showPrivacyOptionsForm(activity, callback);
        } else {
            AppLog.warn("ConsentManagement", "PrivacyOptionsActivity.onCreate: invalid state, finishing");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        onFinished = null;
    }

    @Override
    public final void onBackPressed() {
        // Back presses are ignored.
    }

}
