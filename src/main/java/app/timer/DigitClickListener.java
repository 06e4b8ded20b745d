/*
 * Routes a click to one of two actions chosen by kind. Kinds 0 and 1 step a TimerDisplay digit up
 * and kind 2 steps it down. Any other kind passes a Timer and the index to Timer.insert, then runs
 * each Runnable in Timer.listeners.
 */
package app.timer;

import android.view.View;


import java.util.Iterator;

public final class DigitClickListener implements View.OnClickListener {
   public final int kind;

   public final Object target;

   public final int index;

   public DigitClickListener(Object target, int index, int kind) {
      this.kind = kind;
      this.target = target;
      this.index = index;
   }

   @Override // android.view.View.OnClickListener
   public final void onClick(View view) {
      switch (kind) {
         case 0:
            ((TimerDisplay) target).step(index, true);
            return;
         case 1:
            ((TimerDisplay) target).step(index, true);
            return;
         case 2:
            ((TimerDisplay) target).step(index, false);
            return;
         default:
            // For this branch target must be a Timer, otherwise the cast throws
            // ClassCastException.
            Timer timer = (Timer) target;
            Timer.insert(timer, index);
            Iterator it = Timer.listeners.iterator();
            while (it.hasNext()) {
               ((Runnable) it.next()).run();
            }
            return;
      }
   }
}
