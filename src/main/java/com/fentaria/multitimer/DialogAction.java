package com.fentaria.multitimer;

import android.content.DialogInterface;

/**
 * The exit question's answers: 1 (yes) exits saving the stopped timers, 2 (no) exits without.
 */
public final class DialogAction implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainView.exitApp(kind == 1);
    }
}
