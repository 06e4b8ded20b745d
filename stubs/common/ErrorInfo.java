/** Stand-in for a crash-report exception entry, named by the dead builders of consent.ConsentHolder. Type only. */
package common;

public class ErrorInfo {
}
