/** Stand-in for Google datatransport's TransportContext (backendName), named by the dead non-zero kind of app.config.ResultRunnable. */
package app.transport.model;

public class TransportTarget {
    public String backendName;
}
