/** Stand-in for Google datatransport's DefaultScheduler (LOGGER, backendRegistry, guard), named by the dead non-zero kind of app.config.ResultRunnable. */
package app.transport.scheduling;

import java.util.logging.Logger;

import app.transport.backend.EventBackend;

public class EventScheduler {
    public static final Logger logger = Logger.getLogger("EventScheduler");
    public final Backends backends = new Backends();
    public Object guard;

    public static final class Backends {
        public EventBackend find(String backendName) {
            return null;
        }
    }
}
