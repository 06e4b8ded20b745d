/**
 * Stand-in for a cancellation signal, named by the unused special-effects role of
 * app.ui.ReceiverBase.
 */
package app.signal;

public class SignalToken {
}
