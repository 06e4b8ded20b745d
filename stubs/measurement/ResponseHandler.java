/**
 * Stand-in for the measurement library's network response handler, as TaggedWrapper's unused
 * forwarding role names it.
 */
package measurement;

import java.util.Map;

public interface ResponseHandler {
    void handleResponse(String appId, int status, Throwable error, byte[] body, Map headers);
}
