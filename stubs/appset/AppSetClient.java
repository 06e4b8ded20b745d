/**
 * Stand-in for Play services' app-set-ID client as TaggedWrapper's unused fallback role names it:
 * fallbackClient.request() = the fallback client's getAppSetIdInfo().
 */
package appset;

import com.google.android.gms.tasks.Task;

public class AppSetClient {
    public AppSetClient fallbackClient;

    public Task<?> request() {
        return null;
    }
}
