package app.binding;

/**
 * View binding of plan_view. Fields are set one by one after construction. The add button is
 * also read as fab/u, the plan name as title, the empty text as emptyView.
 */
public final class PlanViewBinding {
    public Object root;
    public Object buttonAdd;
    public Object editIcon;
    public Object planName;
    public Object planNameLayout;
    public Object textEmpty;
    public Object timersList;
    public Object fab;
    public Object u;
    public Object title;
    public Object emptyView;
}
