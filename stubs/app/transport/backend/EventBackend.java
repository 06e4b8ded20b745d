/** Stand-in for Google datatransport's TransportBackend, named by the dead non-zero kind of app.config.ResultRunnable. Type only. */
package app.transport.backend;

public interface EventBackend {
}
