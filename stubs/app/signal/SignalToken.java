package app.signal;

/**
 * Stand-in for a cancellation signal, named by the unused special-effects role of
 * app.ui.ReceiverBase.
 */
public class SignalToken {
}
