/**
 * Stand-in for Play services' remote-creator exception, as the unused creator role of
 * app.ui.ReceiverBase throws it.
 */
package app.remote;

public class CreatorLoadException extends Exception {
    public CreatorLoadException(String message) {
        super(message);
    }

    public CreatorLoadException(String message, Throwable cause) {
        super(message, cause);
    }
}
