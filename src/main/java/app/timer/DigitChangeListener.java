package app.timer;

/**
 * Weights include wrap-around, e.g. -90 when tens roll from 9 to 0.
 */
public interface DigitChangeListener {

   /**
    * Called when a digit on a TimerDisplay instance changes its value.
    *
    * @param timerDisplay   timer digit that has changed.
    * @param changeInWeight weight of the change (e.g. 10 means +10, -10 means -10)
    */
   void onDigitChanged(TimerDisplay timerDisplay, int changeInWeight);
}
