/*
 * When the showing queued dialog is dismissed, calls onDismissed on the head of
 * DialogQueueItem.queue, removes it, then shows the next item.
 */
package app.config;

import android.content.DialogInterface;

import java.util.LinkedList;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialogInterface) {

        final LinkedList<DialogQueueItem> q = DialogQueueItem.queue;
        if (!q.isEmpty()) {
            q.getFirst().onDismissed();
            q.removeFirst();
        }

        DialogQueueItem.showNext();
    }
}
