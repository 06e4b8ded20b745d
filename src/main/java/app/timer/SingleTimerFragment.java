/*
 * createView builds the shared static ViewPair, holding the layout's LayoutBinding and an
 * EditNameHeader, and onDestroyView clears it again. onViewCreated restores the page position and
 * mode, sets tooltips, registers layout and page-change callbacks and may post the preset dialog,
 * and onActivityReady installs the header as the toolbar. The static beginEditing and endEditing
 * switch between name editing and swiping, and the instance methods refresh the action and repeat
 * buttons, delete timers with an undo snackbar and show a repeat hint, all going through the same
 * static binding.
 */
package app.timer;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.appcompat.widget.TooltipCompat;
import app.timer.list.TimerViewHolder;
import app.binding.HeaderBinding;
import binding.LayoutBinding;
import listeners.LayoutChangeHandler;
import logging.AppLog;
import com.google.android.material.snackbar.Snackbar;
import pager.PageChangeCallback;
import androidx.viewbinding.ViewBindings;

import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

/**
 * Shows one timer per page in a ViewPager2 under an editable name header. The static binding is
 * non-null only between createView() and onDestroyView, so every helper that reads it returns
 * early outside that window.
 */
public class SingleTimerFragment extends ScreenFragment {

    private static final String TAG = "SingleTimerView";

    /**
     * This is static so the static edit helpers can reach the views without an instance. Only one
     * fragment's views can be reached at a time, and the next createView() call replaces it.
     */
    public static ViewPair binding;

    /**
     * Registered on the pager in onViewCreated and unregistered in onDestroyView; deleteTimer also
     * tells it about removed pages.
     */
    public PageChangeCallback pageCallback = null;
    /**
     * -1 means there is no position to restore; onViewCreated resets out-of-range values to -1.
     */
    public int restoredPosition = -1;
    /**
     * Page mode to restore; the constructor sets 1 when presets are to be offered, and a saved
     * state overwrites it.
     */
    public int restoredMode = 0;
    /**
     * Used up in onViewCreated, so this instance offers the preset dialog only once; the
     * no-argument constructor leaves it false.
     */
    public boolean showPresetsPending = false;
    /**
     * Holds the repeat snackbar, or the undo snackbar shown while timers remain, so onDestroyView
     * can dismiss it.
     */
    public Snackbar snackbar = null;

    /**
     * Creates a fragment for managing a timer.
     */
    public SingleTimerFragment() {
    }

    /**
     * Creates a fragment for managing a timer.
     * @param position Position of the timer being viewed.
     * @param showPresets True if preset selection dialog should be shown.
     */
    public SingleTimerFragment(int position, boolean showPresets) {
        super();
        this.restoredPosition = position;
        // Mode 1 goes together with the preset dialog; otherwise the page starts in mode 0.
        this.restoredMode = showPresets ? 1 : 0;
        this.showPresetsPending = showPresets;
    }

    /**
     * Switches the header to editing mode.
     * @param holder The ViewHolder for the currently visible page.
     */
    public static void beginEditing(TimerViewHolder holder) {
        if (binding == null) return;
        // Disable swiping during edit
        holder.page.setMode(0);
        ((EditNameHeader) binding.view).updateNavigationIcon(true);
        ((ViewPager2) ((LayoutBinding) binding.content).pager).setUserInputEnabled(false);

        // Restoring the header's original background makes the name field look editable again;
        // endEditing removes it with setBackground(null).
        EditNameHeader header = (EditNameHeader) binding.view;
        HeaderBinding nameBinding = header.binding;
        ((EditText) nameBinding.editName).setBackground(header.originalBackground);
        ((EditText) nameBinding.editName).setFocusable(true);
        ((EditText) nameBinding.editName).setFocusableInTouchMode(true);
        ((EditText) nameBinding.editName).requestFocus();
        ((EditNameHeader) binding.view).getEditText().setOnClickListener(null);

        var currentTimer = holder.page.timer;
        EditText editText = ((EditNameHeader) binding.view).getEditText();
        // The field is refilled from the timer's assigned name each time editing starts, so
        // earlier unsaved text is discarded.
        editText.setText(currentTimer.assignedName);

        var imm = (InputMethodManager) BaseTimerActivity.current.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard because focus was requested from code rather than by
        // the user touching the field.
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);

        // The focus listener is attached last, after focus has already been requested, and is
        // given the field, the timer and the input manager.
        editText.setOnFocusChangeListener(new FocusHandler(editText, currentTimer, imm));
    }

    /**
     * Ends editing and restores view mode.
     * @param holder The ViewHolder for the currently visible page.
     */
    public static void endEditing(TimerViewHolder holder) {
        if (binding == null) return;
        ((EditNameHeader) binding.view).updateNavigationIcon(false);
        ((ViewPager2) ((LayoutBinding) binding.content).pager).setUserInputEnabled(true);

        // Undoes beginEditing's changes to the field: clears the background, drops focusability
        // and puts back a click listener, which beginEditing had removed; page mode is left alone
        // here.
        HeaderBinding nameBinding = ((EditNameHeader) binding.view).binding;
        ((EditText) nameBinding.editName).setBackground(null);
        ((EditText) nameBinding.editName).setFocusable(false);
        ((EditNameHeader) binding.view).getEditText().setOnClickListener(new EditNameClickListener(holder, 0));
    }

    /**
     * Retrieves the current page of the timer viewpager
     * @return View holder for the current page
     */
    public static TimerViewHolder getCurrentTimer() {
        if (binding == null) return null;
        // ViewPager2 keeps its pages in an internal RecyclerView that is its first child, so the
        // holder for the current item is looked up there; it is null while that page isn't laid
        // out.
        var firstChild = ((ViewPager2) ((LayoutBinding) binding.content).pager).getChildAt(0);
        if (firstChild == null) return null;
        var recycler = (RecyclerView) firstChild;
        return (TimerViewHolder) recycler.findViewHolderForAdapterPosition(((ViewPager2) ((LayoutBinding) binding.content).pager).getCurrentItem());
    }

    /**
     * Stores the position and mode of the visible timer.
     */
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        AppLog.log(TAG, "onSavedInstanceState");
        if (binding == null) {
            return;
        }
        // Without a binding nothing is saved at all.
        savedInstanceState.putInt("position", ((ViewPager2) ((LayoutBinding) binding.content).pager).getCurrentItem());
        var currentHolder = getCurrentTimer();
        // Mode is written only when a holder exists; if it is missing, onViewCreated reads the key
        // as 0.
        if (currentHolder != null) {
            savedInstanceState.putInt("mode", currentHolder.page.mode);
        }
    }

    /**
     * Inflates the view and binds the pager, action button and repeat button.
     */
    @Override
    public final View createView(LayoutInflater inflater, ViewGroup inflatedRoot) {
        AppLog.log(TAG, "onCreateView");
        ViewPair newBinding = binding = new ViewPair(14, null);
        View view = inflater.inflate(R.layout.single_timer_view, inflatedRoot, false);
        // missingId is advanced before each lookup so the exception at the end names the first
        // missing view.
        int missingId = R.id.buttonAction;
        FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.buttonAction);
        if (actionButton != null) {
            missingId = R.id.buttonRepeat;
            ImageView repeatButton = (ImageView) ViewBindings.findChildViewById(view, R.id.buttonRepeat);
            if (repeatButton != null) {
                missingId = R.id.pager;
                ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(view, R.id.pager);
                if (pager != null) {
                    FrameLayout root = (FrameLayout) view;
                    // The LayoutBinding gets kind 15, so both switches below take the default
                    // branch; both branches yield the same root either way.
                    newBinding.content = new LayoutBinding(root, actionButton, repeatButton, pager, 15);
                    LayoutBinding views = (LayoutBinding) binding.content;
                    View rootView;
                    switch (views.kind) {
                        case 14:
                            rootView = (FrameLayout) views.root;
                            break;
                        default:
                            rootView = (FrameLayout) views.root;
                            break;
                    }
                    Context context = rootView.getContext();
                    // The header is built with the root's context and a TimerClickHandler bound to
                    // this fragment, and stored as binding.view for the static helpers.
                    binding.view = new EditNameHeader(context, new TimerClickHandler(12, this));
                    LayoutBinding returnedViews = (LayoutBinding) binding.content;
                    FrameLayout returnedRoot;
                    switch (returnedViews.kind) {
                        case 14:
                            returnedRoot = (FrameLayout) returnedViews.root;
                            break;
                        default:
                            returnedRoot = (FrameLayout) returnedViews.root;
                            break;
                    }
                    return returnedRoot;
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        String missingName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log(TAG, "onViewCreated");
        if (binding == null) {
            return;
        }
        // A saved state overrides the constructor values; keys that were not saved read as 0.
        if (savedInstanceState != null) {
            restoredMode = savedInstanceState.getInt("mode");
            restoredPosition = savedInstanceState.getInt("position");
        }
        // The valid range is -1 to size minus 1. Example: with 3 timers a position of 3 or -2
        // becomes -1.
        if (restoredPosition < -1 || restoredPosition >= Timer.timers.size()) {
            restoredPosition = -1;
        }

        BaseTimerActivity.maybeShowAd(64);

        TooltipCompat.setTooltipText((ImageView) ((LayoutBinding) binding.content).buttonRepeat,
                ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).getContentDescription());
        TooltipCompat.setTooltipText((FloatingActionButton) ((LayoutBinding) binding.content).buttonAction,
                ((FloatingActionButton) ((LayoutBinding) binding.content).buttonAction).getContentDescription());

        ((ViewPager2) ((LayoutBinding) binding.content).pager).addOnLayoutChangeListener(new LayoutChangeHandler(2, this));
        pageCallback = new PageChangeCallback(this);
        ((ViewPager2) ((LayoutBinding) binding.content).pager).registerOnPageChangeCallback(pageCallback);
        if (showPresetsPending) {
            // The dialog is shown unless the showPresets preference is false (it defaults to
            // true); posting it runs it on the view's message queue after this callback returns.
            if (Settings2.prefs.getBoolean("showPresets", true))
                requireView().post(new DeferredAction(0, this, true));
            // Cleared whether or not the dialog was shown, so a later onViewCreated on this
            // instance won't offer it again.
            showPresetsPending = false;

            BaseTimerActivity.maybeShowAd(128);
        }
    }

    @Override
    public final boolean handleBack() {
        // getCurrentTimer already returns null without a binding, so it can be called before the
        // check.
        TimerViewHolder holder = getCurrentTimer();
        if (binding == null || holder == null) return false;
        // Back first ends name editing, then returns a page in mode 1 to mode 0; only when neither
        // applies is false returned so the caller handles it.
        if (((EditNameHeader) binding.view).getEditText().hasFocus()) {
            endEditing(holder);
            return true;
        } else if (holder.page.mode == 1) {
            holder.page.setMode(0);
            return true;
        } else return false;
    }

    @Override
    public final void onActivityReady(BaseTimerActivity activity) {
        if (binding == null) {
            return;
        }
        ((EditNameHeader) binding.view).addHelpItem(R.string.helpSingleTimer);
        activity.setToolbar((EditNameHeader) binding.view);

        // The flag defaults to false, so the help shows on first use; storing true right after
        // means it shows automatically only once.
        if (!Settings2.prefs.getBoolean("hintSingleTimer", false)) {
            ((EditNameHeader) binding.view).showHelp();
            var editor = Settings2.prefs.edit();
            editor.putBoolean("hintSingleTimer", true);
            editor.apply();
        }
    }

    /**
     * Removes the currently visible timer and refreshes the screen.
     * @param holder The ViewHolder for the currently visible page.
     * @param showUndo Set to false to disable the "undo delete" snackbar.
     */
    public final void deleteTimer(TimerViewHolder holder, boolean showUndo) {
        // Read before the binding check; it is used only when the last timer is deleted.
        var activity = BaseTimerActivity.current;
        if (binding == null || ((ViewPager2) ((LayoutBinding) binding.content).pager).getAdapter() == null) {
            return;
        }
        // Page mode and name editing are reset first, which also turns pager swiping back on.
        holder.page.setMode(0);
        endEditing(holder);
        // The position is read before delete() so notifyItemRemoved and the undo listener get the
        // index the timer had.
        var position = ((ViewPager2) ((LayoutBinding) binding.content).pager).getCurrentItem();
        var timer = holder.page.timer;
        timer.delete();
        // When no timers remain, a back press is dispatched instead of updating the pager.
        if (Timer.timers.size() == 0) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            ((ViewPager2) ((LayoutBinding) binding.content).pager).getAdapter().notifyItemRemoved(position);
            pageCallback.onPageRemoved(position);
        }

        if (showUndo) {
            // With no timers left, the undo action uses a DigitClickListener, which is not given
            // this fragment; otherwise an UndoClickListener receives the fragment along with the
            // timer and position.
            if (Timer.timers.size() == 0) {
                // Kept in a local rather than the snackbar field.
                var snackbar = Snackbar.make((ViewPager2) ((LayoutBinding) binding.content).pager, R.string.labelTimerDeleted, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.buttonUndo, new DigitClickListener(timer, position, 3));
                snackbar.show();
            } else {
                snackbar = Snackbar.make((ViewPager2) ((LayoutBinding) binding.content).pager, R.string.labelTimerDeleted, Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.buttonUndo, new UndoClickListener(this, timer, position, 4));
                snackbar.show();
            }
        }
    }

    /**
     * Updates the action button with the correct icon depending on whether the current timer is
     * running.
     * @param holder The ViewHolder for the currently visible page.
     */
    public final void updateActionButton(TimerViewHolder holder) {
        if (binding == null) return;
        ((FloatingActionButton) ((LayoutBinding) binding.content).buttonAction).setImageResource(
            holder.page.timer.status != 1
            ? R.drawable.ic_icon_start
            : R.drawable.ic_icon_stop
        );
        ((FloatingActionButton) ((LayoutBinding) binding.content).buttonAction).setOnClickListener(new ButtonClickHandler(this, holder, 1));
    }

    /**
     * Updates the repeat button with the icon for the timer's repeat mode. The button is hidden
     * for timers of type 1.
     * @param holder The view holder containing the timer and views to be updated.
     */
    public final void updateRepeatButton(TimerViewHolder holder) {
        if (binding == null) return;
        Timer timer = holder.page.timer;
        // Type 1 hides the button with GONE, so no space is kept; other types show it with the
        // icon for repeat 1, repeat 2, or the none icon for any other value.
        if (timer.type == 1) {
            ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setVisibility(View.GONE);
        } else {
            ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setVisibility(View.VISIBLE);
            ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setOnClickListener(new ButtonClickHandler(this, holder, 0));
            switch (timer.repeat) {
                case 1:
                    ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setImageResource(R.drawable.ic_icon_repeat_one);
                    break;
                case 2:
                    ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setImageResource(R.drawable.ic_icon_repeat_many);
                    break;
                default:
                    ((ImageView) ((LayoutBinding) binding.content).buttonRepeat).setImageResource(R.drawable.ic_icon_repeat_none);
                    break;
            }
        }
    }

    /**
     * Shows a Snackbar with a message informing that repeating a timer will reset it.
     * @param holder The view holder with the current timer.
     */
    public final void showRepeatSnackbar(TimerViewHolder holder) {
        if (binding == null) return;
        // startCounter is treated as milliseconds and cut to whole seconds; under 1000 gives 0 and
        // no snackbar. Example: 90500 becomes 90 seconds.
        long trigger = holder.page.timer.startCounter;
        long seconds = trigger / 1000;
        if (seconds > 0) {
            var time = Timer.formatDuration(seconds);
            var message = requireContext().getString(R.string.repeatTimerSnackbar, time);
            // Stored in the field so onDestroyView can dismiss it.
            snackbar = Snackbar.make((ViewPager2) ((LayoutBinding) binding.content).pager, message, Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        AppLog.log(TAG, "onDestroyView");
        // The current page is released before binding is cleared, because getCurrentTimer needs
        // the binding to find it.
        TimerViewHolder holder = getCurrentTimer();
        if (holder != null) holder.page.release();
        if (pageCallback != null && binding != null) {
            ((ViewPager2) ((LayoutBinding) binding.content).pager).unregisterOnPageChangeCallback(pageCallback);
        }
        if (snackbar != null) {
            if (snackbar.isShown())
                snackbar.dismiss();
            snackbar = null;
        }
        binding = null;
    }

    /**
     * A standalone dialog with only an OK button, whose null listener means a tap just dismisses
     * it.
     */
    public static class NoPresetsDialogFragment extends DialogFragment {
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            var builder = new AlertDialog.Builder(requireContext());
            builder.setTitle(R.string.titleNoPresets);
            builder.setMessage(R.string.noPresetsPrompt);
            builder.setNegativeButton(R.string.buttonOk, null);
            return builder.create();
        }
    }
}
