package q1;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.ViewHolder under the name its callers use: a = itemView, c() = adapter position.
 */
public class j1_2 extends RecyclerView.ViewHolder {
    public final View a;

    public j1_2(View itemView) {
        super(itemView);
        this.a = itemView;
    }

    public final int c() {
        return getAdapterPosition();
    }
}
