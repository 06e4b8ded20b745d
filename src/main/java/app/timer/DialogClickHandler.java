/*
 * Dialog button listener whose target object is cast according to the action code. Code 0 treats
 * it as the ExitDialogFragment and exits the app with that fragment's timers. Any other code
 * treats it as the activity, shows progress and half a second later runs ContextTask mode 4 on the
 * main looper.
 */
package app.timer;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import app.ui.ContextTask;

import java.util.List;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogClickHandler(final int action, final Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (action) {
            case 0:
                ExitDialogFragment fragment = (ExitDialogFragment) target;
                BaseTimerActivity.current.exitApp((List) fragment.timers);
                break;
            default:
                // The target must be a BaseTimerActivity here, otherwise this cast throws
                // ClassCastException.
                Context context = (BaseTimerActivity) target;
                BaseTimerActivity.showProgress();
                Handler handler = new Handler(context.getMainLooper());
                handler.postDelayed(new ContextTask(context, 4), 500);
                break;
        }
    }
}
