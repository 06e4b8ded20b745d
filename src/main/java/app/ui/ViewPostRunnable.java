/*
 * Refreshes the scroll indicators for an Actions owner by passing its two views to
 * Actions.updateScrollIndicators.
 */
package app.ui;

import android.view.View;

public final class ViewPostRunnable implements Runnable {
        public final int mode;
        public final Actions owner;
        public final View firstView;
        public final View secondView;

        public ViewPostRunnable(Actions owner, View firstView, View secondView, int mode) {
            this.mode = mode;
            this.owner = owner;
            this.firstView = firstView;
            this.secondView = secondView;
        }

        @Override
        public final void run() {
            // Mode 0 uses the owner's scrollView; every other mode uses its listView.
            switch (this.mode) {
                case 0:
                    Actions.updateScrollIndicators(this.owner.scrollView, this.firstView, this.secondView);
                    break;
                default:
                    Actions.updateScrollIndicators(this.owner.listView, this.firstView, this.secondView);
                    break;
            }
        }
    }
