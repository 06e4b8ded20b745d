package app.timer;

import android.app.Activity;
import android.view.MenuItem;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.widget.Toolbar;

import com.fentaria.multitimer.MainActivity;
import com.fentaria.multitimer.R;


/**
 * Forwards results, menu clicks and ad retries; the kind picks the role. Kind 6: MainActivity's
 * LoaderActivity result.
 */
public final class ForwardingListener implements ActivityResultCallback<ActivityResult>, Toolbar.OnMenuItemClickListener, app.adverts.RetryListener {
    public final int kind;
    public final Object target;

    public ForwardingListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        switch (kind) {
            case 6: {
                MainActivity activity = (MainActivity) target;
                // The loader finished: the grid becomes the first screen, with no back-stack
                // entry, and offers the saved timers. A cancelled loader ends the app.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    GridFragment grid = new GridFragment();
                    grid.pendingLoad = true;
                    activity.getSupportFragmentManager().beginTransaction()
                            .replace(R.id.content, grid)
                            .commit();
                } else {
                    activity.finish();
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            // Kinds 3, 4 and 5: a toolbar menu, handled by the screen's callback (AdapterCallback,
            // PlanSelectCallback, TimerClickHandler).
            case 3:
            case 4:
            case 5:
                return ((Toolbar.OnMenuItemClickListener) target).onMenuItemClick(item);
            default:
                return false;
        }
    }

    /** Retry hook of the ad RetryScheduler. Kind 1: the banner request; kind 2: the interstitial holder. */
    @Override
    public final void onRetry() {
        switch (kind) {
            case 1:
                ((Runnable) target).run();
                break;
            case 2:
                ((consent.ConsentHolder) target).requestAd();
                break;
            default:
                break;
        }
    }
}
