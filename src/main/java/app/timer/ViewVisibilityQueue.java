package app.timer;

import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.p_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Runnables queued for the UI thread; task runs them every 500 ms from loadData until exitApp.
 */
public abstract class ViewVisibilityQueue {
    public static final List<Runnable> items = Collections.synchronizedList(new ArrayList<>());
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static final p_2 task = new p_2(2);
}
