package models;

import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

/**
 * State of the timers grid that outlives its view: multi-select mode and the scroll position.
 * instance is the model of the grid shown last, null once that model is cleared.
 */
public final class MultiTimersViewModel extends ViewModel {
    public static MultiTimersViewModel instance = null;
    public callbacks.Callback callback;
    public int scrollPosition = RecyclerView.NO_POSITION;
    public final State state = new State();

    public static final class State {
        public boolean selectionMode = false;
    }

    @Override
    protected final void onCleared() {
        if (instance == this) instance = null;
    }
}
