/**
 * Stand-in for a Play services static flag, read (and not used) by the unused creator role of
 * app.ui.ReceiverBase.
 */
package app.services;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PlayServicesState {
    public static final AtomicBoolean checked = new AtomicBoolean();

    private PlayServicesState() {
    }
}
