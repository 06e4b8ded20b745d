/**
 * Stand-in for the measurement library's internal service as TaggedWrapper's unused check names
 * it: appId, logger, checkInitialized = the initialised check.
 */
package measurement;

public class MeasurementService {
    public String appId;
    public Logger logger;

    public static void checkInitialized(Object component) {
    }
}
