/**
 * Stand-in for a marker interface TaggedWrapper implements; no member of it is used.
 */
package view;

public interface ValueHolder {
}
