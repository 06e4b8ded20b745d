/** Stand-in for Play services' sign-in request options, named by the dead consent.ConsentHolder mode 8. */
package options;

public class RequestOptions {
    public static final RequestOptions DEFAULT = new RequestOptions();
}
