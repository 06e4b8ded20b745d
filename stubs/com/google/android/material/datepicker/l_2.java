/**
 * Stand-in for a Material date-picker internal under its shrunk name, as the unused kind 6 of
 * app.config.ActionClickListener names it (Q = the call it makes before failing).
 */
package com.google.android.material.datepicker;

public class l_2 {
    public void Q() {
    }
}
