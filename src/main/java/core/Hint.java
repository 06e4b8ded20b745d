/*
 * Holds the help text resource for one toolbar hint.
 */
package core;

import com.fentaria.multitimer.R;

/**
 * A toolbar help hint: 1 = multi-select, 2 = multi-timer.
 */
public final class Hint {
    public final int kind;
    public final int messageRes;

    public Hint(int kind) {
        this.kind = kind;
        // Any kind other than 1 gets the multi-timer text.
        this.messageRes = kind == 1 ? R.string.helpMultiSelect : R.string.helpMultiTimer;
    }
}
