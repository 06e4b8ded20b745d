/**
 * Stand-in for a measurement library internal task, as the unused measurement receiver kind of
 * app.ui.MultiReceiver makes it.
 */
package app.measurement;

public class MeasurementTask implements Runnable {
    public MeasurementTask(int kind, MeasurementHost host) {
    }

    @Override
    public void run() {
    }
}
