/**
 * Stand-in for the measurement library's internal log (warn and info writers), as the unused
 * measurement receiver kind of app.ui.MultiReceiver names it.
 */
package app.measurement;

public class MeasurementLog {
    public final Writer warn = new Writer();
    public final Writer info = new Writer();

    public static class Writer {
        public void write(String message) {
        }
    }
}
