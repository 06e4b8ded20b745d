/*
 * Sends a click's destination URL onward when click handling is on: through adConfig if one was
 * given, otherwise by pinging each URL template with the encoded destination filled in.
 * isClickDisabled checks the same gate that openClickUrl uses and returns its opposite, or true
 * whenever forceEnabled is set.
 */
package app.ads;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.bp;
import com.google.android.gms.internal.ads.br;
import com.google.android.gms.internal.ads.dr;

import java.util.Collections;
import java.util.List;

import adsutil.AdUtil;

public final class ClickUrlHandler {
    public final dr adConfig;
    public final bp clickTemplate;
    public final Context context;
    /**
     * Read only by isClickDisabled, where true makes it return true whatever the gate says.
     */
    public boolean forceEnabled = false;

    public ClickUrlHandler(final Context context, final dr adConfig) {
        this.context = context;
        this.adConfig = adConfig;
        this.clickTemplate = new bp(Collections.emptyList(), false);
    }

    public final void openClickUrl(final String s) {
        final bp clickTemplate = this.clickTemplate;
        final dr adConfig = this.adConfig;
        if ((adConfig != null && ((br)adConfig).g.x) || clickTemplate.s) {
            String a = s;
            if (s == null) {
                a = "";
            }
            // A non-null adConfig takes precedence even when only clickTemplate.s opened the gate,
            // so the templates are then skipped.
            if (adConfig != null) {
                ((br)adConfig).a(a, null, 3);
            } else if (clickTemplate.s && clickTemplate.t != null) {
                for (String replace : (List<String>) clickTemplate.t) {
                    if (!TextUtils.isEmpty(replace)) {
                        final Context context = this.context;
                        // Encoded on each pass. For example, a destination of "a b&c" becomes
                        // a%20b%26c before it replaces every {NAVIGATION_URL} in the template.
                        final String encode = Uri.encode(a);
                        final AdUtil adUtil = AdState.instance.adUtil;
                        AdUtil.sendPing(context, "", replace.replace("{NAVIGATION_URL}", encode));
                    }
                }
            }
        }
    }

    public final boolean isClickDisabled() {
        final dr adConfig = this.adConfig;
        boolean b = false;
        if ((adConfig == null || !((br)adConfig).g.x) && !this.clickTemplate.s) {
            b = true;
        }
        return b || this.forceEnabled;
    }
}
