/*
 * Keeps the views of a list screen, so one class serves both the presets and plans layouts, which
 * are told apart only by kind.
 */
package app.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of presets_view (kind 1) and plans_view (kind 0): root, add button, list and empty
 * text.
 */
public final class PlansBinding {
    public final CoordinatorLayout root;
    public final ExtendedFloatingActionButton buttonAdd;
    public final RecyclerView list;
    public final TextView textEmpty;
    public final int kind;

    /**
     * Callers must pass the kind that matches the inflated layout, because nothing here checks it.
     */
    public PlansBinding(CoordinatorLayout root, ExtendedFloatingActionButton buttonAdd, RecyclerView list,
            TextView textEmpty, int kind) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.list = list;
        this.textEmpty = textEmpty;
        this.kind = kind;
    }
}
