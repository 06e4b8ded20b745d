/**
 * Stand-in for the appcompat delegate (context = its context), as the unused night-mode receiver
 * role of app.ui.ReceiverBase names it. Not app.timer.GridFragment.
 */
package app.ui;

import android.content.Context;

public class DelegateContext {
    public Context context;
}
