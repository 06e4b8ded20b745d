package collection;

import androidx.collection.ArrayMap;

/** androidx.collection.ArrayMap under the name ConfigSync uses for the remote-config defaults. */
public final class ConfigMap extends ArrayMap<String, Object> {
    public ConfigMap(int capacity) {
        super(capacity);
    }
}
