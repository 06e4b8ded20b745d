package com.fentaria.common.adverts;

import logging.Logger2;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.j_2;

import g2.l_2;

import h6.d_2;
import h6.e_2;

import java.util.concurrent.Executor;

import m0.j1_2;

import p2.AdapterCallback;

import app.ads2.ConsentFormShowCallback;

import v4.c0_2;
import v4.c_2;
import v4.k_2;
import v4.m_2;
import v4.n_2;
import v4.v0_2;

public class ConsentManagement$PrivacyOptionsActivity extends Activity {

    public static Runnable onFinished;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info("ConsentManagement", "PrivacyOptionsActivity.onCreate");
        // onFinished must be set before launch, or the activity finishes at once.
        if (onFinished != null) {
            // Shows the privacy options form, or reports to the callback why it cannot be shown.
            final Activity activity = this;
            ConsentFormShowCallback callback = new ConsentFormShowCallback(activity, 1);

            // Every outcome reaches the callback through a post with a distinct code, never
            // synchronously from onCreate.
            n_2 manager = (n_2) c_2.a(this).e.b();
            c0_2.a();
            v0_2 consentInfo = (v0_2) c_2.a(this).h.b();
            if (consentInfo == null) {
                c0_2.a.post(new m_2(callback, 0));
            } else {
                boolean isRequired = consentInfo.c.c.get() != null;
                // NOT_REQUIRED is checked first, so code 2 wins even when a form is stored.
                if (isRequired || consentInfo.a() == d_2.NOT_REQUIRED) {
                    if (consentInfo.a() == d_2.NOT_REQUIRED) {
                        c0_2.a.post(new m_2(callback, 2));
                    } else {
                        k_2 form = (k_2) manager.d.get();
                        if (form == null) {
                            c0_2.a.post(new m_2(callback, 3));
                        } else {
                            form.a(activity, callback);
                            // This task is queued only after the stored form has been shown.
                            j_2 task = new j_2(27, manager);
                            manager.b.execute(task);
                        }
                    }
                } else {
                    // The error is posted first. A retry then starts only if c() is true and no
                    // retry is already running.
                    c0_2.a.post(new m_2(callback, 1));
                    if (consentInfo.c()) {
                        boolean retryInProgress;
                        // The in-progress flag is read under consentInfo.e.
                        synchronized (consentInfo.e) {
                            retryInProgress = consentInfo.g;
                        }
                        if (!retryInProgress) {
                            consentInfo.b(true);
                            e_2 h = consentInfo.h;
                            u7.c_2 c_ = new u7.c_2(18, consentInfo);
                            AdapterCallback f_ = new AdapterCallback(20, consentInfo);
                            l_2 b = consentInfo.b;
                            ((Executor) b.v).execute(
                                    new j1_2(b, activity, h, c_, f_, 3, 0));
                            // Returning here skips the warning below.
                            return;
                        }
                    }
                    // Reached only when no retry was started.
                    Log.w(
                            "UserMessagingPlatform",
                            "Retry request is not executed. consentInfoUpdateHasBeenCalled="
                                    + consentInfo.c() + ", retryRequestIsInProgress=" + consentInfo.d());
                }
            }

        } else {
            Logger2.warn("ConsentManagement", "PrivacyOptionsActivity.onCreate: invalid state, finishing");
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
