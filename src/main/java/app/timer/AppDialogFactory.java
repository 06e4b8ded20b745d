/*
 * Builds one of three alert dialogs for a queued dialog entry, chosen by type. Type 0 inflates the
 * plan picker, with a checkbox and a list of Plan.getAll() rows fed through SavedPlanQuery and
 * SimpleListAdapter. Type 1 shows the reinstateSavedTimers message with Yes and No buttons. Any
 * other type shows the stored text under the what's-new title. Every branch builds on
 * BaseTimerActivity.current, so an activity must be current when createDialog runs.
 */
package app.timer;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.DialogQueueItem;
import app.config.TitleDialogBuilder;
import app.timer.list.SimpleListAdapter;
import app.ui.AdEnvironment;
import androidx.viewbinding.ViewBindings;
import com.fentaria.multitimer.R;
import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

public final class AppDialogFactory extends DialogQueueItem
{
    /**
     * The grid constructor stores a GridFragment here and the other constructor stores a String.
     * Only the default branch reads it, and it reads it as a String.
     */
    public final Object payload;
    public final int type;
    public static final int DEFAULT_TYPE = 0;

    public AppDialogFactory(final GridFragment grid, final int type) {
        super();
        this.type = type;
        payload = grid;
    }

    public AppDialogFactory(String releaseNotes)
    {
        super();
        // Type 2 matches neither case 0 nor case 1, so createDialog takes the default branch,
        // which reads the notes back from payload.
        this.type = 2;
        this.payload = releaseNotes;
    }

    @Override
    public final AlertDialog createDialog() {
        switch(this.type)
        {
            case 0:
            {
                final Activity current = BaseTimerActivity.current;
                final View inflate = current.getLayoutInflater().inflate(R.layout.select_plan, null, false);
                // id tracks the view looked up last, so the exception below names the lookup that
                // failed: checkDeleteTimers if the checkbox is absent, or plans if only the list
                // is absent.
                int id = R.id.checkDeleteTimers;
                final CheckBox checkBox = (CheckBox)ViewBindings.findChildViewById(inflate, R.id.checkDeleteTimers);
                if (checkBox != null) {
                    id = R.id.plans;
                    final RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(inflate, R.id.plans);
                    if (recyclerView != null) {
                        final LinearLayout layout = (LinearLayout)inflate;
                        final AdEnvironment binding = new AdEnvironment(layout, checkBox, recyclerView, 17, 0);
                        TitleDialogBuilder dialog = new TitleDialogBuilder(current);
                        dialog.titleView.setText(R.string.titleSelectPlan);
                        dialog.setView(layout);
                        // The dialog must exist before SavedPlanQuery is built, because the query
                        // receives it.
                        AlertDialog dialog2 = dialog.create();
                        ((CheckBox)binding.toggle).setChecked(false);
                        ((RecyclerView) binding.target).setLayoutManager(new LinearLayoutManager(current));
                        ((RecyclerView) binding.target).setHasFixedSize(true);
                        // The same list object goes to both the query and the adapter.
                        final ArrayList plans = Plan.getAll();
                        final SavedPlanQuery query = new SavedPlanQuery(this, plans, binding, dialog2);
                        SimpleListAdapter adapter = new SimpleListAdapter(plans, query, 0);
                        ((RecyclerView) binding.target).setAdapter(adapter);
                        return dialog2;
                    }
                }
                // Reached only when one of the two required views is missing from the inflated
                // layout.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
            }
            case 1:
            {
                final BaseTimerActivity activity = BaseTimerActivity.current;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.app_name);
                builder.setMessage(R.string.reinstateSavedTimers);
                // Both buttons use the same listener class, and modes 0 and 1 tell the Yes and No
                // choices apart.
                builder.setPositiveButton(R.string.buttonYes, new ReloadClickListener(this, 0));
                builder.setNegativeButton(R.string.buttonNo, new ReloadClickListener(this, 1));
                return builder.create();
            }
            default:
            {
                BaseTimerActivity activity = BaseTimerActivity.current;
                final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle(R.string.titleWhatsNew);
                String payload = (String)this.payload;
                builder.setMessage(payload);
                // With a null listener the OK button only dismisses the dialog.
                builder.setPositiveButton(R.string.buttonOk, null);
                return builder.create();
            }
        }
    }
}
