// Stand-in for an obfuscated Google Mobile Ads SDK internal (play-services-ads, not served by
// Maven Central), named by the dead ad-SDK roles of app.timer.LifecycleHelper. Only the members
// that file calls; nothing in the app runs them.
package tasks;

/** A finished task handed to TaskListener. */
public class TaskResult {
    // isSuccessful and getError (= getException): read by the dead app-set-ID role of
    // app.adapter.TaggedWrapper.
    public boolean isSuccessful() {
        return false;
    }

    public Exception getError() {
        return null;
    }
}
