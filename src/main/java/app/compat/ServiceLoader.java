package app.compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * System service lookup: androidx.core.content.ContextCompat.
 */
public final class ServiceLoader {
    private ServiceLoader() {
    }

    public static <T> T getSystemService(Context context, Class<T> serviceClass) {
        return ContextCompat.getSystemService(context, serviceClass);
    }

    public static String getSystemServiceName(Context context, Class<?> serviceClass) {
        return ContextCompat.getSystemServiceName(context, serviceClass);
    }
}
