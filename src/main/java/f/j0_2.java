package f;

import android.content.DialogInterface;

/**
 * androidx.appcompat.app.AppCompatDialog under its shrunk name, as ConfirmClickListener holds the
 * dialog: only dismiss() is called through it, so it is the dialog interface that {@link k_2}
 * (the real AlertDialog, a subclass of AppCompatDialog) implements.
 */
public interface j0_2 extends DialogInterface {
}
