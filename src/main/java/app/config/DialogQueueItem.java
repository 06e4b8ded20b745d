/*
 * Shows dialogs one at a time from a shared static queue. The head item is the one on screen;
 * DialogDismissListener removes it when dismissed and calls showNext for the following one.
 */
package app.config;

import java.util.LinkedList;

import androidx.appcompat.app.AlertDialog;

public abstract class DialogQueueItem {

    public static final LinkedList<DialogQueueItem> queue = new LinkedList<>();
    public AlertDialog dialog = null;

    public abstract AlertDialog createDialog();

    public void onDismissed() {
        // default: do nothing
    }

    public static void enqueue(DialogQueueItem item) {
        queue.add(item);
        // Only the first item into an empty queue triggers showNext; later ones wait for the
        // dismiss listener.
        if (queue.size() == 1) {
            showNext();
        }
    }

    public static void showNext() {
        if (!queue.isEmpty()) {
            final DialogQueueItem item = queue.getFirst();
            final AlertDialog dialog = item.createDialog();
            item.dialog = dialog;
            if (dialog != null) {
                dialog.setOnDismissListener(new DialogDismissListener());
                item.dialog.show();
            } else {
                // An item whose createDialog returns null is dropped and the next one tried at
                // once, so the queue never stalls on it.
                queue.removeFirst();
                showNext();
            }
        }
    }
}
