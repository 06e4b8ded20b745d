/**
 * Stand-in for a crash-report exception value (type, reason, frames, cause, overflow count),
 * built by the dead consent.ConsentHolder.buildFrames.
 */
package common;

import java.util.List;

public class MainBinding {
    public MainBinding(String type, String reason, List frames, ErrorInfo cause, Integer overflowCount) {
    }
}
