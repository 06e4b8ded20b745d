/**
 * Stand-in for Google Mobile Ads' internal flag store as TaggedWrapper's unused banner role names
 * it: instance.flags = flag values by key.
 */
package client;

import java.util.HashMap;
import java.util.Map;

public class AdConfig {
    public static final AdConfig instance = new AdConfig();
    public final Map<Object, Object> flags = new HashMap<>();
}
