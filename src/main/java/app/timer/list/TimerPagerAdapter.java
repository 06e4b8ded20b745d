/*
 * Feeds the single-timer ViewPager2 one page per entry of Timer.timers. Each bind gives the page
 * the timer at its position and a size taken from the pager view. The pending opening mode is used
 * once and then dropped. Attach and detach are passed to the page controller, and the shown page
 * refreshes the fragment's header through pageCallback.
 */
package app.timer.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.fentaria.multitimer.R;

import app.timer.SingleTimerFragment;
import app.timer.Timer;

/**
 * The single-timer pager's adapter over Timer.timers. The page at position opens in mode; after
 * that bind, position is cleared.
 */
public final class TimerPagerAdapter extends RecyclerView.Adapter<TimerViewHolder> {
    public final SingleTimerFragment fragment;
    public int mode;
    public int position;

    public TimerPagerAdapter(SingleTimerFragment fragment, int position, int mode) {
        this.fragment = fragment;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return Timer.timers.size();
    }

    @NonNull
    @Override
    public TimerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_timer, parent, false);
        // Pages must fill the pager.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return new TimerViewHolder(view, fragment);
    }

    @Override
    public void onBindViewHolder(@NonNull TimerViewHolder holder, int position) {
        View pager = (View) fragment.getView();
        // The page is sized to the smaller side of the fragment's view, so the ring fits either
        // way round. The size is 0 if the fragment has no view yet.
        int size = pager == null ? 0 : Math.min(pager.getWidth(), pager.getHeight());
        // Holders are recycled, so the mode is reset to 0 before each bind.
        holder.page.mode = 0;
        if (position == this.position) {
            holder.page.mode = mode;
            // With position set to 3, only the first bind of page 3 gets the stored mode. Binding
            // page 3 again later uses mode 0.
            this.position = -1;
        }
        holder.page.bind(Timer.getTimer(position), size);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull TimerViewHolder holder) {
        holder.page.attach();
        // The current page updates the header and buttons once it is shown.
        View pager = (View) holder.itemView.getParent().getParent();
        if (holder.getAdapterPosition() == ((ViewPager2) pager).getCurrentItem()) {
            fragment.pageCallback.update(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull TimerViewHolder holder) {
        holder.page.detach();
    }

    /**
     * A timer was put back at position.
     */
    public void notifyPageChanged(int position) {
        // This tells the adapter that a page was inserted, so later pages shift up by one.
        notifyItemInserted(position);
    }
}
