package app.timer;

/**
 * Told by the view-change tracker (ConsentHolder mode 1) when the dialog's controls go from all
 * unchanged to changed (true) or back (false).
 */
public interface ViewChangeListener {
    void onViewsChanged(boolean changed);
}
