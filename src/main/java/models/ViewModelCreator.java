/*
 * Factory that builds a fresh MultiTimersViewModel on each create call, whatever class is asked
 * for.
 */
package models;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Kind 2: creates the MultiTimersViewModel.
 */
public final class ViewModelCreator implements ViewModelProvider.Factory {
    public final int kind;

    public ViewModelCreator(int kind) {
        this.kind = kind;
    }

    @NonNull
    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // cast throws ClassCastException when modelClass is neither MultiTimersViewModel nor a
        // supertype of it.
        return modelClass.cast(new MultiTimersViewModel());
    }
}
