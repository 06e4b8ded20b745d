package app.state;

import android.os.Parcel;
import android.os.Parcelable;

import app.widget.StateCreator;

/**
 * A saved state that carries the state of its superclass.
 */
public abstract class AbsSavedState implements Parcelable {

    /**
     * An empty state constant, which serves as a stand-in
     * superstate when null is inappropriate.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    /**
     * Creator used by the Parcelable framework to rebuild instances from a Parcel.
     */
    public static final Creator<AbsSavedState> CREATOR = new StateCreator(3);
    public final Parcelable superState;

    /**
     * Creates a state without a superstate.
     */
    public AbsSavedState() {
        // Only for states with no parent; superState stays null and is written as a null
        // parcelable.
        superState = null;
    }

    /**
     * Constructor called by derived classes when creating their states.
     * This is used to pass (and thus save) the parent state up the chain.
     *
     * @param superState The state of the superclass, to be saved with this state.
     * @throws IllegalArgumentException if superState is null
     */
    public AbsSavedState(Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // EMPTY_STATE is stored as null, so writeToParcel writes a null parcelable and the reading
        // constructor turns it back into EMPTY_STATE.
        this.superState = (superState == EMPTY_STATE ? null : superState);
    }

    /**
     * Constructor used when reading from a Parcel. Reads the state of the
     * superclass.
     *
     * @param source The Parcel containing the saved state.
     */
    public AbsSavedState(Parcel source, ClassLoader loader) {
        Parcelable superState = source.readParcelable(loader);
        // A null read becomes EMPTY_STATE, so a restored superState is never null and can be
        // passed to the non-null constructor.
        this.superState = (superState != null ? superState : EMPTY_STATE);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(superState, flags);
    }
}
