package app.ads2;

/** Told by RetryScheduler (through j_2 kind 13) that it is time to request the ad again. */
public interface RetryListener {
    void onFinished();
}
