package consent;

import app.adverts.AdEventCallback;
import app.adverts.ConsentCallback;
import app.adverts.ConsentInfoCallback;
import app.adverts.MobileAdsInitThread;
import app.adverts.RetryScheduler;
import app.adverts.TimeoutTask;

import app.config.EditTextWatcher;

import app.timer.AdState;
import app.timer.BaseTimerActivity;
import app.timer.ViewChangeListener;
import app.timer.TaskRunnable;

import app.ui.AdEnvironment;

import logging.AppLog;

import common.ErrorInfo;
import common.MainBinding;
import common.StackFrame;

import android.accounts.Account;
import android.content.ComponentName;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaria.multitimer.R;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.measurement.w6_2;


import com.google.android.ump.ConsentRequestParameters;

import client.ClientSettings;


import events.AppCallbacks;

import scopes.ScopeSet;

import app.timer.ForwardingListener;


import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import options.RequestOptions;

import rewards.RewardCallbacks;

import service.ServiceProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Multi-purpose holder whose value slots are interpreted according to {@link #mode}:
 * report builders, client settings, view change tracking, consent checks and full-screen ads.
 */
public final class ConsentHolder {

    private static final String TAG = "ConsentManagement";

    /**
     * Chooses how the slots are cast. 0 is a service connection, 1 view tracking, 2 interstitial
     * ad, 3 rewarded ad, 4 consent and 5 layout views. Each method assumes the slots of its own
     * mode.
     */
    public final int mode;
    public Object fifth;
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;

    public ConsentHolder(int mode) {
        this.mode = mode;
        if (mode != 8) {
            return;
        }
        // Only mode 8 starts with the default request options in fifth. buildClientSettings passes
        // that slot through unchanged.
        fifth = RequestOptions.DEFAULT;
    }

    /**
     * Registers the specified view and all sub-views to be tracked for edits and checks
     *
     * @param view The view to start monitoring.
     */
    public final void trackViews(View view) {
        // Start tracking any of the view's sub-views (if it has any).
        if (view instanceof ViewGroup) {
            // Children are registered before their parent, depth first, so nested fields are all
            // covered.
            int childCount = ((ViewGroup) view).getChildCount();
            for (int i = 0; i < childCount; i++) {
                this.trackViews(((ViewGroup) view).getChildAt(i));
            }
        }

        if (view instanceof EditText) {
            int id = ((EditText) view).getId();
            String original = ((EditText) view).getText().toString();

            // In mode 1, third maps a view id to its original text. Keys are boxed ints, matching
            // the put below.
            String storedString = (String) ((HashMap) this.third).get(id);
            if (storedString == null) {
                // This item does not appear to be in the stored collection.
                ((HashMap) this.third).put(id, original);

            } else {
                // This item was stored previously so compare the value.
                if (!original.equals(storedString)) {
                    // The values are different between the restored view and the stored value.
                    ((List) this.second).add(Integer.valueOf(id));
                }
                // The watcher compares against the stored original rather than the restored text,
                // so an edit restored from saved state still counts as a change.
                original = storedString;
            }

            // Register the watcher appropriately.
            ((EditText) view).addTextChangedListener(
                    new EditTextWatcher(this, (EditText) view, original)
            );

        } else if (view instanceof CheckBox) {
            // Check boxes are not tracked. The exception is only printed, so the traversal carries
            // on.
            new UnsupportedOperationException("Use extended view checkbox instead").printStackTrace();
        }
    }

    /**
     * Builds the report entry from the collected type, reason, frames, cause and overflow count.
     *
     * @return The built entry.
     */
    public final MainBinding buildFrames() {
        String missing;
        // type, frames and overflowCount are required. The reason in second and the cause in
        // fourth may be null.
        if (this.first == null) {
            missing = " type";
        } else {
            missing = "";
        }
        if (this.third == null) {
            missing = missing.concat(" frames");
        }
        if (this.fifth == null) {
            missing = w6_2.f(missing, " overflowCount");
        }
        if (!missing.isEmpty()) {
            // Every missing name is listed at once. For example, a missing type and missing frames
            // give "Missing required properties: type frames".
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new MainBinding((String) this.first, (String) this.second, (List) this.third,
                (ErrorInfo) this.fourth, (Integer) this.fifth);
    }

    /**
     * Builds the stack frame from the collected pc, symbol, file, offset and importance.
     *
     * @return The built frame.
     */
    public final StackFrame buildSymbol() {
        String missing;
        // pc, symbol, offset and importance are required. The file in third may be null.
        if (this.first == null) {
            missing = " pc";
        } else {
            missing = "";
        }
        if (this.second == null) {
            missing = missing.concat(" symbol");
        }
        if (this.fourth == null) {
            missing = w6_2.f(missing, " offset");
        }
        if (this.fifth == null) {
            missing = w6_2.f(missing, " importance");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new StackFrame((Long) this.first, (String) this.second, (String) this.third,
                (Long) this.fourth, (Integer) this.fifth);
    }

    public final ClientSettings buildClientSettings() {
        // No slot is checked here, so any of them may be null.
        return new ClientSettings((Account) this.first, (ScopeSet) this.second, (String) this.third,
                (String) this.fourth, (RequestOptions) this.fifth);
    }

    /**
     * Initialises the ads once.
     */
    public final void startInitialise() {
        // getAndSet lets only the first call start initialisation, even when several calls run at
        // the same time.
        if (!((AtomicBoolean) this.first).getAndSet(true)) {
            AdEnvironment environment = AdState.environment;
            TaskRunnable task = new TaskRunnable(4);

            AppLog.log((String) environment.tag, "initialise");
            new MobileAdsInitThread(environment, task).start();
        }
    }

    /**
     * Obtains consent from the user, with a timeout scheduled on the main thread.
     */
    public final void checkConsent(BaseTimerActivity parent) {
        AppLog.log(TAG, "check");
        // Create required query parameters.
        ConsentRequestParameters params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        // Try to get consent within a set time limit.
        ((Handler) this.fifth).postDelayed((Runnable) this.fourth, 10000L);
        // Continue the consent process.
        Context context = parent.getApplicationContext();
        ConsentInformation manager = (ConsentInformation) this.third;
        ConsentInfoCallback infoCallback = new ConsentInfoCallback(this, context);
        ConsentCallback callback = new ConsentCallback(this);
        // The request runs on the requester's executor, so this method returns before the consent
        // outcome is known.
        manager.requestConsentInfoUpdate(parent, params, infoCallback, callback);
    }

    /**
     * Called when a control's value has changed. Checks to see if there are any differences
     * in the level of changes.
     *
     * @param view   The view that has changed its state.
     * @param change Changed or no longer different.
     */
    public final void onViewChanged(View view, boolean change) {
        // Records whether any change was pending before this update. The listener is told only
        // when the list moves between empty and non-empty.
        boolean oldVisible = !((List) this.second).isEmpty();

        // Remove the ID from the list of data changes.
        for (int i = 0; i < ((List) this.second).size(); i++) {
            // Only the first matching id is removed on each call.
            if (((Integer) ((List) this.second).get(i)).intValue() == view.getId()) {
                ((List) this.second).remove(i);
                break;
            }
        }
        // change being true means the value matches its original again, so the id stays out of the
        // list.
        if (!change) {
            // Add the view ID to the list of data changes.
            ((List) this.second).add(Integer.valueOf(view.getId()));
        }

        // Send the relevant change to the listener.
        if (oldVisible) {
            // Changed data is now identical to the original values - send "cancelled" flag.
            if (((List) this.second).isEmpty()) {
                ((ViewChangeListener) this.first).onViewsChanged(false);
            }
        } else {
            // Identical data is now different from the original values - send "add" flag.
            if (!((List) this.second).isEmpty()) {
                ((ViewChangeListener) this.first).onViewsChanged(true);
            }
        }
    }

    public final boolean advertLoaded() {
        // Both ad modes keep the loaded ad in third, so the mode does not change the result.
        switch (this.mode) {
            case 2:
                // An interstitial ad has been loaded.
                return this.third != null;
            default:
                // A rewarded ad has been loaded.
                return this.third != null;
        }
    }

    /**
     * Stores the first integer value seen for a view, then compares later values against it.
     *
     * @param view  The view that has changed its state.
     * @param value The current value of the view.
     */
    public final void recordViewState(View view, int value) {
        // In mode 1, fifth maps a view id to the first integer value seen for it.
        Integer storedValue = (Integer) ((HashMap) this.fifth).get(view.getId());
        if (storedValue == null) {
            // There is no known value yet, store the new value.
            ((HashMap) this.fifth).put(view.getId(), value);

        } else {
            // Passes true when the value equals the original, which takes the view off the change
            // list.
            this.onViewChanged(view, storedValue.intValue() == value);
        }
    }

    public final void requestAd() {
        // Mode 2 keeps its ad in third. Other modes clear it first, so advertLoaded reports false
        // before the retry runs.
        switch (this.mode) {
            case 2:
                ((Handler) ((AdEnvironment) this.fifth).handler).post((Runnable) this.fourth);
                return;
            default:
                this.third = null;
                // Retry in a while.
                ((Handler) ((AdEnvironment) this.fifth).handler).post((Runnable) this.fourth);
                return;
        }
    }

    public final void showAd(BaseTimerActivity activity) {
        switch (this.mode) {
            case 2: {
                // For an interstitial, the content callback is attached before show.
                InterstitialAd interstitial = (InterstitialAd) this.third;
                if (interstitial != null) {
                    AdEventCallback eventCallback = new AdEventCallback(0, this);
                    interstitial.setFullScreenContentCallback(eventCallback);
                    // Begin showing the advertisement to the user.
                    ((InterstitialAd) this.third).show(activity);
                }
                return;
            }
            default: {
                RewardedAd rewardedAd = (RewardedAd) this.third;
                // For a rewarded ad, the event callback is assigned before show(...) is called.
                if (rewardedAd != null) {
                    AdEventCallback eventCallback = new AdEventCallback(1, this);
                    rewardedAd.setFullScreenContentCallback(eventCallback);
                    rewardedAd.show(activity, new ConsentCallback(this));
                }
                return;
            }
        }
    }

    public ConsentHolder(LinearLayout layout, ImageView firstImage, ImageView secondImage, ImageView thirdImage, TextView textView) {
        // Mode 5 only stores the layout, the three images and the text view, in first through
        // fifth.
        this.mode = 5;
        this.first = layout;
        this.second = firstImage;
        this.third = secondImage;
        this.fourth = thirdImage;
        this.fifth = textView;
    }

    /**
     * Constructor
     *
     * @param rootLayout The base layout containing all controls to listen to.
     * @param savedState Optional values that have previously been saved.
     * @param listener   Listener to notify whenever a control changes.
     */
    public ConsentHolder(FrameLayout rootLayout, Bundle savedState, ViewChangeListener listener) {
        // second lists the ids of views whose value differs from the original. third, fourth and
        // fifth map ids to the original string, boolean and integer values.
        this.mode = 1;
        this.second = new ArrayList<>();
        this.first = listener;

        // Restore/create the previously saved collections.
        if (savedState == null) {
            this.third = new HashMap<>();
            this.fourth = new HashMap<>();
            this.fifth = new HashMap<>();

        } else {
            // These keys must match the ones used when the state was saved, because every method
            // in this mode casts these slots to maps.
            this.third = (HashMap) savedState.getSerializable("Common:ViewChangeTracker:stringOriginal");
            this.fourth = (HashMap) savedState.getSerializable("Common:ViewChangeTracker:booleanOriginal");
            this.fifth = (HashMap) savedState.getSerializable("Common:ViewChangeTracker:integerOriginal");
        }

        // Start the view tracking process.
        this.trackViews(rootLayout);
        // Let our listener know if any changes were detected.
        if (!((List) this.second).isEmpty()) {
            // Raised once after tracking if any restored view already differs from its original.
            listener.onViewsChanged(true);
        }
    }

    public ConsentHolder(BaseTimerActivity parent, AppCallbacks callback) {
        // Mode 4: first guards a single initialisation, second is the callback and third the
        // consent form manager. fourth is the timeout runnable and fifth its main-thread handler.
        this.mode = 4;
        this.first = new AtomicBoolean(false);
        this.second = callback;
        this.third = UserMessagingPlatform.getConsentInformation(parent.getApplicationContext());

        // Handler for the consent timeout.
        this.fifth = new Handler(Looper.getMainLooper());
        this.fourth = new TimeoutTask(this, 0);
    }

    public ConsentHolder(AdEnvironment environment, Integer unitArray, int unused) {
        RewardCallbacks unit = AdState.rewardedUnit;
        // Mode 3 (rewarded): third stays null until an ad is held. A null unitArray selects the
        // test rewarded unit array.
        this.mode = 3;
        this.fifth = environment;
        this.first = unit;
        this.third = null;
        this.fourth = new app.adverts.AdRequestTask(16, this);
        this.second = new RetryScheduler(environment,
                unitArray == null ? R.array.test_ads_rewarded : unitArray.intValue(),
                new ConsentCallback(this));
    }

    public ConsentHolder(ServiceProvider service, ServiceCallback callback, ComponentName componentName) {
        // Mode 0: first is a fresh Object, and service, callback and component name fill the next
        // slots. fifth stays null.
        this.mode = 0;
        this.first = new Object();
        this.second = service;
        this.third = callback;
        this.fourth = componentName;
        this.fifth = null;
    }

    public ConsentHolder(AdEnvironment environment, Integer unitArray) {
        AppCallbacks unit = AdState.interstitialUnit;
        // Mode 2 (interstitial) uses the same slot layout as mode 3, but with the interstitial
        // unit and its test array.
        this.mode = 2;
        this.fifth = environment;
        this.first = unit;
        this.third = null;
        this.fourth = new app.adverts.AdRequestTask(15, this);
        this.second = new RetryScheduler(environment,
                unitArray == null ? R.array.test_ads_interstitial : unitArray.intValue(),
                new ForwardingListener(2, this));
    }
}
