package tasks;

import com.fentaria.multitimer.MainView;
import com.fentaria.multitimer.R;

import app.timer.GridFragment;

/**
 * Kind 13: the main view is ready; its container shows the timers grid (home) when it holds no
 * fragment yet.
 */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object target;

    public RefreshTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        if (kind != 13) return;
        MainView mainView = (MainView) target;
        if (mainView.isAdded() && mainView.getActivity() != null && mainView.getActivity()
                .getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView) == null) {
            MainView.replaceFragment(new GridFragment());
        }
    }
}
