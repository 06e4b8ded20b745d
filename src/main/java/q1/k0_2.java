package q1;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView.Adapter under the name its callers use: a() = getItemCount, g = onBindViewHolder,
 * h = onCreateViewHolder, i/j = onViewAttachedToWindow/onViewDetachedFromWindow, d() =
 * notifyDataSetChanged; field a = the observers (f = notifyItemRemoved, d = notifyItemChanged).
 */
public abstract class k0_2 extends RecyclerView.Adapter<j1_2> {
    public final Observers a = new Observers();

    public abstract int a();

    public abstract void g(j1_2 holder, int position);

    public abstract j1_2 h(RecyclerView parent, int viewType);

    public void i(j1_2 holder) {
    }

    public void j(j1_2 holder) {
    }

    public final void d() {
        notifyDataSetChanged();
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return a();
    }

    @Override
    public final void onBindViewHolder(@NonNull j1_2 holder, int position) {
        g(holder, position);
    }

    @NonNull
    @Override
    public final j1_2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return h((RecyclerView) parent, viewType);
    }

    @Override
    public final void onViewAttachedToWindow(@NonNull j1_2 holder) {
        i(holder);
    }

    @Override
    public final void onViewDetachedFromWindow(@NonNull j1_2 holder) {
        j(holder);
    }

    public final class Observers {
        public final void f(int position) {
            notifyItemRemoved(position);
        }

        public final void d(int position) {
            notifyItemChanged(position);
        }

        public final void e(int position) {
            notifyItemInserted(position);
        }

        public final void notifyMoved(int from, int to) {
            notifyItemMoved(from, to);
        }
    }
}
