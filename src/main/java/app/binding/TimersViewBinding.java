package app.binding;

/**
 * View binding of the timers grid (MultiTimersView): root, the add button, the empty text and the
 * grid.
 */
public final class TimersViewBinding {
    public final Object root;
    public final Object buttonAdd;
    public final Object textEmpty;
    public final Object timersView;
    public final int kind;

    public TimersViewBinding(Object root, Object buttonAdd, Object textEmpty, Object timersView, int kind) {
        this.root = root;
        this.buttonAdd = buttonAdd;
        this.textEmpty = textEmpty;
        this.timersView = timersView;
        this.kind = kind;
    }
}
