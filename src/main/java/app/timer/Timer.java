/*
 * Keeps every timer in the shared static list timers. Each Timer tracks a countdown or count-up
 * from a millisecond counter plus the wall-clock time it was last started. start, pause and reset
 * move a timer between stopped, running and expired, and each ends with updateRemaining, which
 * recomputes the whole-second value and is where a running countdown becomes expired. Expiry
 * raises the shared alertingCount through alertExpired; leaving the expired state lowers it, and
 * the ringtone stops when the count returns to zero. saveAll writes the list to the Timer table in
 * list order, and the Cursor constructor reads one row back.
 */
package app.timer;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import app.config.ConfigSync;
import app.config.DbCloseable;

import com.fentaria.multitimer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public final class Timer {

	// -1 until first started, then 0 counts down and 1 counts up
	public int type;
	public String assignedName;
	public String defaultName;
	/**
	 * Milliseconds as of startTime: the time left for a countdown, or the time already counted for
	 * a count-up. While running, the live value is derived in updateRemaining.
	 */
	public long counter;
	/**
	 * The counter value when the timer was created or first started. cloneForRepeat uses it to
	 * restart a copy at full length.
	 */
	public long startCounter;
	public long startTime;
	// 0 stopped, 1 running, 2 expired
	public int status;
	// 1 repeats once, 2 keeps repeating
	public int repeat;
	/**
	 * Whole seconds derived by updateRemaining. It is not among the columns bindTo writes, so it
	 * is recomputed after loading.
	 */
	public int remainingSeconds;
	// Marked in the multi-select grid.
	public boolean selected;

	public static final List timers = Collections.synchronizedList(new ArrayList());

	public static Handler uiHandler = null;
	public static RepeatingTask ticker = null;
	/**
	 * Number of timers currently expired. alertExpired increments it, and delete, reset and pause
	 * decrement it when a timer leaves status 2.
	 */
	public static int alertingCount = 0;
	public static final List pendingTimers = Collections.synchronizedList(new LinkedList());
	/**
	 * Runnables that are run after cloneForRepeat adds a copy.
	 */
	public static final List listeners = Collections.synchronizedList(new LinkedList());
	public static String defaultPrefix;

	/**
	 * Reads one Timer row. A missing column throws inside the try, which leaves that field and the
	 * ones read after it at their defaults. A restored expired timer is counted again in
	 * alertingCount.
	 */
	public Timer(Cursor cursor) {
		try {
			type = cursor.getInt(cursor.getColumnIndexOrThrow("type"));
			assignedName = cursor.getString(cursor.getColumnIndexOrThrow("assignedName"));
			defaultName = cursor.getString(cursor.getColumnIndexOrThrow("defaultName"));
			counter = cursor.getLong(cursor.getColumnIndexOrThrow("counter"));
			startTime = cursor.getLong(cursor.getColumnIndexOrThrow("startTime"));
			status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
			repeat = cursor.getInt(cursor.getColumnIndexOrThrow("repeat"));
			startCounter = cursor.getLong(cursor.getColumnIndexOrThrow("startCounter"));
		} catch (Exception e) {}

		if (status == 2) {
			Timer.alertExpired();
		}

		updateRemaining();
	}

	public Timer() {}

	/**
	 * index must lie in 0..size, as for List.add. An expired timer is counted in alertingCount on
	 * insertion.
	 */
	public static void insert(Timer timer, int index) {
		timers.add(index, timer);

		if (timer.status == 2) {
			alertExpired();
		}

		timer.updateRemaining();
	}

	public static void deleteAll() {
		try (DbCloseable helper = new DbHandle()) {
			DbCloseable.dbHelper.getWritableDatabase().execSQL("DELETE FROM Timer");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * counter and startCounter start at the length in milliseconds, so 90 seconds becomes 90000.
	 * type stays -1 until start picks the direction. The default name is set after the add, so it
	 * uses the new size: the third timer gets the prefix followed by 3.
	 */
	public static void create(int seconds, int repeat, String name) {
		Timer timer = new Timer();
		timer.type = -1;
		timer.repeat = repeat;
		timer.status = 0;
		timer.assignedName = name;
		timer.defaultName = null;
		timer.startCounter = timer.counter = seconds * 1000L;
		timer.startTime = 0L;
		timer.updateRemaining();
		timers.add(timer);
		timer.defaultName = (defaultPrefix + timers.size()).trim();
	}

	/**
	 * Formats whole seconds as minutes: 125 gives "2m 5s", 120 gives "2 min", and 45 gives "0m
	 * 45s".
	 */
	public static String formatDuration(long seconds) {
		long minutes = seconds / 60L;
		seconds %= 60L;
		StringBuilder builder = new StringBuilder();
		Locale locale = Locale.ENGLISH;
		builder.append(String.format(locale, "%d", minutes));
		String suffix;
		if (seconds > 0L) {
			suffix = String.format(locale, "m %ds", seconds);
		} else {
			suffix = " min";
		}

		builder.append(suffix);
		return builder.toString();
	}

	public static Timer getTimer(int index) {
		return index >= 0 && index < timers.size() ? (Timer)timers.get(index) : null;
	}

	/**
	 * With saveOnlyRunningTimers set, only running timers are kept. Otherwise a never-started
	 * timer (type -1) is always kept, and a started one is dropped if it is expired or stopped at
	 * zero.
	 */
	public static ArrayList getSaveableTimers() {
		ArrayList list = new ArrayList(timers.size());
		boolean onlyRunning = Settings2.prefs.getBoolean("saveOnlyRunningTimers", false);
		Iterator iterator = timers.iterator();

		while (true) {
			while (true) {
				if (!iterator.hasNext()) {
					return list;
				}

				Timer timer = (Timer)iterator.next();
				if (onlyRunning && timer.status != 1
						|| !onlyRunning && timer.type != -1 && (timer.status == 2 || timer.status == 0 && timer.counter == 0L && timer.remainingSeconds == 0)) {
					continue;
				}

				list.add(timer);
			}
		}
	}

	public final String getName() {
		return assignedName != null && !assignedName.isEmpty() ? assignedName : defaultName;
	}

	/**
	 * Binds parameters 1 to 8 in the column order of the INSERT in saveAll. Parameter 9, ordering,
	 * is left to the caller.
	 */
	public final void bindTo(SQLiteStatement stmt) {
		if (assignedName == null) {
			stmt.bindNull(1);
		} else {
			stmt.bindString(1, assignedName);
		}

		stmt.bindString(2, defaultName);
		stmt.bindLong(3, counter);
		stmt.bindLong(4, startTime);
		stmt.bindLong(5, status);
		stmt.bindLong(6, type);
		stmt.bindLong(7, repeat);
		stmt.bindLong(8, startCounter);
	}

	/**
	 * Only repeat values 1 and 2 make a copy, which restarts at once from startCounter. A
	 * repeat-once source gives a copy with repeat 0, so the chain stops there, while 2 is passed
	 * on and repeats every time.
	 */
	public final void cloneForRepeat() {
		if (this.repeat == 1 || this.repeat == 2) {
			Timer clone = new Timer();
			clone.type = type;
			clone.repeat = repeat;
			clone.assignedName = assignedName;
			clone.defaultName = defaultName;
			clone.counter = counter;
			clone.startCounter = startCounter;
			clone.startTime = startTime;
			clone.remainingSeconds = remainingSeconds;
			clone.status = 0;
			clone.repeat = repeat == 1 ? 0 : repeat;

			clone.remainingSeconds = 0;
			clone.startCounter = startCounter;
			clone.counter = startCounter;
			Timer.timers.add(clone);
			clone.start();

			Iterator iterator = listeners.iterator();
			while (iterator.hasNext()) {
				((Runnable) iterator.next()).run();
			}

		}
	}

	public final void delete() {
		// An expired timer is still counted in alertingCount, so removing it lowers the count and
		// stops the ringtone when none remain.
		if (status == 2 && --Timer.alertingCount == 0) {
			ConfigSync.stopRingtone();
		}

		timers.remove(this);
	}

	/**
	 * Only an expired timer changes: it is zeroed and marked stopped. With repeatTimer set to 1,
	 * the repeat copy is made here at reset instead of at expiry.
	 */
	public final void reset() {
		if (this.status == 2) {
			if (Settings2.prefs.getInt("repeatTimer", 0) == 1) {
				cloneForRepeat();
			}

			counter = 0L;
			remainingSeconds = 0;

			if (--Timer.alertingCount == 0) {
				ConfigSync.stopRingtone();
			}

			status = 0;
		}

		updateRemaining();
	}

	public final void start() {
		if (status == 0) {
			// The direction is fixed on the first start only: a zero counter counts up, and any
			// other value counts down.
			if (type == -1) {
				type = counter == 0L ? 1 : 0;
				startCounter = counter;
			}

			status = 1;
			startTime = System.currentTimeMillis();
		}
		updateRemaining();
	}

	public final void pause() {
		switch (status) {
			case 2:
				counter = 0L;
				remainingSeconds = 0;

				if (--alertingCount == 0) {
					ConfigSync.stopRingtone();
				}

				status = 0;
				break;
			case 1:

				if (type == 0) {
					// Folds the elapsed run time into counter so a later start can measure from a
					// new startTime. A 60000 ms countdown paused after 15000 ms keeps 45000.
					counter -= System.currentTimeMillis() - startTime;
				} else {
					counter += System.currentTimeMillis() - startTime;
				}
				status = 0;
				break;
		}
		updateRemaining();
	}

	/**
	 * An expired timer shows 0, a stopped one shows counter, and a running one derives its value
	 * from startTime. Rounding up means 1500 ms left shows 2 seconds, and only zero shows 0.
	 */
	public final void updateRemaining() {
		long remaining;
		switch (status) {
			case 2:
				remaining = 0L;
				break;
			case 1:
				if (type == 0) {
					remaining = counter - (System.currentTimeMillis() - startTime);
					if (remaining <= 0L) {
						remaining = 0L;
						// Setting status 2 here means the expiry is counted once, because later
						// calls take the case 2 branch.
						status = 2;
						alertExpired();

						// With repeatTimer at 0 the repeat copy is made at expiry; with 1 it is
						// left to reset.
						if (Settings2.prefs.getInt("repeatTimer", 0) == 0) {
							cloneForRepeat();
						}
					}
				} else {
					// count-up timers are capped just below 1000 minutes
					remaining = Math.min(counter + (System.currentTimeMillis() - startTime), 59940000L);
				}
				break;
			default:
				remaining = counter;
				break;
		}
		remainingSeconds = (int)Math.ceil(remaining / 1000.0F);
	}

	public static void alertExpired() {
		++alertingCount;
		// The expired notification is posted only while the current activity's restarting flag is
		// set. A SecurityException from that call is logged and the sound logic still runs.
		if (BaseTimerActivity.current.restarting) {
			try {
				AdState.notifyExpired(
						BaseTimerActivity.current,
						BaseTimerActivity.current.getString(R.string.notificationExpiredMessage),
						Settings2.prefs.getBoolean("backgroundSound", true));
			} catch (SecurityException ex) {
				ex.printStackTrace();
			}
		}

		// Sound starts only when the count reaches 1. Later expiries while the count is above zero
		// only add to it. With playAlertLoop on, the looping runnable starts; otherwise the
		// ringtone plays once unless sound is muted.
		if (Timer.alertingCount == 1) {
			boolean soundLoop = Settings2.prefs.getBoolean("playAlertLoop", true);
			if (!ConfigSync.ringtonePlaying) {
				if (soundLoop) {
					ConfigSync.ringtonePlaying = true;
					ConfigSync.ringtoneLoop.run();
				} else if (
						!ConfigSync.soundMuted &&
								ConfigSync.ringtone != null) {
					try {
						ConfigSync.ringtone.play();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
	}

	public static void saveAll(List list) {
		// A null list leaves stored rows untouched; an empty one leaves none.
		if (list != null) {
			// Stored rows are removed first. ordering then stores each timer's position in the
			// list, starting at 0.
			Timer.deleteAll();

			int ordering = 0;

			try (DbCloseable helper = new DbHandle()) {
				SQLiteDatabase db = DbCloseable.dbHelper.getWritableDatabase();

				for(Iterator iterator = list.iterator(); iterator.hasNext(); ++ordering) {
					Timer timer = (Timer)iterator.next();
					SQLiteStatement statement = db.compileStatement("INSERT INTO Timer(assignedName,defaultName,counter,startTime,status,type,repeat,startCounter,ordering) VALUES(?,?,?,?,?,?,?,?,?)");
					timer.bindTo(statement);
					statement.bindLong(9, (long)ordering);
					statement.execute();
					statement.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
