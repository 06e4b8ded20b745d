/** Stand-in for Google datatransport's TransportScheduleCallback, named by the dead non-zero kind of app.config.ResultRunnable. */
package app.transport;

public interface ScheduleCallback {
    void onSchedule(Exception error);
}
