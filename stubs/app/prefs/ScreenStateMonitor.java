/**
 * Stand-in for a Google Mobile Ads internal screen-state holder (userPresent), as the unused kind
 * 4 of app.ui.MultiReceiver writes it.
 */
package app.prefs;

public class ScreenStateMonitor {
    public boolean userPresent;
}
