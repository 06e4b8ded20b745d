/** Stand-in for Google datatransport's CctTransportBackend (decorate), named by the dead non-zero kind of app.config.ResultRunnable. */
package app.transport.remote;

import app.transport.backend.EventBackend;
import app.transport.model.TransportEvent;

public class RemoteEventBackend implements EventBackend {
    public TransportEvent decorate(TransportEvent event) {
        return event;
    }
}
