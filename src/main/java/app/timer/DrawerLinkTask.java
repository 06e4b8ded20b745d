/*
 * Runs one drawer link action chosen by kind. Kind 1 opens an e-mail composer with the app name as
 * subject, and any other kind hands off to ContextTask kind 4.
 */
package app.timer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.fentaria.multitimer.R;

import app.ui.ContextTask;
import logging.AppLog;

/**
 * Drawer link actions; the kind picks one. 1: Contact (an e-mail to the developer), 2: Rate.
 */
public final class DrawerLinkTask implements Runnable {
    public final View view;
    public final int kind;

    public DrawerLinkTask(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = view.getContext();
        switch (kind) {
            case 1:
                try {
                    // ACTION_SENDTO with a bare mailto: URI limits the choice to e-mail apps, and
                    // no recipient is set here.
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
                    context.startActivity(intent);
                } catch (Exception ex) {
                    AppLog.warn("Drawer", "contact failed: " + ex.getMessage());
                }
                break;
            // Kind 2 and every other kind except 1 end up here.
            default:
                new ContextTask(context, 4).run();
                break;
        }
    }
}
