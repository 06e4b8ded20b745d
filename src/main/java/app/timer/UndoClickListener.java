/*
 * Serves several screens through one click handler, chosen by kind. Kind 0 applies a pick from
 * ColorPickerDialog. Kinds 1, 2 and 3 undo the deletion of a plan's timer record, a plan or a
 * preset by clearing its deleted flag, reinserting it at its old position and updating the empty
 * label. Any other kind puts a Timer back into the single-timer pager.
 */
package app.timer;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.app.AlertDialog;
import app.util.ColorUtils;
import app.timer.list.TimerPagerAdapter;
import binding.LayoutBinding;

public final class UndoClickListener implements View.OnClickListener {
    /**
     * The color constructor fixes this at 0. The four-argument constructor needs a nonzero kind
     * whose owner and payload types match the branch in onClick.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;
    /**
     * A color index for kind 0. For every other kind, it is the list or pager position to restore
     * to.
     */
    public final int index;

    public UndoClickListener(ScreenFragment fragment, Object payload, int restoredIndex,
            int kind) {
        this.kind = kind;
        this.owner = fragment;
        this.payload = payload;
        this.index = restoredIndex;
    }

    public UndoClickListener(ColorPickerDialog picker, int colorIndex, AlertDialog dialog) {
        this.kind = 0;
        this.owner = picker;
        this.index = colorIndex;
        this.payload = dialog;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0 -> {
                ColorPickerDialog target = (ColorPickerDialog) owner;
                AlertDialog dialogRef = (AlertDialog) payload;
                FourSlotHolder binding = target.binding;
                ((ColorSource) binding.first).setColor(index);

                ImageView boxView = (ImageView) binding.second;
                Integer[] colorRef = (Integer[]) binding.third;
                int colorValue = ((ColorSource) binding.first).getColor();
                colorRef[0] = colorValue;

                Resources.Theme theme = (Resources.Theme) binding.fourth;
                // Tints the caller's swatch the same way the picker tints its own swatches.
                int processedColor = ColorUtils.resolveColor(boxView.getContext(), colorValue, theme);
                boxView.setColorFilter(ColorUtils.colorFilter(processedColor));
                dialogRef.dismiss();

            }
            case 1 -> {
                var fragment = (PlanViewFragment) owner;
                var timer = (TimerRecord) payload;
                int position = this.index;
                timer.setDeleted(false);
                // The position must lie between 0 and the current size. For example, an item
                // removed at index 2 from [a, b, c] goes back at index 2 of [a, b], which is the
                // end of the list.
                fragment.timers.add(position, timer);
                fragment.adapter.notifyItemInserted(position);
                TextView label = (TextView) fragment.binding.textEmpty;
                // After the insert the list is never empty, so this always hides the label.
                int visibility = fragment.timers.isEmpty() ? View.VISIBLE : View.GONE;
                label.setVisibility(visibility);
            }
            case 2 -> {
                var fragment = (PlansFragment) owner;
                var plan = (Plan) payload;
                int position = this.index;
                plan.setDeleted(false);
                fragment.plans.add(position, plan);
                fragment.adapter.notifyItemInserted(position);
                View label = fragment.binding.textEmpty;
                int visibility = fragment.plans.isEmpty() ? View.VISIBLE : View.GONE;
                label.setVisibility(visibility);
            } case 3 -> {
                var fragment = (PresetsFragment) owner;
                var preset = (Preset) payload;
                int position = this.index;
                preset.setDeleted(false);
                fragment.presets.add(position, preset);
                fragment.adapter.notifyItemInserted(position);
                View label = fragment.binding.textEmpty;
                int visibility = fragment.presets.isEmpty() ? View.VISIBLE : View.GONE;
                label.setVisibility(visibility);
            } default -> {
                var fragment = (SingleTimerFragment) owner;
                var timer = (Timer) payload;
                int position = this.index;
                // Reads the static SingleTimerFragment.binding, which must be set. The page switch
                // is posted so that it runs after the adapter has taken its new mode, position and
                // change notice.
                Timer.insert(timer, position);
                ViewPager2 pager = (ViewPager2) ((LayoutBinding) SingleTimerFragment.binding.content).pager;
                var adapter = (TimerPagerAdapter) pager.getAdapter();
                adapter.mode = fragment.restoredMode;
                adapter.position = position;
                adapter.notifyPageChanged(position);
                PageSwitcher switcher = new PageSwitcher(position);
                pager.post(switcher);
            }
        }
    }
}
