package view;

/**
 * Stand-in for a window-insets builder (API 29), as TaggedWrapper's unused kind 7 makes it.
 */
public class InsetsBuilder29 extends InsetsBuilderBase {
}
