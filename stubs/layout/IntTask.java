/**
 * Stand-in for a bar that keeps window insets as margins, as TaggedWrapper's unused insets role
 * names it: the three insets and applyInsets() = update the margins.
 */
package layout;

public abstract class IntTask {
    public int leftInset;
    public int topInset;
    public int rightInset;

    public abstract void applyInsets();
}
