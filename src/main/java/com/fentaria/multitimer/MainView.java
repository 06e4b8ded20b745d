/*
 * Hosts the main screen: a drawer, a container for the current content fragment and a banner frame
 * that holds the active toolbar. The constructor publishes the newest instance in a static field,
 * and static helpers use it to navigate, show dialogs, swap toolbars and finish the activity. Each
 * of those helpers does nothing when no attached instance exists. onCreateView builds the view
 * binding, and onViewCreated creates the drawer controller and then either runs a refresh task at
 * once or queues it in StartupQueue while startup work is pending. onPause and onResume toggle
 * sound muting. onStop posts notifications for timers left running in the background.
 */
package com.fentaria.multitimer;

import app.ui.NotificationTask;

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

import app.binding.FragmentMainViewBinding;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.navigation.NavigationView;

import app.timer.DrawerMenuController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import logging.AppLog;

import app.timer.AdState;

import app.timer.DeferredNotificationRunnable;

import app.config.ConfigSync;

import tasks.RefreshTask;

import app.ui.ReceiverBase;

import app.timer.GridFragment;
import app.timer.PlanViewFragment;
import app.timer.PlansFragment;
import app.timer.Settings2;
import app.timer.Timer;
import app.timer.BaseTimerActivity;

import androidx.viewbinding.ViewBindings;

public class MainView extends Fragment {
    /**
     * Set by each constructor call, so it refers to the most recently created fragment, which may
     * not be attached yet.
     */
    public static MainView instance = null;
    public DrawerMenuController drawerController = null;
    public FragmentMainViewBinding binding = null;
    /**
     * Receives back presses first; handleBack falls through only when this is null or canHandle
     * returns false.
     */
    public ReceiverBase currentToolbar = null;

    public MainView() {
        instance = this;
    }

    /**
     * Finishes the activity; when saveTimers is true, each timer with status 0 is first removed
     * from Timer.timers and a TimerChange for it is enqueued.
     */
    public static void exitApp(boolean saveTimers) {
        if (saveTimers) {
            List list = Timer.timers;
            // Walking from the end keeps removal from shifting the indexes still to be visited.
            for (int index = list.size() - 1; index >= 0; index--) {
                Timer timer = (Timer) list.get(index);
                if (timer != null && timer.status == 0) {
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
     * Back handling tries, in order: the current toolbar, popping the fragment back stack, and
     * then an action chosen by the topmost fragment.
     */
    public static void handleBack() {
        MainView mainView = instance;
        if (mainView != null) {
            ReceiverBase toolbar = mainView.currentToolbar;
            if (toolbar == null || !toolbar.canHandle()) {
                androidx.fragment.app.FragmentActivity activity = instance.getActivity();
                if (activity != null) {
                    androidx.fragment.app.FragmentManager fm = activity.getSupportFragmentManager();
                    int backStackEntryCount = fm.getBackStackEntryCount();
                    if (backStackEntryCount > 0) {
                        androidx.fragment.app.FragmentManager fragmentManager = fm;
                        fragmentManager.popBackStack();
                        return;
                    }
                    List<Fragment> fragments = fm.getFragments();
                    if (!fragments.isEmpty()) {
                        Fragment currentFragment = fragments.get(fragments.size() - 1);
                        if (currentFragment instanceof GridFragment) {
                            // A stopped timer exists: ask what to keep unless a default is set.
                            for (Timer timer : (List<Timer>) Timer.timers) {
                                if (timer.status != 0) {
                                    continue;
                                }
                                if (Settings2.prefs.getInt("exitTimersRetention", 0) == 0) {
                                    showDialog(new ExitConfirmDialog());
                                    return;
                                }
                                break;
                            }
                            // Retention 1 exits saving stopped timers, any other value exits
                            // without saving; this also runs when no status-0 timer exists, so
                            // retention 0 with none exits without saving.
                            exitApp(Settings2.prefs.getInt("exitTimersRetention", 0) == 1);
                            return;
                        }
                        // A plan view returns to the plans list, and any other fragment returns to
                        // the grid.
                        if (currentFragment instanceof PlanViewFragment) {
                            replaceFragment(new PlansFragment());
                            return;
                        }
                        replaceFragment(new GridFragment());
                    }
                }
            }
        }
    }

    public static void showDialog(androidx.fragment.app.DialogFragment dialog) {
        if (instance != null && instance.isAdded() && instance.getActivity() != null) {
            dialog.show(instance.getActivity().getSupportFragmentManager(), null);
        }
    }

    public static void replaceFragment(Fragment fragment) {
        if (instance != null && instance.isAdded() && instance.getActivity() != null) {
            androidx.fragment.app.FragmentManager fragmentManager = instance.getActivity().getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fragmentContainerView, fragment, null);
            // commitAllowingStateLoss avoids the exception a plain commit throws after the
            // activity has saved its state, at the cost of losing this change if the state is
            // restored.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Clears the banner frame before adding, so at most one toolbar view is shown; passing null
     * just empties it.
     */
    public static void setToolbar(ReceiverBase toolbar) {
        MainView mainView = instance;
        if (mainView != null && mainView.binding != null) {
            ((FrameLayout) instance.binding.mainBannerFrame).removeAllViews();
            instance.currentToolbar = toolbar;
            if (toolbar != null) {
                ((FrameLayout) instance.binding.mainBannerFrame).addView(((MaterialToolbar) toolbar.host).getRootView());
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        AppLog.log("MainView", "onCreateView");
        View rootView = layoutInflater.inflate(R.layout.fragment_main_view, viewGroup, false);
        // missingId always holds the ID currently being looked up, so the exception below names
        // the first view the layout lacks.
        int missingId = R.id.fragmentContainerView;
        FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.fragmentContainerView);
        if (containerFrame != null) {
            missingId = R.id.drawerLayout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(rootView, R.id.drawerLayout);
            if (drawerLayout != null) {
                missingId = R.id.mainBannerFrame;
                FrameLayout mainBannerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.mainBannerFrame);
                if (mainBannerFrame != null) {
                    missingId = R.id.navigationView;
                    NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.navigationView);
                    if (navigationView != null) {
                        // The cast assumes the layout's root is a CoordinatorLayout.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;
                        this.binding = new FragmentMainViewBinding(coordinatorLayout, containerFrame, drawerLayout, mainBannerFrame, navigationView);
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
        AppLog.log("MainView", "onPause");
        // Background sound is on by default; only when it is turned off is sound muted and any
        // playing ringtone stopped as the fragment pauses.
        if (!Settings2.prefs.getBoolean("backgroundSound", true)) {
            ConfigSync.soundMuted = true;
            Ringtone ringtone = ConfigSync.ringtone;
            if (ringtone != null) {
                ringtone.stop();
            }
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        AppLog.log("MainView", "onResume");
        super.onResume();
        // Muting is cleared on every resume, whatever the setting.
        ConfigSync.soundMuted = false;
    }

    @Override
    public final void onStop() {
        AppLog.log("MainView", "onStop");
        super.onStop();
        // Skipped during configuration changes such as rotation, where the fragment stops and is
        // recreated at once.
        if (!requireActivity().isChangingConfigurations()) {
            Context context = getContext();
            if (context != null) {
                // While any timer is alerting, only the expired notification is shown and the
                // running-timer notifications below are skipped.
                if (Timer.alertingCount != 0) {
                    AdState.notifyExpired(context, getString(R.string.timer_completed), Settings2.prefs.getBoolean("backgroundSound", true));
                    return;
                }
                boolean hasRunningTimer = false;
                Iterator<Timer> iterator = ((List<Timer>) Timer.timers).iterator();
                while (true) {
                    if (iterator.hasNext()) {
                        if (iterator.next().status == 1) {
                            hasRunningTimer = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }

                if (hasRunningTimer) {
                    String contentText = getString(R.string.timers_backgrounded);
                    AppLog.log("Notifications", "showTimersBackground");
                    // Posted to the worker handler so the notification is built off this lifecycle
                    // callback.
                    MainApplication.workerHandler.post(new NotificationTask(context, 3, contentText));
                }

                // The running timer that expires first.
                Timer deferredTimer = null;
                // Only status 1, type 0 timers are considered; because of the <= comparison a tie
                // goes to the later timer in the list.
                for (Timer timer : (List<Timer>) Timer.timers) {
                    if (timer.status == 1
                            && timer.type == 0
                            && (deferredTimer == null || timer.remainingSeconds <= deferredTimer.remainingSeconds)) {
                        deferredTimer = timer;
                    }
                }

                if (deferredTimer != null) {
                    String finalContentText = getString(R.string.timer_completed);
                    // Multiplying by 1000L keeps the arithmetic in long; a timer with 90 seconds
                    // left gives a 90000 ms delay.
                    long delayMillis = deferredTimer.remainingSeconds * 1000L;
                    AppLog.log("Notifications", "showDeferredTimerExpired");
                    MainApplication.workerHandler.post(new DeferredNotificationRunnable(delayMillis, context, finalContentText));
                }
                return;
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.log("MainView", "onViewCreated");
        this.drawerController = new DrawerMenuController((DrawerLayout) this.binding.drawerLayout, (NavigationView) this.binding.navigationView);
        // A non-null pending map means startup work is still in progress, so a progress indicator
        // is shown.
        if (StartupQueue.pending != null) {
            BaseTimerActivity.showProgress();
        }
        RefreshTask refreshTask = new RefreshTask(13, this);
        // Without pending startup work the refresh runs immediately; otherwise it is stored under
        // "MainView", replacing any task queued earlier under that key.
        HashMap map = StartupQueue.pending;
        if (map == null) {
            refreshTask.run();
            return;
        }
        map.remove("MainView");
        StartupQueue.pending.put("MainView", refreshTask);
    }

    /**
     * Asks whether to keep stopped timers on exit; Yes and No pass distinct codes to DialogAction,
     * and Cancel only dismisses the dialog.
     */
    public static class ExitConfirmDialog extends androidx.fragment.app.DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            // Uses the main fragment's context rather than this dialog's, so it requires that
            // instance to be attached.
            Context context = instance.requireContext();
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(context);
            builder.setTitle(R.string.exit_title);
            builder.setMessage(R.string.exit_timers_message);
            builder.setPositiveButton(R.string.button_yes, new DialogAction(1));
            DialogAction neutralListener = new DialogAction(2);
            builder.setNeutralButton(R.string.button_no, neutralListener);
            builder.setNegativeButton(R.string.button_cancel, null);
            return builder.create();
        }
    }
}
