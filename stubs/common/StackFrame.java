/**
 * Stand-in for a crash-report stack frame (pc, symbol, file, offset, importance), built by the
 * dead consent.ConsentHolder.buildSymbol.
 */
package common;

public class StackFrame {
    public StackFrame(Long pc, String symbol, String file, Long offset, Integer importance) {
    }
}
