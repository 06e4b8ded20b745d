/**
 * Stand-in for a window-insets builder (before API 29), as TaggedWrapper's unused kind 7 makes it.
 */
package view;

public class InsetsBuilderBase {
}
