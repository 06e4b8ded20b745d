/**
 * Stand-in for Google Mobile Ads' background query-info task, as TaggedWrapper's unused banner
 * role makes it.
 */
package view;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import ads.HostActivity;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class LoadRunnable implements Runnable {
    public LoadRunnable(Context context, AdFormat format, HostActivity request, Object extras,
            QueryInfoGenerationCallback callback, int kind, int flags) {
    }

    @Override
    public void run() {
    }
}
