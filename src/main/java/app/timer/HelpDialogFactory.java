/*
 * Builds the queued help dialog on demand, from the current activity, with the help text inside a
 * padded ScrollView so long text can scroll.
 */
package app.timer;

import android.widget.ScrollView;
import android.widget.TextView;

import com.fentaria.multitimer.R;

import app.adapter.TaggedWrapper;
import app.config.DialogQueueItem;
import app.config.TitleDialogBuilder;
import androidx.appcompat.app.AlertDialog;

/**
 * Queued help dialog of a screen: the help text, with its [b] and [img] marks applied.
 */
public final class HelpDialogFactory extends DialogQueueItem {
    public final Integer helpRes;

    public HelpDialogFactory(Integer helpRes) {
        this.helpRes = helpRes;
    }

    @Override
    public AlertDialog createDialog() {
        BaseTimerActivity activity = BaseTimerActivity.current;
        // A finishing activity gets no dialog, and null is returned instead.
        if (activity.isFinishing()) return null;
        // The padding dimension, in pixels, is truncated to an int and applied on all four sides.
        int padding = (int) activity.getResources().getDimension(R.dimen.layoutPadding);
        ScrollView root = new ScrollView(activity);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(activity);
        root.addView(text);
        // TaggedWrapper kind 0 puts the formatted text of helpRes into the TextView.
        new TaggedWrapper(0, text).setFormattedText(helpRes);
        TitleDialogBuilder builder = new TitleDialogBuilder(activity);
        // The title is set on the builder's own title view and is always the Help menu label.
        builder.titleView.setText(R.string.menuHelp);
        builder.setView(root);
        return builder.create();
    }
}
