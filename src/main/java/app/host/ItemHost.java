package app.host;

/**
 * The holder an ItemListAdapter list is built with (TaggedWrapper kind 12 for a plan's timers,
 * PlanSelectCallback for the plans, AdapterCallback for the presets): owner_ is the screen that
 * shows the list, which the row listeners and DragMoveCallback reach through it.
 */
public abstract class ItemHost {
    public Object owner_;
}
