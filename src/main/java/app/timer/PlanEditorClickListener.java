package app.timer;

import android.view.View;

import com.fentaria.multitimer.R;

/**
 * Plan editor clicks: kind 0 (plan name) renames the plan, any other kind (add button) adds a
 * timer to it.
 */
public final class PlanEditorClickListener implements View.OnClickListener {
    public final PlanViewFragment fragment;
    public final int kind;

    public PlanEditorClickListener(PlanViewFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                PlanNameDialog dialog = new PlanNameDialog();
                dialog.titleId = R.string.titleRenamePlan;
                dialog.planName = fragment.plan.name;
                dialog.show(fragment.getParentFragmentManager(), null);
                break;
            }
            default: {
                EditTimerDialog dialog = new EditTimerDialog();
                dialog.titleRes = R.string.titleAddTimer;
                // A new timer starts at zero seconds with no repeat.
                dialog.setTotalSeconds(0);
                dialog.repeatType = 0;
                dialog.show(fragment.getParentFragmentManager(), null);
                break;
            }
        }
    }
}
