/*
 * Supplies the guide's pages. Each position maps to one string resource in pages, shown in a
 * padded ScrollView that holds a single TextView, so long help text scrolls within its own page.
 */
package app.timer.list;

import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fentaria.multitimer.R;

import app.adapter.TaggedWrapper;

/**
 * Pages of the guide dialog: one help text per page, formatted like the help dialogs.
 */
public final class GuidePagerAdapter extends RecyclerView.Adapter<GuidePagerAdapter.PageHolder> {
    /**
     * The array order is the page order, and the item count is this array's length, so adding a
     * string here adds a page.
     */
    public static final int[] pages = {
        R.string.helpMultiTimer, R.string.helpMultiSelect, R.string.helpSingleTimer,
        R.string.helpManagePresets, R.string.helpManagePlans, R.string.helpEditPlan
    };

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final TextView text;

        public PageHolder(ScrollView view, TextView text) {
            super(view);
            this.text = text;
        }
    }

    @NonNull
    @Override
    public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The page is built in code and fills its parent in both directions.
        ScrollView page = new ScrollView(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        int padding = (int) parent.getResources().getDimension(R.dimen.layoutPadding);
        page.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(parent.getContext());
        page.addView(text);
        return new PageHolder(page, text);
    }

    @Override
    public void onBindViewHolder(@NonNull PageHolder holder, int position) {
        // The text is set on every bind through TaggedWrapper kind 0, so a recycled holder shows
        // the text of its new position.
        new TaggedWrapper(0, holder.text).setFormattedText(pages[position]);
    }

    @Override
    public int getItemCount() {
        return pages.length;
    }
}
