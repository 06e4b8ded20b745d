package connection;

/**
 * Stand-in for a Play services connection listener as TaggedWrapper's unused forwarding role
 * names it.
 */
public interface ConnectionListener {
    void onCountChanged(int count);

    void flush();
}
