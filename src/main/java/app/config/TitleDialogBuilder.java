/*
 * Builds AlertDialogs with a custom title layout that has a title text and a close button. The
 * close button is tinted with the title text color and labelled with the static closeDescription;
 * create installs the title and makes the close button dismiss the dialog it built.
 */
package app.config;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.fentaria.multitimer.R;

public final class TitleDialogBuilder extends AlertDialog.Builder {
    public final TextView titleView;
    public final ImageView closeButton;
    public final View root;
    /**
     * Read in each constructor call, so set it before creating a TitleDialogBuilder.
     */
    public static String closeDescription = null;

    public TitleDialogBuilder(Context context) {
        super(context);
        root = View.inflate(context, R.layout.dialog_title, null);

        titleView = root.findViewById(R.id.alertTitle);
        int titleColor = titleView.getCurrentTextColor();
        closeButton = root.findViewById(R.id.alertClose);
        closeButton.setColorFilter(titleColor);
        closeButton.setContentDescription(closeDescription);
    }

    @Override
    public AlertDialog create() {
        setCustomTitle(root);
        final AlertDialog dialog = super.create();
        // The listener needs the dialog instance, so the close button can only be wired after
        // super.create has built it.
        final ActionClickListener listener = new ActionClickListener(0, dialog);
        closeButton.setOnClickListener(listener);
        return dialog;
    }

    @Override
    public AlertDialog.Builder setTitle(int titleId) {
        throw null;
    }
}
