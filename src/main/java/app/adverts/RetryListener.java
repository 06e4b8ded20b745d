package app.adverts;


/** Told by RetryScheduler (through AdRequestTask kind 13) that it is time to request the ad again. */
public interface RetryListener {
    void onRetry();
}
