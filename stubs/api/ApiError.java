/**
 * Stand-in for Play services' ApiException as TaggedWrapper's unused app-set-ID role names it:
 * status.statusCode = getStatusCode().
 */
package api;

public class ApiError extends Exception {
    public final Status status = new Status();

    public static class Status {
        public int statusCode;
    }
}
