/**
 * Stand-in for window insets as TaggedWrapper's unused insets role reads them.
 */
package view;

public interface ViewInsets {
    int left();

    int top();

    int right();
}
