package app.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * The ad layer's environment: log tag, the activity as context and one main-looper Handler.
 */
public final class AdEnvironment {
    public Object tag;
    public Object context;
    public Object handler;
    public Object target;

    public AdEnvironment(Activity activity) {
        tag = "Adverts";
        context = activity;
        handler = new Handler(Looper.getMainLooper());
    }

    // View-binding form (kind 17, select_plan): root LinearLayout, toggle the checkDeleteTimers
    // CheckBox, target the plans RecyclerView.
    public Object root;
    public Object toggle;
    public int kind;

    public AdEnvironment(Object root, Object toggle, Object target, int kind, int unused) {
        this.root = root;
        this.toggle = toggle;
        this.target = target;
        this.kind = kind;
    }
}
