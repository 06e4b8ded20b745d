package com.google.android.gms.internal.ads;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Not Google Mobile Ads code despite its package: com.google.android.gms.tasks.Tasks under its
 * shrunk name (s = Tasks.forException).
 */
public final class yj1 {
    private yj1() {
    }

    public static <T> Task<T> s(Exception e) {
        return Tasks.forException(e);
    }
}
