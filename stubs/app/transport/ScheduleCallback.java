package app.transport;

/** Stand-in for Google datatransport's TransportScheduleCallback, named by the dead non-zero kind of app.config.ResultRunnable. */
public interface ScheduleCallback {
    void onSchedule(Exception error);
}
