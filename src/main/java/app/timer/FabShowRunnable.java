/*
 * Makes the add button of the given PlanViewFragment visible when run, whatever kind value it was
 * built with.
 */
package app.timer;

import android.view.View;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class FabShowRunnable implements Runnable {

   public final int kind;
   public final PlanViewFragment fragment;

   public FabShowRunnable(PlanViewFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      // The fragment's binding is read without a null check, so it must still exist when this
      // runs.
      switch (kind) {
         case 0:
            ((ExtendedFloatingActionButton) fragment.binding.buttonAdd).setVisibility(View.VISIBLE);
            return;
         default:
            ((ExtendedFloatingActionButton) fragment.binding.buttonAdd).setVisibility(View.VISIBLE);
            return;
      }
   }
}
