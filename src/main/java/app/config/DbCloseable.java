package app.config;

import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import app.timer.TargetTask;

import java.io.Closeable;

/**
 * Reference-counted handle on the shared dbHelper; every open must be matched by exactly one
 * close.
 */
public abstract class DbCloseable implements Closeable {

    public static SQLiteOpenHelper dbHelper;
    public static int openCount;
    public static final Object lock = new Object();
    public static Handler handler;
    public static TargetTask closeRunnable;

    @Override
    public final void close() {
        synchronized (lock) {
            openCount--;
            // When the last handle closes, closeRunnable runs after dbCloseDelay milliseconds; a
            // delay of zero or less schedules nothing.
            if (openCount == 0 && ConfigSync.dbCloseDelay > 0) {
                handler.postDelayed(closeRunnable, ConfigSync.dbCloseDelay);
            }
        }
    }
}
