/*
 * Main screen holding the drawer, the banner slot, the exit prompt and the content area. The
 * constructor stores the instance as BaseTimerActivity.current and registers a result launcher. On
 * a fresh start, onCreate binds the layout and launches LoaderActivity through that launcher. A
 * recreated activity instead posts an ActionRunnable when ads are loaded and shows the next queued
 * dialog. onDestroy cancels the banner and dismisses the dialog at the head of
 * DialogQueueItem.queue before the superclass teardown.
 */
package com.fentaria.multitimer;

import logging.AppLog;

import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.binding.ViewBindingHolder;

import app.timer.ViewPair;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.LinkedList;

import app.binding.ContentBinding;

import app.timer.ForwardingListener;

import app.config.DialogQueueItem;
import app.config.TextViewFader;

import app.adverts.BannerAds;

import app.timer.ActionRunnable;
import app.timer.AdState;
import app.timer.BaseTimerActivity;

public class MainActivity extends BaseTimerActivity {

    /**
     * The field is static, so it survives activity recreation but starts false again in each new
     * process.
     */
    public static boolean initialized;
    /**
     * The launcher is registered during construction, before the activity is created, as the
     * Activity Result API requires. Results go to a ForwardingListener bound to this activity.
     */
    public final ActivityResultLauncher<Intent> launcher;

    public MainActivity() {
        // fader, drawer and binding stay null until onCreate has bound the layout.
        fader = null;
        drawer = null;
        binding = null;
        // Later code such as LoaderActivity.loadData reaches this instance through this static.
        BaseTimerActivity.current = this;
        ActivityResultContracts.StartActivityForResult contract = new ActivityResultContracts.StartActivityForResult();
        ForwardingListener resultCallback = new ForwardingListener(6, this);
        launcher = registerForActivityResult(contract, resultCallback);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        AppLog.info("MainActivity", "OnCreate");
        // On the first onCreate in a process, any saved state is dropped. The restore branch below
        // therefore never runs after the process restarts, and the loader is launched instead.
        if (!initialized) {
            initialized = true;
            savedInstanceState = null;
        }
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // missingId tracks root-level views, while children of main_view use missingChildId. Each
        // exception can then name the absent view.
        int missingId = R.id.adBanner;
        FrameLayout adBanner = (FrameLayout) ViewBindings.findChildViewById(root, R.id.adBanner);
        if (adBanner != null) {
            missingId = R.id.drawer_layout;
            DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(root, R.id.drawer_layout);
            if (drawerLayout != null) {
                missingId = R.id.exitPrompt;
                TextView exitPrompt = (TextView) ViewBindings.findChildViewById(root, R.id.exitPrompt);
                if (exitPrompt != null) {
                    missingId = R.id.main_view;
                    View mainView = ViewBindings.findChildViewById(root, R.id.main_view);
                    if (mainView != null) {
                        int missingChildId = R.id.content;
                        CoordinatorLayout content = (CoordinatorLayout) ViewBindings.findChildViewById(mainView,
                                R.id.content);
                        if (content != null) {
                            missingChildId = R.id.header;
                            FrameLayout header = (FrameLayout) ViewBindings.findChildViewById(mainView, R.id.header);
                            if (header != null) {
                                missingChildId = R.id.progressBar;
                                CircularProgressIndicator progressBar = (CircularProgressIndicator) ViewBindings
                                        .findChildViewById(mainView, R.id.progressBar);
                                if (progressBar != null) {
                                    ContentBinding mainBinding = new ContentBinding((ConstraintLayout) mainView,
                                            content, header, progressBar, 13);
                                    NavigationView navView = (NavigationView) ViewBindings.findChildViewById(root,
                                            R.id.nav_view);
                                    if (navView != null) {
                                        RelativeLayout rootLayout = (RelativeLayout) root;
                                        ViewBindingHolder holder = new ViewBindingHolder(rootLayout, adBanner,
                                                drawerLayout, exitPrompt, mainBinding, navView, 3);
                                        setContentView(rootLayout);
                                        binding = holder;
                                        // drawer wraps the DrawerLayout and the NavigationView,
                                        // and fader wraps the exit prompt text.
                                        drawer = new ViewPair((DrawerLayout) holder.drawer,
                                                (NavigationView) holder.sixthView);
                                        fader = new TextViewFader((TextView) holder.fourthView);

                                        // A fresh start shows LoaderActivity for startup. Its
                                        // result arrives at the ForwardingListener registered in
                                        // the constructor.
                                        if (savedInstanceState == null) {
                                            Intent intent = new Intent(this, LoaderActivity.class);
                                            launcher.launch(intent);
                                        } else {
                                            AppLog.info("Credits", "onCreate");
                                            // After recreation the loader is not shown again. The
                                            // ad step runs directly if ads were already loaded,
                                            // and the dialog queue continues with its next item.
                                            if (AdState.adsLoaded) {
                                                BaseTimerActivity activity = BaseTimerActivity.current;
                                                activity.runOnUiThread(new ActionRunnable(activity, 0));
                                            }
                                            DialogQueueItem.showNext();
                                        }
                                        return;
                                    }
                                    // nav_view has no missingId step of its own, so it is named
                                    // directly.
                                    throw new NullPointerException("Missing required view with ID: "
                                            .concat(root.getResources().getResourceName(R.id.nav_view)));
                                }
                            }
                        }
                        // Reached when a child of main_view is missing. Its name comes from
                        // missingChildId.
                        throw new NullPointerException("Missing required view with ID: "
                                .concat(mainView.getResources().getResourceName(missingChildId)));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        AppLog.info("MainActivity", "onDestroy");
        // The banner lives in static AdState, so it is cancelled whenever this activity is
        // destroyed, including on recreation.
        BannerAds banner = AdState.banner;
        if (banner != null)
            banner.cancelBanner();

        // dismiss the dialog currently shown from the queue
        LinkedList<DialogQueueItem> queue = DialogQueueItem.queue;
        // Only the head item is checked. Its dismiss listener is removed first, so dismissing the
        // dialog here does not run that listener. The item itself stays in the queue with its
        // dialog cleared.
        if (!queue.isEmpty()) {
            DialogQueueItem currentItem = queue.getFirst();
            Dialog currentDialog = currentItem.dialog;
            if (currentDialog != null && currentDialog.isShowing()) {
                currentDialog.setOnDismissListener(null);
                currentDialog.dismiss();
                currentItem.dialog = null;
            }
        }

        super.onDestroy();
    }
}
