package app.timer;

import android.widget.LinearLayout;

import consent.ConsentHolder;

/**
 * Used by TimerDisplay to hold the view of a digit.
 */
public final class DigitViewHolder {

   public final LinearLayout root;
   public final ConsentHolder views;

   public DigitViewHolder(ConsentHolder views) {
      // root is the holder's state view, which must be a LinearLayout.
      this.root = (LinearLayout) views.first;
      this.views = views;
   }
}
