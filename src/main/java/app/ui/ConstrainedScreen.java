package app.ui;

import android.content.Context;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.views.ViewContract;

/**
 * Base class for constraint-layout screens
 */
public abstract class ConstrainedScreen extends ConstraintLayout implements ViewContract {
	public static final int DEFAULT_STATE = 0;

	/**
	 * Protected, so only subclasses construct it; the context is passed on with no attributes.
	 */
	protected ConstrainedScreen(Context context) {
		super(context, null);
	}
}
