package com.fentaria.multitimer;

import actions.ContextAction;

import android.app.Dialog;
import android.content.Context;
import android.media.Ringtone;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.gms.internal.ads.qd;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import drawer.DrawerController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.Logger;

import notifications.AlarmNotifier;

import scheduling.DeferredNotification;

import sound.AlarmPlayer;

import tasks.RefreshTask;

import toolbar.ToolbarController;

import views.ViewFinder;

/**
 * The static instance is the most recently constructed MainView, and every static helper here acts
 * through it.
 */
public class MainView extends Fragment {
    public static MainView instance = null;
    public DrawerController drawerController = null;
    public qd binding = null;
    public ToolbarController currentAd = null;

    public MainView() {
        instance = this;
    }

    /**
     * Stopped timers (state 0) are removed from the list and each is queued as a TimerChange only
     * when saveTimers is true. The activity is then finished either way.
     */
    public static void exitApp(boolean saveTimers) {
        if (saveTimers) {
            List list = TimerItem.timers;
            // The loop walks backwards so removing an entry doesn't shift the entries still to be
            // visited.
            for (int index = list.size() - 1; index >= 0; index--) {
                BaseItem timer = (TimerItem) list.get(index);
                if (timer != null && timer.state == 0) {
                    list.remove(timer);
                    TimerRepository.worker.enqueue(new TimerChange(timer, true, 0));
                }
            }
        }
        MainView mainView = instance;
        if (mainView != null && mainView.getActivity() != null) {
            instance.getActivity().finish();
        }
    }

    /**
     * Back is handled in this order: the current toolbar controller first, then the fragment back
     * stack, then the top fragment.
     */
    public static void handleBack() {
        MainView mainView = instance;
        if (mainView != null) {
            ToolbarController adView = mainView.currentAd;
            if (adView == null || !adView.handleBack()) {
                androidx.fragment.app.D_2 activity = instance.getActivity();
                if (activity != null) {
                    MainActivity.onBackNavigation();
                    ArrayList backStack = activity.p().d;
                    int backStackEntryCount = backStack != null ? backStack.size() : 0;
                    if (backStackEntryCount > 0) {
                        androidx.fragment.app.V_2 fragmentManager = activity.p();
                        // This pops only the top back-stack entry and returns, so no fragment is
                        // replaced.
                        fragmentManager.v(new androidx.fragment.app.U_2(fragmentManager, -1, 0), false);
                        return;
                    }
                    List<Fragment> fragments = activity.p().c.g();
                    if (!fragments.isEmpty()) {
                        Fragment currentFragment = fragments.get(fragments.size() - 1);
                        if (currentFragment instanceof HomeFragment) {
                            // A stopped timer exists: ask what to keep unless a default is set.
                            for (TimerItem timer : (List<TimerItem>) TimerItem.timers) {
                                if (timer.state != 0) {
                                    continue;
                                }
                                // An exitTimersRetention value of 0 means ask. Any other value
                                // exits directly, and only 1 saves the stopped timers.
                                if (Settings.prefs.getInt("exitTimersRetention", 0) == 0) {
                                    showDialog(new ExitConfirmDialog());
                                    return;
                                }
                                // Only the first stopped timer is checked. With no stopped timer
                                // at all, the app exits using the stored setting.
                                break;
                            }
                            exitApp(Settings.prefs.getInt("exitTimersRetention", 0) == 1);
                            return;
                        }
                        // Back from a sub page leads to the page, and back from any other fragment
                        // leads to home.
                        if (currentFragment instanceof SubPageFragment) {
                            replaceFragment(new PageFragment());
                            return;
                        }
                        replaceFragment(new HomeFragment());
                    }
                }
            }
        }
    }

    public static void showDialog(androidx.fragment.app.r_2 dialog) {
        // Nothing is shown unless this fragment is added and attached to an activity.
        if (instance != null && instance.isAdded() && instance.getActivity() != null) {
            dialog.h(instance.getActivity().p(), null);
        }
    }

    public static void replaceFragment(Fragment fragment) {
        if (instance != null && instance.isAdded() && instance.getActivity() != null) {
            androidx.fragment.app.W_2 fragmentManagerTo = instance.getActivity().p();
            androidx.fragment.app.a_2 transAction = new androidx.fragment.app.a_2(fragmentManagerTo);
            transAction.e(R.id.fragmentContainerView, fragment, null, 2);
            transAction.d(true);
        }
    }

    public static void setAdView(ToolbarController adView) {
        MainView f = instance;
        // Existing views are removed before the null check, so passing null clears the banner
        // area.
        if (f != null && f.binding != null) {
            ((FrameLayout) instance.binding.y).removeAllViews();
            instance.currentAd = adView;
            if (adView != null) {
                ((FrameLayout) instance.binding.y).addView(((MaterialToolbar) adView.toolbar).getRootView());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Logger.log("MainView", "onCreateView");
        View rootView = layoutInflater.inflate(R.layout.fragment_main_view, viewGroup, false);
        // missingId always holds the view being looked up, so the exception names the first one
        // absent from the layout.
        int missingId = R.id.fragmentContainerView;
        FrameLayout containerFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.fragmentContainerView);
        if (containerFrame != null) {
            missingId = R.id.drawerLayout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewFinder.findChildViewById(rootView, R.id.drawerLayout);
            if (drawerLayout != null) {
                missingId = R.id.mainBannerFrame;
                FrameLayout mainBannerFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, R.id.mainBannerFrame);
                if (mainBannerFrame != null) {
                    missingId = R.id.navigationView;
                    NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(rootView, R.id.navigationView);
                    if (navigationView != null) {
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        this.binding = new qd(coordinatorLayout, containerFrame, drawerLayout, mainBannerFrame, navigationView);
                        return coordinatorLayout;
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onPause() {
        Logger.log("MainView", "onPause");
        // Playback is stopped only when background sound is off, and onResume clears the paused
        // flag again.
        if (!Settings.prefs.getBoolean("backgroundSound", true)) {
            AlarmPlayer.paused = true;
            Ringtone ringtone = AlarmPlayer.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        Logger.log("MainView", "onResume");
        super.onResume();
        AlarmPlayer.paused = false;
    }

    @Override
    public final void onStop() {
        Logger.log("MainView", "onStop");
        super.onStop();
        // Configuration changes such as rotation skip this step, so recreating the activity posts
        // no notifications.
        if (!requireActivity().isChangingConfigurations()) {
            Context context = getContext();
            if (context != null) {
                // While an alarm is ringing, only the alarm notification is shown, with no
                // backgrounded or deferred notice.
                if (TimerItem.alarmCount != 0) {
                    AlarmNotifier.showAlarm(context, getString(R.string.timer_completed), Settings.prefs.getBoolean("backgroundSound", true));
                    return;
                }
                boolean hasRunningTimer = false;
                Iterator<TimerItem> iterator = ((List<TimerItem>) TimerItem.timers).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().state == 1) {
                            hasRunningTimer = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if (hasRunningTimer) {
                    String contentText = getString(R.string.timers_backgrounded);
                    Logger.log("Notifications", "showTimersBackground");
                    MainApplication.handler.post(new ContextAction(context, 2, contentText));
                }

                // The running timer that expires first.
                TimerItem deferredTimer = null;
                for (TimerItem timer : (List<TimerItem>) TimerItem.timers) {
                    if (timer.state == 1
                            && timer.kind == 0
                            && (deferredTimer == null || timer.remainingSeconds <= deferredTimer.remainingSeconds)) {
                        deferredTimer = timer;
                    }
                }

                if (deferredTimer != null) {
                    String finalContentText = getString(R.string.timer_completed);
                    // For example, 90 remaining seconds gives a delay of 90000 ms.
                    long delayMillis = deferredTimer.remainingSeconds * 1000L;
                    Logger.log("Notifications", "showDeferredTimerExpired");
                    MainApplication.handler.post(new DeferredNotification(delayMillis, context, finalContentText));
                }
                return;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.log("MainView", "onViewCreated");
        this.drawerController = new DrawerController((DrawerLayout) this.binding.x, (NavigationView) this.binding.z);
        // While startup is pending, the refresh task is stored under "MainView" and replaces any
        // earlier one. Otherwise it runs at once.
        if (StartupQueue.pending != null) {
            MainActivity.onMainViewCreated();
        }
        RefreshTask refreshTask = new RefreshTask(13, this);
        HashMap map = StartupQueue.pending;
        if (map == null) {
            refreshTask.run();
            return;
        }
        map.remove("MainView");
        StartupQueue.pending.put("MainView", refreshTask);
    }

    public static class ExitConfirmDialog extends androidx.fragment.app.r_2 {
        @Override
        public final Dialog g(Bundle savedInstanceState) {
            // requireContext throws if the instance is gone or detached. The cancel button has no
            // listener and only dismisses the dialog.
            Context context = instance.requireContext();
            F2.b_2 builder = new F2.b_2(context);
            builder.t(R.string.exit_title);
            g.f_2 params = (g.f_2) builder.w;
            params.f = params.a.getText(R.string.exit_timers_message);
            builder.s(R.string.button_yes, new DialogAction(1));
            DialogAction neutralListener = new DialogAction(2);
            params.k = params.a.getText(R.string.button_no);
            params.l = neutralListener;
            builder.r(R.string.button_cancel, null);
            return builder.h();
        }
    }
}
