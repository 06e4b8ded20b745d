package events;

/**
 * Stand-in for a Play services connection-events interface as TaggedWrapper implements it.
 */
public interface ConnectionEvents {
    void onCountChanged(int count);

    void flush();
}
