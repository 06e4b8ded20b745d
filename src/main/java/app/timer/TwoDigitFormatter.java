/*
 * Formats NumberPicker values with at least two digits, so 5 shows as 05.
 */
package app.timer;

import android.widget.NumberPicker;

import java.util.Locale;

public final class TwoDigitFormatter implements NumberPicker.Formatter {
   @Override
   public final String format(int value) {
      return String.format(Locale.ENGLISH, "%02d", value);
   }
}
