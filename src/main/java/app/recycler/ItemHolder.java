package app.recycler;

import android.view.View;

import q1.j1_2;

/**
 * RecyclerView.ViewHolder for the drag lists: position() = adapter position. The lists have one
 * view type, so viewType stays 0.
 */
public class ItemHolder extends j1_2 {
    public int viewType = 0;

    public ItemHolder(View itemView) {
        super(itemView);
    }

    public final int position() {
        return getAdapterPosition();
    }
}
