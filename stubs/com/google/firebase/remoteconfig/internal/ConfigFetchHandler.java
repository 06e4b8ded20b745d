/**
 * Stand-in for Firebase Remote Config's fetch handler constant:
 * DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS (12 hours).
 */
package com.google.firebase.remoteconfig.internal;

public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
}
