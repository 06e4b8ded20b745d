package app.binding;

/**
 * View binding of plan_view. Fields are set one by one after construction.
 */
public final class PlanViewBinding {
    public Object root;
    public Object buttonAdd;
    public Object editIcon;
    public Object planName;
    public Object planNameLayout;
    public Object textEmpty;
    public Object timersList;
}
