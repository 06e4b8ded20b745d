/**
 * Stand-in for the measurement library's internal worker (post = run a task on it), as the unused
 * measurement receiver kind of app.ui.MultiReceiver names it.
 */
package app.measurement;

public class MeasurementWorker {
    public void post(Runnable task) {
    }
}
