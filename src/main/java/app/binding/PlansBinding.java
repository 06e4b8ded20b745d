package app.binding;

import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

/**
 * View binding of presets_view (kind 1) and plans_view (kind 0): root, add button, list and empty
 * text. The callers name the button button/buttonAdd/fab, the list list/plansList and the empty
 * text emptyText/textEmpty/sheetView; each name holds the same view.
 */
public final class PlansBinding {
    public final CoordinatorLayout root;
    public final ExtendedFloatingActionButton button;
    public final ExtendedFloatingActionButton buttonAdd;
    public final ExtendedFloatingActionButton fab;
    public final RecyclerView list;
    public final RecyclerView plansList;
    public final TextView emptyText;
    public final TextView textEmpty;
    public final TextView sheetView;
    public final int kind;

    public PlansBinding(CoordinatorLayout root, ExtendedFloatingActionButton button, RecyclerView list,
            TextView emptyText, int kind) {
        this.root = root;
        this.button = button;
        this.buttonAdd = button;
        this.fab = button;
        this.list = list;
        this.plansList = list;
        this.emptyText = emptyText;
        this.textEmpty = emptyText;
        this.sheetView = emptyText;
        this.kind = kind;
    }
}
