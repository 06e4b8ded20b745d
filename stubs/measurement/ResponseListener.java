/**
 * Stand-in for the measurement library's network response listener, as TaggedWrapper implements it.
 */
package measurement;

import java.util.Map;

public interface ResponseListener {
    void reportResponse(String appId, int status, Throwable error, byte[] body, Map headers);
}
