/*
 * Joins completion and failure callbacks into one listener type.
 */
package app.core;

import app.base.OnFailureListener;

public interface ConfigListener extends OnCompleteListener, OnFailureListener {}
