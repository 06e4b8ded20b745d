/*
 * Holds the root view of a list row plus up to five of its child views, so an adapter can reach
 * them without looking them up again; inflate builds the plan_item form, which fills four of the
 * five slots.
 */
package app.layout;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentaria.multitimer.R;

import androidx.viewbinding.ViewBindings;

/**
 * Five-view row binding: the plan timer row (divider, delete, drag, minutes, name) and the preset
 * row (delete, drag, none, name, duration).
 */
public final class PlanItemBinding {
    public final View root;
    /**
     * The slots are typed Object so one binding type can carry either row's views, and callers
     * cast each slot to the view type they expect.
     */
    public final Object firstChild;
    public final Object secondChild;
    public final Object thirdChild;
    public final Object fourthChild;
    public final Object fifthChild;
    public final int kind;

    public PlanItemBinding(View root, Object firstChild, Object secondChild, Object thirdChild,
            Object fourthChild, Object fifthChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.fourthChild = fourthChild;
        this.fifthChild = fifthChild;
        this.kind = kind;
    }

    /**
     * Inflates the preset row.
     */
    public static PlanItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller adds
        // the row itself.
        View view = inflater.inflate(R.layout.plan_item, parent, false);
        // The third slot is null because this row has no view for it, and kind is 0; any id not
        // found in the layout also leaves its slot null.
        return new PlanItemBinding((FrameLayout) view, ViewBindings.findChildViewById(view, R.id.imageDelete),
                ViewBindings.findChildViewById(view, R.id.imageDrag), null, ViewBindings.findChildViewById(view, R.id.textName),
                ViewBindings.findChildViewById(view, R.id.textDuration), 0);
    }
}
