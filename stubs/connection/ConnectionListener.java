/**
 * Stand-in for a Play services connection listener as TaggedWrapper's unused forwarding role
 * names it.
 */
package connection;

public interface ConnectionListener {
    void onCountChanged(int count);

    void flush();
}
