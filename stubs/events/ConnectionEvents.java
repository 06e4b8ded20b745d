/**
 * Stand-in for a Play services connection-events interface as TaggedWrapper implements it.
 */
package events;

public interface ConnectionEvents {
    void onCountChanged(int count);

    void flush();
}
