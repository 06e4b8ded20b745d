package callbacks;

/**
 * Kind 23: the view model's link back to the grid fragment that created it.
 */
public final class Callback {
    public final Object target;
    public final int kind;

    public Callback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
