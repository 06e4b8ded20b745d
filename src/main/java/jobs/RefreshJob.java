package jobs;

/**
 * A running refresh of the grid that can be cancelled.
 */
public interface RefreshJob {
    boolean isActive();

    void cancel(int cause);
}
