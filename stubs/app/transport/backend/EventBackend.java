package app.transport.backend;

/** Stand-in for Google datatransport's TransportBackend, named by the dead non-zero kind of app.config.ResultRunnable. Type only. */
public interface EventBackend {
}
