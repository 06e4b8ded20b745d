package app.ui2;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewContract;

/**
 * Base class for constraint-layout screens
 */
public abstract class ConstrainedScreen extends ConstraintLayout implements ViewContract {
	public static final int DEFAULT_STATE = 0;

	/**
	 * Protected, so only subclasses construct it; both super arguments are passed as null.
	 */
	protected ConstrainedScreen() {
		super(null, null);
	}
}
