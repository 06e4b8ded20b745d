/*
 * Holds the four views of the main content layout so callers can reach them directly; the
 * constructor keeps only the views.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding of main_view: the fragment container (content), the toolbar frame (header) and
 * the progress indicator.
 */
public final class ContentBinding {
    public final ConstraintLayout root;
    public final CoordinatorLayout content;
    public final FrameLayout header;
    public final CircularProgressIndicator progressBar;

    /**
     * kind is accepted but never stored, so a ContentBinding carries no kind.
     */
    public ContentBinding(ConstraintLayout root, CoordinatorLayout content, FrameLayout header,
            CircularProgressIndicator progressBar, int kind) {
        this.root = root;
        this.content = content;
        this.header = header;
        this.progressBar = progressBar;
    }
}
