/*
 * View click listener that dispatches on a fixed action code. Code 0 adds a timer to the grid, 1
 * queues DialogFactory 3 through DialogQueueItem, 2 shows progress and then posts ActionRunnable
 * mode 1, and any other code replaces the stored consent flag and launches the privacy options
 * activity. The privacy branch hands that activity a TaskRunnable that refreshes the timers, and
 * runs it directly if the launch fails.
 */
package app.timer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import app.config.DialogQueueItem;
import app.config.SecurePrefs;
import com.fentaria.common.adverts.ConsentManagement$PrivacyOptionsActivity;
import com.fentaria.multitimer.MainApplication;

public final class ClickHandler implements View.OnClickListener {
    public final int action;

    public ClickHandler(final int action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                GridFragment.addTimer();
                break;
            case 1:
                DialogQueueItem.enqueue(new DialogFactory(3));
                break;
            case 2: {
                BaseTimerActivity app = BaseTimerActivity.current;
                BaseTimerActivity.showProgress();
                // ActionRunnable runs on the main thread half a second after the progress
                // indicator is shown.
                v.postDelayed(new ActionRunnable(app, 1), 500);
                break;
            }
            default: {
                // Clear the stored consent and reopen the privacy options screen
                SecurePrefs securePrefs = Settings2.securePrefs;
                SharedPreferences.Editor edit = securePrefs.prefs.edit();
                edit.putString("consentFlag", securePrefs.encode(""));
                // commit writes synchronously, so the replaced flag is stored before the privacy
                // screen starts.
                edit.commit();
                Context context = BaseTimerActivity.current;
                TaskRunnable onFinished = new TaskRunnable(2);
                // The refresh callback (TaskRunnable 2) is placed in the activity class's static
                // field before launching.
                ConsentManagement$PrivacyOptionsActivity.onFinished = onFinished;
                try {
                    Intent intent = new Intent(context, ConsentManagement$PrivacyOptionsActivity.class);
                    // NEW_TASK lets startActivity run from whichever context is held, and
                    // EXCLUDE_FROM_RECENTS keeps the screen out of the recent apps list.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the launch throws, the refresh runs at once so the timers still update
                    // without the privacy screen.
                    onFinished.run();
                }
                break;
            }
        }
    }
}
