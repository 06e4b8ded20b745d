/** Stand-in for Google datatransport's EventInternal, named by the dead non-zero kind of app.config.ResultRunnable. Type only. */
package app.transport.model;

public class TransportEvent {
}
