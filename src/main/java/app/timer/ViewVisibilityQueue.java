package app.timer;

import android.os.Handler;
import android.os.Looper;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runnables queued for the UI thread; task runs them every 500 ms from loadData until exitApp.
 */
public abstract class ViewVisibilityQueue {
    public static final List<Runnable> items = Collections.synchronizedList(new ArrayList<>());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final RepeatingTask task = new RepeatingTask(2);
}
