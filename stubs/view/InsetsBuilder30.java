/**
 * Stand-in for a window-insets builder (API 30 and up), as TaggedWrapper's unused kind 7 makes it.
 */
package view;

public class InsetsBuilder30 extends InsetsBuilder29 {
}
