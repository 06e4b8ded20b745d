package com.fentaria.multitimer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import app.binding.ViewBindingHolder;


import app.timer.LoaderTask;

/**
 * End of the loader's fade-in (kind 1): the loading time starts and LoaderTask step 0 runs on
 * the worker thread.
 */
public final class FadeInListener extends AnimatorListenerAdapter {
    public final LoaderActivity loader;
    public final int kind;
    public final ViewBindingHolder binding;

    public FadeInListener(LoaderActivity loader, int kind, ViewBindingHolder binding) {
        this.loader = loader;
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        loader.startTime = System.currentTimeMillis();
        MainApplication.workerHandler.post(new LoaderTask(loader, 0));
    }
}
