package view;

/**
 * Stand-in for a marker interface TaggedWrapper implements; no member of it is used.
 */
public interface ValueHolder {
}
