package common;

/** Stand-in for a crash-report exception entry, named by the dead builders of consent.ConsentHolder. Type only. */
public class ErrorInfo {
}
