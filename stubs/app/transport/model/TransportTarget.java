package app.transport.model;

/** Stand-in for Google datatransport's TransportContext (backendName), named by the dead non-zero kind of app.config.ResultRunnable. */
public class TransportTarget {
    public String backendName;
}
