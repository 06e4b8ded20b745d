/*
 * Copies each new NumberPicker value into the owning EditTimerDialog's seconds field and ignores
 * the old value.
 */
package app.timer;

import android.widget.NumberPicker;

public final class PickerValueListener implements NumberPicker.OnValueChangeListener {
   public final EditTimerDialog owner;

   public PickerValueListener(EditTimerDialog owner) {
      this.owner = owner;
   }

   @Override
   public final void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
      owner.seconds = newVal;
   }
}
