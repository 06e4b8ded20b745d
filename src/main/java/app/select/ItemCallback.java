package app.select;

/**
 * Pick target of a preset list in a dialog: owner is the dialog's queue item, dialog the dialog to
 * close after the pick.
 */
public class ItemCallback {
    public final Object owner;
    public final int kind;
    public final Object dialog;

    public ItemCallback(Object owner, int kind, Object dialog) {
        this.owner = owner;
        this.kind = kind;
        this.dialog = dialog;
    }
}
