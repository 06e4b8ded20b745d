/**
 * Stand-in for Google Mobile Ads' background query-info task, as TaggedWrapper's unused banner
 * role makes it.
 */
package view;

import android.content.Context;

import ads.AdType;
import ads.HostActivity;
import app.prefs.SwipeTouchListener;

public class LoadRunnable implements Runnable {
    public LoadRunnable(Context context, AdType format, HostActivity request, Object extras,
            SwipeTouchListener callback, int kind, int flags) {
    }

    @Override
    public void run() {
    }
}
