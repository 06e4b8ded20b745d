package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentaria.multitimer.R;

import androidx.viewbinding.ViewBindings;

/**
 * Three-view row binding: the grid cell (selected, timer, title) and the plan row (delete, drag,
 * name).
 */
public final class ListItemBinding {
    public final View root;
    public final Object firstChild;
    public final Object secondChild;
    public final Object thirdChild;
    public final int kind;

    public ListItemBinding(View root, Object firstChild, Object secondChild, Object thirdChild, int kind) {
        this.root = root;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
        this.thirdChild = thirdChild;
        this.kind = kind;
    }

    /**
     * Inflates the plan row: delete icon, drag handle and plan name.
     */
    public static ListItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new ListItemBinding((FrameLayout) view, ViewBindings.findChildViewById(view, R.id.imageDelete),
                ViewBindings.findChildViewById(view, R.id.imageDrag), ViewBindings.findChildViewById(view, R.id.textName), 0);
    }
}
