/**
 * Stand-in for the measurement library's internal flags (TRIGGERS), as the unused measurement
 * receiver kind of app.ui.MultiReceiver names it.
 */
package app.measurement;

public final class MeasurementFlags {
    public static final Object TRIGGERS = new Object();

    private MeasurementFlags() {
    }
}
