/**
 * Stand-in for Play services' Preconditions (checkNotNull), as the unused creator role of
 * app.ui.ReceiverBase names it. Not the app's logger (logging.Logger2).
 */
package app.util;

public final class Logger2 {
    private Logger2() {
    }

    public static <T> T checkNotNull(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
