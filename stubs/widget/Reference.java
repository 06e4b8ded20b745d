package widget;

/**
 * Stand-in for a marker interface TaggedWrapper implements; no member of it is used.
 */
public interface Reference {
}
