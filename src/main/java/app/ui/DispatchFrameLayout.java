/*
 * Frame layout that lets a DelegateContext see key events before normal dispatch, and closes that
 * host's panel 0 when a touch lands outside its bounds.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.ContentFrameLayout;

import app.resources.Accessibility;
import app.theme.ThemedContext;

public final class DispatchFrameLayout extends ContentFrameLayout {
        public final DelegateContext host;

        public DispatchFrameLayout(DelegateContext host, ThemedContext context) {
            super(context, null);
            this.host = host;
        }

        @Override
        public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
            DelegateContext owner = this.host;
            // handleKeyEvent runs first; when it returns true the event counts as consumed and the
            // superclass never sees it.
            return owner.handleKeyEvent(keyEvent) || super.dispatchKeyEvent(keyEvent);
        }

        @Override
        public final boolean onInterceptTouchEvent(MotionEvent motionEvent) {
            // Only events whose action is 0 are tested. With the 5-pixel margin, x = -3 still
            // counts as inside, while x = -6 or getWidth() + 6 closes the panel.
            if (motionEvent.getAction() == 0) {
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                // A touch outside the bounds closes the panel.
                if (x < -5 || y < -5 || x > getWidth() + 5 || y > getHeight() + 5) {
                    DelegateContext owner = this.host;
                    owner.closePanel(owner.getPanel(0), true);
                    // Returning true intercepts the event, so child views don't receive it once
                    // the panel is closed.
                    return true;
                }
            }
            return super.onInterceptTouchEvent(motionEvent);
        }

        @Override // android.view.View
        public final void setBackgroundResource(int i) {
            // Resolves the drawable through Accessibility.getDrawable with this view's context.
            setBackgroundDrawable(Accessibility.getDrawable(getContext(), i));
        }
    }
