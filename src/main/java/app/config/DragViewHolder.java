/*
 * View holder base that DragMoveCallback notifies when a drag on it starts and after it is
 * dropped.
 */
package app.config;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class DragViewHolder extends RecyclerView.ViewHolder {

    public abstract void onDragStarted();

    public abstract void onDragFinished();

    public DragViewHolder(View view) {
        super(view);
    }
}
