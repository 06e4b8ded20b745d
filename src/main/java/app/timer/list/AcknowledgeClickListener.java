/*
 * Handles a click on a timer in the single-timer screen, where onClick picks the path by type_: 0
 * acknowledges the timer and any other value ends name editing. Both paths first read the static
 * SingleTimerFragment.binding, and the click does nothing when it is null. If the name field in
 * the EditNameHeader has focus, the click only ends editing. Otherwise a timer with status 2 is
 * reset, and may be deleted. A timer with any other status, or the edit-name path, switches the
 * mode of the holder's progress controller.
 */
package app.timer.list;

import android.view.View;

import app.timer.ViewPair;

import app.adapter.TaggedWrapper;
import app.timer.BaseTimerActivity;
import app.timer.EditNameHeader;
import app.timer.Settings2;
import app.timer.SingleTimerFragment;
import app.timer.Timer;
import app.timer.TimerProgressController;

public final class AcknowledgeClickListener implements View.OnClickListener
{
    public AcknowledgeClickListener(TimerViewHolder holder, TaggedWrapper host, int type)
    {
        holder_ = holder;
        host_ = host;
        type_ = type;
    }


    @Override
    public void onClick(View v)
    {
        switch (type_)
        {
        case 0:
            singleTimerAcknowledge(); break;

        default:
            singleTimerEditNameAcknowledge(); break;
        }
    }


    public void singleTimerAcknowledge()
    {
        // host_.value must hold the SingleTimerFragment, or this cast fails.
        SingleTimerFragment list = (SingleTimerFragment)host_.value;
        ViewPair viewBindings = SingleTimerFragment.binding;

        if (viewBindings != null)
        {
            if (((EditNameHeader)viewBindings.view).getEditText().hasFocus())
            {
                SingleTimerFragment.endEditing(holder_);
            }
            else
            {
                TimerProgressController progress = holder_.page;
                final Timer timer = progress.timer;

                //  Acknowledge a finished timer.
                if (timer.status == 2)
                {
                    // The reset runs before the deleteOnAcknowledge check, so the timer is reset
                    // even when its item is then deleted.
                    timer.reset();

                    // The preference defaults to false, so the item is kept unless the setting was
                    // turned on.
                    if (Settings2.prefs.getBoolean("deleteOnAcknowledge", false))
                    {
                        list.deleteTimer(holder_, false);
                    }

                    BaseTimerActivity.maybeShowAd(16);

                    if (progress != null)
                    {
                        progress.refresh();
                        list.updateActionButton(holder_);

                        // Status is read again after refresh, and mode goes back to 0 only if the
                        // timer still reports 2.
                        if (progress.timer.status == 2)
                        {
                            progress.setMode(0);
                        }
                    }
                }
                else
                {
                    // A timer whose status is not 2 moves from mode 0 to mode 1. In any other mode
                    // the click changes nothing.
                    if (progress.mode == 0)
                    {
                        progress.setMode(1);
                    }
                }
            }
        }
    }


    public void singleTimerEditNameAcknowledge()
    {
        ViewPair viewBindings = SingleTimerFragment.binding;
        if (viewBindings != null)
        {
            boolean textEditing = ((EditNameHeader)viewBindings.view).getEditText().hasFocus();
            if (textEditing)
            {
                SingleTimerFragment.endEditing(holder_);
            }
            else
            {
                // With the name field not focused, this path always puts the page back in mode 0.
                holder_.page.setMode(0);
            }
        }
    }


    public final TimerViewHolder holder_;
    public final TaggedWrapper host_;
    /**
     * 0 selects the acknowledge path; every other value selects the edit-name path.
     */
    public final int type_;
}
