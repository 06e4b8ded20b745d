package androidx.fragment.app;

/**
 * A fragment transaction under the name its callers use: b/c/d/e = enter/exit/pop-enter/pop-exit
 * animations, e(id, f, tag, 2) = replace, g/i = add to the back stack under name i,
 * h = back stack allowed, d(allowStateLoss) = commit.
 */
public final class a_2 {
    public final FragmentManager a;
    public int b;
    public int c;
    public int d;
    public int e;
    public boolean g;
    public boolean h = true;
    public String i;
    private int containerId;
    private Fragment fragment;
    private String tag;

    public a_2(FragmentManager manager) {
        this.a = manager;
    }

    public final void e(int containerId, Fragment fragment, String tag, int op) {
        this.containerId = containerId;
        this.fragment = fragment;
        this.tag = tag;
    }

    public final int d(boolean allowStateLoss) {
        FragmentTransaction transaction = a.beginTransaction();
        transaction.setCustomAnimations(b, c, d, e);
        transaction.replace(containerId, fragment, tag);
        if (g) {
            transaction.addToBackStack(i);
        }
        return allowStateLoss ? transaction.commitAllowingStateLoss() : transaction.commit();
    }
}
