package app.compat;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Service names by service class, for API levels without Context.getSystemServiceName.
 */
public final class ServiceNames {
    public static final Map<Class<?>, String> map = new HashMap<>();

    static {
        map.put(InputMethodManager.class, Context.INPUT_METHOD_SERVICE);
    }

    private ServiceNames() {
    }
}
