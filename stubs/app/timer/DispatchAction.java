/**
 * Stand-in for Google datatransport's critical-section lambda (persist the event, schedule its upload), named by the dead non-zero kind of app.config.ResultRunnable.
 */
package app.timer;

public class DispatchAction {
    public DispatchAction(Object first, Object second, Object third, int kind) {
    }
}
