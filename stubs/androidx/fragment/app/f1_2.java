/**
 * Stand-in for the fragment library's special-effects operation under its shrunk name, as the
 * unused role of app.ui.ReceiverBase names it: e = the pending signals, b() = complete,
 * a = the final state, c.W = the fragment's view.
 */
package androidx.fragment.app;

import android.view.View;

import java.util.HashSet;

public abstract class f1_2 {
    public final HashSet<Object> e = new HashSet<>();
    public int a;
    public Target c;

    public abstract void b();

    public static class Target {
        public View W;
    }
}
