/*
 * Packs several unrelated helpers into one class whose three untyped fields, holder, delegate and
 * flag, mean different things depending on which constructor built the instance. In the lock form
 * holder is a monitor: i and j lazily create a jb in delegate, j registers it once with the
 * Application, l passes work to it, and b and f read its fields back. c queues TaskListeners in
 * delegate and h drains that queue, with flag marking a drain in progress. Other forms use holder
 * as a StringBuilder for visit, as a list for selectedHeader and k, or as a jt0 for g and v.
 */
package app.timer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;

import com.fentaria.multitimer.R;
import com.google.android.gms.internal.ads.bf;
import com.google.android.gms.internal.ads.dl;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.ft0;
import com.google.android.gms.internal.ads.iz;
import com.google.android.gms.internal.ads.jb;
import com.google.android.gms.internal.ads.jt0;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.l31;
import com.google.android.gms.internal.ads.m81;
import com.google.android.gms.internal.ads.p21;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.vs;

import adsconfig.AdsSettings;
import errors.ErrorUtil;
import serialization.IntValueVisitor;
import serialization.ValueWriter;
import tasks.TaskListener;
import tasks.TaskResult;
import views.ViewHandler;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;

public final class LifecycleHelper implements p21, ViewHandler, IntValueVisitor {

    public Object holder;
    public Object delegate;
    public boolean flag;

    /**
     * The int picks the form: 3 sets only delegate to qs.b; 5 makes holder an empty ArrayList with
     * delegate m81.b; 6 sets only a fresh lock object; any other value sets a fresh lock with null
     * delegate and false flag. For example, new LifecycleHelper(1) gives the lock form used by c,
     * h, i and j.
     */
    public LifecycleHelper(int i) {
        if (i != 3) {
            if (i != 5) {
                if (i != 6) {
                    this.holder = new Object();
                    delegate = null;
                    flag = false;
                } else {
                    this.holder = new Object();
                }
            } else {
                this.holder = new ArrayList();
                delegate = m81.b;
                this.flag = false;
            }
        } else {
            this.delegate = qs.b;
        }
    }

    @Override
    public boolean handle(final View v) {
        ErrorUtil.fail(holder);
        throw null;
    }

    /**
     * Joins values with ", " into the StringBuilder in holder. flag must be true before the first
     * call so that no separator precedes the first value; for example, with flag true, visiting 4
     * then 9 yields "4, 9".
     */
    @Override
    public void visit(final ValueWriter writer, final int value) {
        if (flag) {
            flag = false;
        } else {
            ((StringBuilder) holder).append(", ");
        }
        ((StringBuilder) holder).append(value);

    }

    /**
     * Marks the task with f0(true) and hands it to the jt0 in holder, then calls g() on it only
     * when flag is set.
     */
    @Override
    public void g(final Object result) {
        final ft0 task = (ft0) delegate;
        task.f0(true);
        ((jt0)holder).a(task);
        if (this.flag != false) {
            ((jt0)holder).g();
        }

    }

    /**
     * Does nothing unless task.i() returns true; otherwise it records the throwable and f0(false)
     * on the task before handing it to jt0.a, then calls g() only when flag is set, like
     * g(Object).
     */
    @Override
    public void v(final Throwable ex) {
        final ft0 task = (ft0) delegate;
        if (!task.i()) {
            return;
        }
        final jt0 taskCompletionSource = (jt0)holder;
        task.h0(ex);
        task.f0(false);
        taskCompletionSource.a(task);
        if (this.flag != false) {
            ((jt0)holder).g();
        }
    }

    public String selectedHeader() {
        // Formats headerSelected with the number of entries in the holder list; for example, 3
        // entries fill 3 into the string.
        return ((GridFragment)this.delegate).getResources().getString(R.string.headerSelected, ((ArrayList)this.holder).size());
    }

    public LifecycleHelper(Context context) {
        // Submits a dl built from this helper, 7 and the context to the ExecutorService stored in
        // qs.b; holder is left null in this form.
        delegate = qs.b;
        ((ExecutorService)delegate).execute(new dl(this, 7, context));
    }

    public LifecycleHelper(String a, boolean b) {
        this.delegate = "com.google.android.gms";
        this.holder = a;
        this.flag = b;
    }

    public LifecycleHelper() {
    }

    public final Activity b() {
        synchronized (this.holder) {
            jb jb = (jb)this.delegate;
            if (jb == null) {
                return null;
            }
            return jb.s;
        }
    }

    /**
     * Queues the listener under the holder lock and creates the ArrayDeque on first use. It does
     * not start a drain, so the listener runs on the next call to h.
     */
    public final void c(TaskListener listener) {
        Object holder = this.holder;
        synchronized (holder) {
            if (delegate == null) {
                delegate = new ArrayDeque();
            }
            ((Queue) delegate).add(listener);
        }
    }

    /**
     * Sets field a to false on every l31 in the holder list.
     */
    public final void k() {
        Iterator iterator = ((List) this.holder).iterator();
        while (iterator.hasNext()) {
            ((l31)iterator.next()).a = false;
        }
    }

    public final void l(final iz iz) {
        final Object holder = this.holder;
        synchronized (holder) {
            if (delegate != null) {
                ((jb)delegate).b(iz);
                return;
            }
        }
    }

    public final void i(final kb kb) {
        final Object holder = this.holder;
        synchronized (holder) {
            if (delegate == null) {
                delegate = new jb();
            }
            ((jb)delegate).a(kb);
        }
    }

    /**
     * Performs its setup at most once per instance. flag is set at the end even when the jb was
     * already registered, but not when the context yields no Application, so a later call can
     * retry.
     */
    public final void j(final Context context) {
        final Object holder = this.holder;
        synchronized (holder) {
            if (flag) {
                return;
            }
            Context applicationContext = context.getApplicationContext();
            // Falls back to the given context when getApplicationContext returns null, so an
            // Application passed in directly still works.
            if (applicationContext == null) {
                applicationContext = context;
            }
            Object application;
            if (applicationContext instanceof Application) {
                application = applicationContext;
            } else {
                application = null;
            }
            if (application == null) {
                vs.g("Can not cast Context to Application");
                return;
            }
            if (delegate == null) {
                delegate = new jb();
            }
            final jb jb = (jb)delegate;
            // jb.A guards this block, so the jb is registered for callbacks, and jb.t and jb.B are
            // set, only once per jb.
            if (!jb.A) {
                ((Application)application).registerActivityLifecycleCallbacks(jb);
                if (context instanceof Activity) {
                    final Activity activity = (Activity)context;
                    jb.c(activity);
                }
                jb.t = (Application)application;
                final bf bf = ff.H0;
                jb.B = (Long) AdsSettings.instance.flags.get(bf);
                jb.A = true;
            }
            this.flag = true;
        }
    }

    public final Application f() {
        synchronized (this.holder) {
            jb jb = (jb)this.delegate;
            if (jb == null) {
                return null;
            }
            return jb.t;
        }
    }

    /**
     * Returns at once if no listener was ever queued. The flag check under the lock lets only one
     * caller drain at a time; a concurrent call returns and its task is not delivered. Listeners
     * run outside the lock, so they can call c without blocking. flag is cleared in the same
     * locked step that finds the queue empty, so a listener added during the loop is still served.
     */
    public final void h(TaskResult task) {
        Object holder = this.holder;
        synchronized (holder) {
            if (delegate == null) {
                return;
            }
            if (flag) {
                return;
            }
            flag = true;
        }
        TaskListener listener;
        while (true) {
            holder = this.holder;
            synchronized (holder) {
                listener = (TaskListener) ((Queue) delegate).poll();
                if (listener == null) {
                    this.flag = false;
                    break;
                }
            }
            listener.onComplete(task);
        }
    }
}
