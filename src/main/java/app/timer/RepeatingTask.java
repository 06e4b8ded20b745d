package app.timer;

import java.util.ArrayList;
import java.util.List;

import app.config.ConfigSync;

/**
 * The app's repeating tasks; kind picks the job.
 * 1: alert-sound loop (ConfigSync.ringtoneLoop): while ringtonePlaying, replays the
 *    ringtone when it has stopped, unless muted, and checks again a second later.
 * 2: ViewVisibilityQueue.task: runs the queued items every 500 ms.
 * 3: timer ticker (Timer.ticker): updates every timer and repeats on Timer.uiHandler; the
 *    cells refresh themselves, and Timer.listeners run only when the list changes (a repeat).
 */
public final class RepeatingTask implements Runnable {
    public final int kind;

    public RepeatingTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                if (ConfigSync.ringtonePlaying) {
                    if (!ConfigSync.soundMuted && ConfigSync.ringtone != null && !ConfigSync.ringtone.isPlaying()) {
                        try {
                            ConfigSync.ringtone.play();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    ConfigSync.handler.postDelayed(this, 1000);
                }
                break;
            case 2: {
                List<Runnable> items;
                synchronized (ViewVisibilityQueue.items) {
                    items = new ArrayList<>(ViewVisibilityQueue.items);
                    ViewVisibilityQueue.items.clear();
                }
                for (Runnable item : items) {
                    item.run();
                }
                ViewVisibilityQueue.handler.postDelayed(this, 500);
                break;
            }
            case 3: {
                // By index: updateRemaining may append a repeat clone to Timer.timers.
                for (int i = 0; i < Timer.timers.size(); i++) {
                    ((Timer) Timer.timers.get(i)).updateRemaining();
                }
                Timer.uiHandler.removeCallbacks(this);
                Timer.uiHandler.postDelayed(this, 250);
                break;
            }
            default:
                break;
        }
    }
}
