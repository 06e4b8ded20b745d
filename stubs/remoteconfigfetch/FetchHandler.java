/**
 * Stand-in for Firebase Remote Config's fetch handler constant as ConfigSync names it:
 * DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS (12 hours).
 */
package remoteconfigfetch;

public final class FetchHandler {
    public static final long defaultFetchInterval = 43200L;
}
