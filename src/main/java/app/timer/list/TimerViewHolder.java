package app.timer.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import androidx.viewbinding.ViewBindings;
import app.adapter.TaggedWrapper;
import app.timer.DeferredAction;
import app.timer.SingleTimerFragment;
import app.timer.TimerProgressController;
import app.widget.TimerViewBinding;

/**
 * One page of the single-timer pager: the timer view of a grid cell without its check box and
 * label. A tap on the page acknowledges or edits the timer; a long press offers the presets.
 */
public final class TimerViewHolder extends RecyclerView.ViewHolder {
    public final TimerProgressController page;

    public TimerViewHolder(View view, SingleTimerFragment fragment) {
        super(view);
        ((CheckBox) ViewBindings.findChildViewById(view, R.id.selected)).setVisibility(View.GONE);
        ((TextView) ViewBindings.findChildViewById(view, R.id.title)).setVisibility(View.GONE);
        this.page = new TimerProgressController(TimerViewBinding.bind(ViewBindings.findChildViewById(view, R.id.timer)));
        view.setTag(page);
        view.setOnClickListener(new AcknowledgeClickListener(this, new TaggedWrapper(12, fragment), 0));
        view.setOnLongClickListener(v -> {
            new DeferredAction(0, fragment, false).run();
            return true;
        });
    }
}
