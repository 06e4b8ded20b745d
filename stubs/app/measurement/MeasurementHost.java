/**
 * Stand-in for the measurement library's internal service as the unused measurement receiver kind
 * of app.ui.MultiReceiver names it: logger, config.isEnabled = a flag check, worker, checkReady =
 * the initialised check.
 */
package app.measurement;

public class MeasurementHost {
    public MeasurementLog logger;
    public Config config;
    public MeasurementWorker worker;

    public static void checkReady(Object component) {
    }

    public static class Config {
        public boolean isEnabled(Object appId, Object flag) {
            return false;
        }
    }
}
