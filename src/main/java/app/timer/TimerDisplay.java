/*
 * Renders a value from 0 to 999 in three digit views. Each digit is an LCD drawable or plain text,
 * depending on the digitType preference, and can show its own plus and minus buttons.
 * inflateDigits must run first to fill digitViews, with index 0 for hundreds and 2 for ones.
 * setValue then draws the digits, hides leading ones and wires clicks to DigitClickListener. Those
 * clicks call step, which turns a digit position into a signed change that wraps within the digit
 * and hands it to the listener.
 */
package app.timer;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.Locale;

import androidx.viewbinding.ViewBindings;
import consent.ConsentHolder;

/**
 * This class shows up to three digits and may increment or decrement them up or down with pluses or minuses.
 */
public final class TimerDisplay {

   /**
    * Indexed by 2 minus the digit position, because position 0 in digitViews is the hundreds
    * digit.
    */
   public static final int[] DIGIT_WEIGHTS = {1, 10, 100};
   private static final int DIGIT_TYPE_LCD = 0;
   private static final int DIGIT_TYPE_TEXT = 1;
   // digit state in which all digits and their plus/minus buttons are shown
   private static final int FORCE_DISPLAY_DIGITS = 1;

   public ViewPair binding = null;

   /**
    * Last value drawn by setValue, after clamping; step reads it to find the current digit.
    */
   public int value = 0;
   public final ArrayList<DigitViewHolder> digitViews = new ArrayList<>(3);
   /**
    * May be null; then setValue attaches no click listeners and step returns without doing
    * anything.
    */
   public final DigitChangeListener listener;

   public TimerDisplay(DigitChangeListener listener) {
      this.listener = listener;
   }

   public final void inflateDigits(FrameLayout destination) {
      final LayoutInflater inflater = LayoutInflater.from(destination.getContext());
      final View view = inflater.inflate(R.layout.timer_digits, null, false);
      if (view == null) {
         throw new NullPointerException("rootView");
      }
      final LinearLayout digitsLayout = (LinearLayout) view;
      this.binding = new ViewPair(digitsLayout, 20, digitsLayout);
      // Clears the destination so only the new digit row is shown in it.
      destination.removeAllViews();
      destination.addView((LinearLayout) binding.view);
      // Three digit layouts are added in order, hundreds first. Each must contain lcdDigit, minus,
      // plus and textDigit, or the loop throws.
      for (int i = 0; i < 3; i++) {
         final View digitView = inflater.inflate(R.layout.timer_digit, null, false);
         // missingId advances with each lookup, so the exception names the first view absent from
         // the layout.
         int missingId = R.id.lcdDigit;
         final ImageView lcdDigit = (ImageView) ViewBindings.findChildViewById(digitView, R.id.lcdDigit);
         if (lcdDigit != null) {
            missingId = R.id.minus;
            final ImageView minus = (ImageView) ViewBindings.findChildViewById(digitView, R.id.minus);
            if (minus != null) {
               missingId = R.id.plus;
               final ImageView plus = (ImageView) ViewBindings.findChildViewById(digitView, R.id.plus);
               if (plus != null) {
                  missingId = R.id.textDigit;
                  final TextView textDigit = (TextView) ViewBindings.findChildViewById(digitView, R.id.textDigit);
                  if (textDigit != null) {
                     // The holder's order is relied on below: second is the LCD image, third the
                     // minus, fourth the plus and fifth the text digit.
                     final ConsentHolder holder =
                           new ConsentHolder((LinearLayout) digitView, lcdDigit, minus, plus, textDigit);
                     ((LinearLayout) binding.view).addView((LinearLayout) holder.first);
                     this.digitViews.add(new DigitViewHolder(holder));
                     continue;
                  }
               }
            }
         }
         final String resourceName = digitView.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
   }

   /**
    * Hides the text view and shows the drawable for digit. Values 10 and 11 select two alternative
    * glyphs for a one, and any value outside 1 to 11 shows zero.
    */
   public static void showImageDigit(DigitViewHolder digitVh, int digit, int digitHeight, Integer color,
                                     Resources.Theme theme) {
      ((TextView) digitVh.views.fifth).setVisibility(View.GONE);
      ((ImageView) digitVh.views.second).setVisibility(View.VISIBLE);
      final Context ctx = digitVh.root.getContext();
      int lcdResource;
      switch (digit) {
         case 1:
            lcdResource = R.drawable.ic_lcd_1;
            break;
         case 2:
            lcdResource = R.drawable.ic_lcd_2;
            break;
         case 3:
            lcdResource = R.drawable.ic_lcd_3;
            break;
         case 4:
            lcdResource = R.drawable.ic_lcd_4;
            break;
         case 5:
            lcdResource = R.drawable.ic_lcd_5;
            break;
         case 6:
            lcdResource = R.drawable.ic_lcd_6;
            break;
         case 7:
            lcdResource = R.drawable.ic_lcd_7;
            break;
         case 8:
            lcdResource = R.drawable.ic_lcd_8;
            break;
         case 9:
            lcdResource = R.drawable.ic_lcd_9;
            break;
         case 10:
            lcdResource = R.drawable.ic_lcd_1l;
            break;
         case 11:
            lcdResource = R.drawable.ic_lcd_1t;
            break;
         default:
            lcdResource = R.drawable.ic_lcd_0;
            break;
      }
      final Drawable lcdDrawable = ResourcesCompat.getDrawable(ctx.getResources(), lcdResource, theme);
      final int lcdWidth = lcdDrawable.getIntrinsicWidth();
      final int lcdHeight = lcdDrawable.getIntrinsicHeight();
      ((ImageView) digitVh.views.second).setScaleType(ImageView.ScaleType.FIT_CENTER);
      final ViewGroup.LayoutParams lp = ((ImageView) digitVh.views.second).getLayoutParams();
      // Keeps the drawable's aspect ratio at the requested height. For example, a 40 by 80
      // drawable at height 120 becomes 120 / 80 * 40 = 60 wide.
      lp.width = (int) (((float) digitHeight / (float) lcdHeight) * (float) lcdWidth);
      lp.height = digitHeight;
      ((ImageView) digitVh.views.second).setLayoutParams(lp);
      ((ImageView) digitVh.views.second).setImageDrawable(lcdDrawable);
      // A null color leaves any earlier color filter in place.
      if (color != null) {
         ((ImageView) digitVh.views.second).setColorFilter(color.intValue());
      }
   }

   /**
    * The text size is set in pixels, so digitHeight is used directly as the font size.
    */
   public static void showTextDigit(DigitViewHolder digitVh, int digit, int digitHeight, Integer color) {
      ((ImageView) digitVh.views.second).setVisibility(View.GONE);
      ((TextView) digitVh.views.fifth).setVisibility(View.VISIBLE);
      ((TextView) digitVh.views.fifth).setTextSize(TypedValue.COMPLEX_UNIT_PX, digitHeight);
      ((TextView) digitVh.views.fifth).setText(String.format(Locale.ENGLISH, "%d", digit));
      if (color != null) {
         ((TextView) digitVh.views.fifth).setTextColor(color.intValue());
      }
   }

   public final void setValue(Integer color, Resources.Theme theme, int value, int digitHeight, int digitState) {
      // Out-of-range values are clamped, so -5 draws as 0 and 1200 as 999.
      if (value < 0 || value > 999) {
         value = Math.min(Math.max(value, 0), 999);
      }

      final int digitType = Settings2.prefs.getInt("digitType", DIGIT_TYPE_LCD);

      // Counts the significant digits, for example 42 gives 2; the visibility loop below uses it
      // to hide leading digits.
      final int digitsToDisplay = value > 99 ? 3 : (value < 10 ? 1 : 2);
      if (digitType == DIGIT_TYPE_LCD) {
         final boolean forceDigits = (digitState == FORCE_DISPLAY_DIGITS);
         // Leading digits are only redrawn when they are significant or forced; hidden ones keep
         // their old image.
         if (value > 99 || forceDigits) {
            int hundreds = value / 100;
            // A leading hundreds 1 uses glyph 10 unless the value is 111 or digits are forced, so
            // 150 draws glyph 10 while 111 draws a regular 1.
            if (hundreds == 1 && value != 111 && !forceDigits) {
               hundreds = 10; // alternative glyph for "1" (ic_lcd_1l)
            }
            showImageDigit(digitViews.get(0), hundreds, digitHeight, color, theme);
         }
         if (value > 9 || forceDigits) {
            int tens = value % 100 / 10;
            // The tens 1 gets glyph 10 only when it leads, which means values 10 to 19 other than
            // 11.
            if (tens == 1 && value < 100 && value != 11 && !forceDigits) {
               tens = 10; // alternative glyph for "1" (ic_lcd_1l)
            }
            showImageDigit(digitViews.get(1), tens, digitHeight, color, theme);
         }
         int ones = value % 10;
         // A ones 1 gets glyph 11 except in 1, 11 and 111, so 21 uses glyph 11 but 11 draws two
         // regular ones.
         if (ones == 1 && value != 1 && value != 11 && value != 111 && !forceDigits) {
            ones = 11; // alternative glyph for "1" (ic_lcd_1t)
         }
         showImageDigit(digitViews.get(2), ones, digitHeight, color, theme);
      }
      else if (digitType == DIGIT_TYPE_TEXT) {
         final boolean forceDigits = (digitState == FORCE_DISPLAY_DIGITS);
         if (value > 99 || forceDigits) {
            showTextDigit(digitViews.get(0), (value % 1000) / 100, digitHeight, color);
         }
         if (value > 9 || forceDigits) {
            showTextDigit(digitViews.get(1), (value % 100) / 10, digitHeight, color);
         }
         showTextDigit(digitViews.get(2), value % 10, digitHeight, color);
      }

      final int visibleDigits = digitViews.size();
      for (int i = 0; i < visibleDigits; i++) {
         final DigitViewHolder digitVh = digitViews.get(i);
         // Hides leading views beyond the significant digits. With three views and value 42, 3 - 2
         // = 1 > 0 hides index 0 and shows indices 1 and 2.
         if (digitState != FORCE_DISPLAY_DIGITS && visibleDigits - digitsToDisplay > i) {
            digitVh.root.setVisibility(View.GONE);
         }
         else {
            digitVh.root.setVisibility(View.VISIBLE);
            final View root = digitVh.root;
            final ConsentHolder dvs = digitVh.views;
            if (digitState == FORCE_DISPLAY_DIGITS) {
               ((ImageView) dvs.fourth).setVisibility(View.VISIBLE);
               ((ImageView) dvs.third).setVisibility(View.VISIBLE);
               // Weight is 100, 10 or 1 for positions 0, 1 and 2, and selects the plural form of
               // each button's content description.
               final int weight = DIGIT_WEIGHTS[2 - i];
               ((ImageView) dvs.fourth).setContentDescription(root.getResources()
                     .getQuantityString(R.plurals.contentTimerPlus, weight, weight));
               ((ImageView) dvs.third).setContentDescription(root.getResources()
                     .getQuantityString(R.plurals.contentTimerMinus, weight, weight));
               // Tapping the digit itself steps it up like the plus button; the minus button steps
               // it down.
               if (this.listener != null) {
                  root.setOnClickListener(new DigitClickListener(this, i, 0));
                  ((ImageView) dvs.fourth).setOnClickListener(new DigitClickListener(this, i, 1));
                  ((ImageView) dvs.third).setOnClickListener(new DigitClickListener(this, i, 2));
               }
            }
            else {
               ((ImageView) dvs.fourth).setVisibility(View.GONE);
               ((ImageView) dvs.third).setVisibility(View.GONE);
               // Without forced digits the buttons are hidden and the digit stops taking clicks.
               root.setClickable(false);
            }
         }
      }
      // Stored after clamping, so step works from the value actually drawn.
      this.value = value;
   }

   public final void step(int digitPosition, boolean positive) {
      if (listener == null) {
         return;
      }
      // Turns the view position into a weight index, so position 0, the hundreds, uses weight 100.
      int pos = 2 - digitPosition;
      // Extracts the digit at that weight. For value 472 at position 1 this is 472 % 100 / 10 = 7.
      int digitVal = value % (DIGIT_WEIGHTS[pos] * 10) / DIGIT_WEIGHTS[pos];
      // Steps wrap inside the digit: plus on 9 gives -9 times the weight and minus on 0 gives +9
      // times. For example, plus on the hundreds sends +100 for 472 but -900 for 972.
      final int weight = positive
            ? (digitVal == 9 ? -9 * DIGIT_WEIGHTS[pos] : DIGIT_WEIGHTS[pos])
            : (digitVal == 0 ? 9 * DIGIT_WEIGHTS[pos] : -DIGIT_WEIGHTS[pos]);
      // Only the change is reported and value is left as it is here; the display shows the new
      // value only after setValue is called again.
      listener.onDigitChanged(this, weight);
   }
}
