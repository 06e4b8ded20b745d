package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * androidx.appcompat.app.AlertController.AlertParams: what the builder (go0, field u) collects
 * before it makes the dialog. The context is f.g_2's field a.
 */
public class AlertParams extends f.g_2 {
    public CharSequence title;
    public View customTitleView;
    public CharSequence message;
    public View view;
    public CharSequence positiveButtonText;
    public DialogInterface.OnClickListener positiveButtonListener;
    public CharSequence negativeButtonText;
    public DialogInterface.OnClickListener negativeButtonListener;
    public CharSequence neutralButtonText;
    public DialogInterface.OnClickListener neutralButtonListener;
    public boolean cancelable = true;

    public AlertParams(Context context) {
        super(context);
    }

    /**
     * Puts the parameters on the dialog, as AlertController.AlertParams.apply does. A custom title
     * view replaces the title.
     */
    public void apply(AppDialog dialog) {
        if (customTitleView != null) {
            dialog.setCustomTitle(customTitleView);
        } else if (title != null) {
            dialog.setTitle(title);
        }
        if (message != null) {
            dialog.setMessage(message);
        }
        if (positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText, positiveButtonListener);
        }
        if (negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText, negativeButtonListener);
        }
        if (neutralButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEUTRAL, neutralButtonText, neutralButtonListener);
        }
        if (view != null) {
            dialog.setView(view);
        }
    }
}
