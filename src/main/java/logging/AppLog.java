/*
 * Static wrappers over android.util.Log, one per level, plus a guard for the main thread.
 */
package logging;

import android.os.Looper;
import android.util.Log;

/**
 * The app's logger.
 */
public final class AppLog {
    private AppLog() {
    }

    /**
     * Joins tag and message without logging them, e.g. format("Grid", "ready") gives "Grid:
     * ready".
     */
    public static String format(String tag, String msg) {
        return tag + ": " + msg;
    }

    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }

    /** Throws unless on the main thread. */
    public static void checkMainThread(String message) {
        // A thread with no Looper gets null from myLooper(), which also differs from the main
        // looper, so such threads throw too.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
