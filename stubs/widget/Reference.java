/**
 * Stand-in for a marker interface TaggedWrapper implements; no member of it is used.
 */
package widget;

public interface Reference {
}
