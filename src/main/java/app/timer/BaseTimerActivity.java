/*
 * Base activity for the timer screens. It keeps its live instance in a static field, which the
 * static helpers here and the fragments use to reach it, and it ties lifecycle events to banner ad
 * timing, background notifications and timer saving. onStop records the stop time, posts
 * notifications and saves timers; onStart posts a worker task logged as cancelNotifications and,
 * after a long enough absence, may offer a popup ad through maybeShowAd. onPause and onResume
 * carry the banner's shown time across pauses, so the refresh delay counts only visible time.
 * exitApp tears down the shared Timer state and then finishes the activity.
 */
package app.timer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import app.adverts.BannerAds;
import app.config.ConfigSync;
import app.config.TextViewFader;
import app.binding.ViewBindingHolder;
import logging.AppLog;
import app.ui.AdEnvironment;
import app.ui.ContextTask;
import app.ui.NotificationTask;
import app.ui.ReceiverBase;
import androidx.appcompat.app.AppCompatActivity;
import app.binding.ContentBinding;
import com.fentaria.multitimer.MainApplication;
import com.fentaria.multitimer.R;
import com.google.android.material.appbar.MaterialToolbar;
import consent.ConsentHolder;

import java.util.Iterator;
import java.util.List;

public abstract class BaseTimerActivity extends AppCompatActivity
{
    /**
     * Read by every static helper here; hideProgress and showProgress do not check it, so they
     * assume it and its binding are non-null.
     */
    public static BaseTimerActivity current;

    /**
     * Wall-clock millis of the latest onStop, which onStart compares against the restore holdoff.
     */
    public static long lastStopTime;

    public TextViewFader fader;

    /**
     * refreshTimers does nothing while this is null.
     */
    public ViewPair drawer;

    public ViewBindingHolder binding;

    /**
     * True after onStop or when the activity is created from a saved bundle; onStart clears it and
     * only then considers a popup ad.
     */
    public boolean restarting;

    /**
     * setToolbar keeps this field in step with the views in the header.
     */
    public ReceiverBase toolbar;


    public static void hideProgress()
    {
        ((ContentBinding)current.binding.content).progressBar.setVisibility(View.GONE);
    }

    /**
     * Shows the interstitial only when every gate passes: an activity and binding exist, the
     * trigger bit is enabled, popups are not blocked, no timer is near alerting, the interval has
     * passed and an ad is loaded.
     */
    public static void maybeShowAd(int trigger)
    {
        BaseTimerActivity activity = current;
        if (activity != null) {
            ViewBindingHolder binding = activity.binding;
            if (binding != null) {
                // This is a bit test. A call with 1 passes only when popupAdTriggers is odd.
                if ((trigger & ConfigSync.popupAdTriggers) != 0) {
                    final View rootView = (RelativeLayout)binding.root;
                    if (!AdState.popupBlocked) {
                        boolean allowed = true;
                        // From here on, trigger is reused to hold the holdoff in seconds, which is
                        // compared with remainingSeconds.
                        trigger = (Integer)AdConfig.POPUP_HOLDOFF_EXPIRY.value;
                        final Iterator<Timer> iterator = Timer.timers.iterator();
                        while (iterator.hasNext()) {
                            final Timer timer = iterator.next();
                            // A status-2 timer, or a status-1 countdown with no more than the
                            // holdoff left, blocks the ad. For example, with a holdoff of 30 a
                            // countdown at 20 seconds blocks it and one at 31 does not.
                            if (timer.status == 2 || (timer.type == 0 && timer.remainingSeconds <= trigger && timer.status == 1)) {
                                allowed = false;
                                break;
                            }
                        }
                        if (!allowed) return;
                        final long currentTimeMillis = System.currentTimeMillis();
                        // nextPopupTime moves forward only after an ad is scheduled, so skipped
                        // calls do not delay the next chance.
                        if (currentTimeMillis < AdState.nextPopupTime) return;
                        final ConsentHolder consent = AdState.interstitialAd;
                        if (consent == null) return;
                        if (consent.advertLoaded()) {
                            showProgress();
                            // The progress bar stays visible for one second before TaskRunnable
                            // mode 1 runs on the UI thread.
                            rootView.postDelayed(new TaskRunnable(1), 1000L);
                            // For example, with an interval of 60000 ms the next popup is allowed
                            // one minute from now.
                            AdState.nextPopupTime = (Long)AdConfig.POPUP_AD_INTERVAL.value + currentTimeMillis;
                        }
                    }
                }
            }
        }
    }

    public static void showProgress()
    {
        ((ContentBinding)current.binding.content).progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * This posts to the UI thread, so callers may be on any thread. It does nothing without an
     * activity and its drawer.
     */
    public static void refreshTimers() {
        final BaseTimerActivity currentTimerActivity = current;
        if (currentTimerActivity != null && currentTimerActivity.drawer != null) {
            currentTimerActivity.runOnUiThread(new TaskRunnable(0));
        }
    }

    public final void postBackgroundNotifications() {
        // With no timer alerting, it posts the background notice and schedules the expiry notice;
        // otherwise it raises the expired notice at once.
        if (Timer.alertingCount == 0) {
            final Iterator<Timer> iterator = Timer.timers.iterator();
            Timer timer;
            // timer is reset to null on each pass, so an empty list, or one with no status-1
            // timer, leaves it null and skips the notice.
            do {
                final boolean hasNext = iterator.hasNext();
                timer = null;
                if (!hasNext) {
                    timer = null;
                    break;
                }
                timer = iterator.next();
            } while (timer.status != 1);
            if (timer != null) {
                final String message = this.getString(R.string.notificationBackgroundMessage);
                AppLog.log("Notifications", "showTimersBackground");
                MainApplication.workerHandler.post(new NotificationTask(this, 3, message));
            }
            final Iterator<Timer> iterator2 = Timer.timers.iterator();

            // Running countdown timer that expires first
            Timer firstToExpire = null;
            while(iterator2.hasNext()) {
                final Timer candidate = iterator2.next();
                if(candidate.status==1 && candidate.type==0) {
                    // The smallest remaining time wins, for example 90 over 300; with <= a later
                    // timer that ties replaces an earlier one.
                    if(firstToExpire==null || candidate.remainingSeconds<=firstToExpire.remainingSeconds)
                        firstToExpire = candidate;
                }
            }

            if (firstToExpire != null) {
                final String expiredMessage = this.getString(R.string.notificationExpiredMessage);
                final long millis;
                // The cast to long happens before the multiply, so a large second count cannot
                // overflow int; 90 seconds becomes 90000 ms.
                millis = (long)firstToExpire.remainingSeconds * 1000L;
                AppLog.log("Notifications", "showDeferredTimerExpired");
                MainApplication.workerHandler.post(new DeferredNotificationRunnable(millis, this, expiredMessage));
            }
        }
        else {
            // The sound flag defaults to true when the preference was never set.
            AdState.notifyExpired(this, this.getString(R.string.notificationExpiredMessage), Settings2.prefs.getBoolean("backgroundSound", true));
        }
    }

    @Override
    public void onCreate(final Bundle bundle) {
        // Added at once, before the fragment manager's own callback, so the back stack and every
        // screen's back handler come first.
        getOnBackPressedDispatcher().addCallback(new ExitBackCallback(this));
        super.onCreate(bundle);
        AppLog.log("BaseActivity", "onCreate");
        // A non-null bundle means the activity is being recreated, so onStart treats it like a
        // return from stop.
        this.restarting = (bundle != null);

    }

    @Override
    public final void onPause() {
        AppLog.log("BaseActivity", "onPause");
        final BannerAds banner = AdState.banner;
        if (banner != null) {
            final AdEnvironment environment = banner.adHost;
            AppLog.log((String)environment.tag, "pauseBannerAd");
            final var adView = banner.adView;
            if (adView != null) {
                adView.pause();
                final long resumeTime = banner.showStartMillis;
                final long lastLoadTime = banner.loadedMillis;
                // Clamps the start of the visible stretch so that time before the latest load is
                // not counted.
                if (resumeTime < lastLoadTime) {
                    banner.showStartMillis = lastLoadTime;
                }
                // For example, shownMillis 2000, start 1000 and now 5000 give 6000. The paused
                // check keeps a second onPause from counting the same stretch twice.
                if (lastLoadTime > 0L && !banner.paused) {
                    final long elapsedTime = banner.shownMillis;
                    banner.shownMillis = System.currentTimeMillis() - banner.showStartMillis + elapsedTime;
                    ((Handler)environment.handler).removeCallbacks(banner.requestTask);
                }
            }
            // paused is set even when there is no adView.
            banner.paused = true;
        }
        // When background sound is off, leaving the screen mutes sound; onResume unmutes it.
        if (!Settings2.prefs.getBoolean("backgroundSound", true)) {
            ConfigSync.soundMuted = true;
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        AppLog.log("BaseActivity", "onResume");
        super.onResume();
        final BannerAds banner = AdState.banner;
        if (banner != null) {
            final AdEnvironment environment = banner.adHost;
            AppLog.log((String)environment.tag, "resumeBannerAd");
            final var adView = banner.adView;
            if (adView != null) {
                adView.resume();
                // The visible stretch restarts now, and onPause later adds it to shownMillis.
                banner.showStartMillis = System.currentTimeMillis();
                if (banner.loadedMillis > 0L && banner.paused) {
                    final long sinceLoad = System.currentTimeMillis() - banner.loadedMillis;
                    final app.adverts.AdRequestTask refreshTask = banner.requestTask;
                    // Refresh at once when the last load is over an hour old
                    if (sinceLoad > 3600000L) {
                        ((Handler)environment.handler).post(refreshTask);
                    } else {
                        final long refreshInterval = banner.refreshInterval;
                        // With -1 no refresh is posted. Otherwise the wait is what remains of the
                        // interval, for example 60000 minus 45000 already shown gives 15000 ms.
                        if (refreshInterval != -1L) {
                            ((Handler)environment.handler).postDelayed(refreshTask, refreshInterval - banner.shownMillis);
                        }
                    }
                }
            }
            banner.paused = false;
        }
        ConfigSync.soundMuted = false;
        // Clears any progress bar left showing by maybeShowAd.
        hideProgress();
    }

    @Override
    public final void onStart() {
        super.onStart();
        AppLog.log("BaseActivity", "onStart");
        AppLog.log("Notifications", "cancelNotifications");
        MainApplication.workerHandler.post(new ContextTask(this, 3));
        if (this.restarting) {
            this.restarting = false;
            // A popup offer needs both a restart and a stop that lasted at least
            // RESTORE_POPUP_HOLDOFF ms.
            if (System.currentTimeMillis() - BaseTimerActivity.lastStopTime >= (Long)AdConfig.RESTORE_POPUP_HOLDOFF.value) {
                maybeShowAd(1);
            }
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        AppLog.log("BaseActivity", "onStop");
        this.restarting = true;
        BaseTimerActivity.lastStopTime = System.currentTimeMillis();
        // A configuration change, such as a rotation, recreates the activity right away, so no
        // background notices are posted.
        if (!this.isChangingConfigurations()) {
            this.postBackgroundNotifications();
        }
        // A finishing activity skips this save; exitApp saves or deletes timers on its own path.
        if (!this.isFinishing()) {
            Timer.saveAll(Timer.timers);
        }
    }

    /**
     * Ends the app. A null list deletes the stored timers; otherwise that list is saved and
     * notices are posted.
     */
    public final void exitApp(final List list) {
        if (list == null) {
            Timer.deleteAll();
        }
        else {
            Timer.saveAll(list);
            // This must run before Timer.timers is cleared below, because it reads that list to
            // choose the notices.
            this.postBackgroundNotifications();
        }
        // Stops the ticker and resets the shared state, so no timer work runs after the activity
        // finishes.
        Timer.uiHandler.removeCallbacks(Timer.ticker);
        Timer.timers.clear();
        Timer.alertingCount = 0;
        ViewVisibilityQueue.handler.removeCallbacks(ViewVisibilityQueue.task);
        ConfigSync.stopRingtone();
        AppLog.log("Notifications", "onClose");
        AdState.appRunning = false;
        current.finish();
    }

    public final void showFragment(final ScreenFragment fragment) {
        if (fader != null) {
            // Clearing pending stops the fader from showing stale text.
            fader.view.setVisibility(View.GONE);
            fader.pendingHide = null;
        }
        final androidx.fragment.app.FragmentManager fragmentManager = this.getSupportFragmentManager();
        final androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The four animations are for enter, exit, pop-enter and pop-exit, in that order.
        transaction.setCustomAnimations(R.anim.slide_in, R.anim.fade_out, R.anim.fade_in, R.anim.fade_out);
        transaction.replace(R.id.content, fragment, null);
        // The back-stack entry lets the back press return to the previous screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    public final void setToolbar(final ReceiverBase toolbar) {
        ((ContentBinding)this.binding.content).header.removeAllViews();
        this.toolbar = toolbar;
        // A null toolbar leaves the header empty.
        if (toolbar != null) ((ContentBinding)this.binding.content).header.addView(((MaterialToolbar)toolbar.host).getRootView());
    }
}
