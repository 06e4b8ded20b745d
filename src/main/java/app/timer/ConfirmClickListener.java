/*
 * Runs the confirm action of one of three flows, chosen by kind, which also decides how owner,
 * host and dialog are cast. Kind 0 checks a plan name and then creates or renames a plan. Kind 1
 * checks a timer name and then adds or updates a plan timer or a preset. Any other kind puts
 * timers back into the grid list. The first two flows read their target fragment and mode from
 * AdState, so that state must be set before the button is clicked, and they dismiss the dialog
 * only after the name passes the blank and duplicate checks.
 */
package app.timer;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.Editable;
import android.view.View;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import app.config.DbCloseable;
import app.timer.list.TimerGridAdapter;

import com.fentaria.multitimer.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;


import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public final class ConfirmClickListener implements View.OnClickListener {

	/**
	 * Selects the branch in onClick: 0 for the plan-name dialog, 1 for the timer-edit dialog, and
	 * any other value for putting grid timers back.
	 */
	public final int kind;
	/**
	 * These are untyped so one class can serve every kind, and each branch casts them. For kind 0,
	 * owner is a PlanNameDialog and dialog a Dialog. The default branch takes a LifecycleHelper, a
	 * Collection of pairs and a BaseTimerActivity.
	 */
	public final Object owner, host, dialog;

	public ConfirmClickListener(Object owner, Object host, Object dialog, int kind) {
		this.kind = kind;
		this.owner = owner;
		this.host = host;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		switch(this.kind) {

			case 0: {
				String name;

				PlanNameDialog planDialog = (PlanNameDialog)this.owner;
				Dialog alertDialog = (Dialog)this.dialog;
				Editable text = ((TextInputEditText)planDialog.binding.nameInput).getText();
				// A null Editable is treated as blank, so the empty-name error below covers it
				// too.
				if (text != null) {
					name = text.toString().trim();
				} else {
					name = "";
				}

				if (name.isEmpty()) {
					planDialog.binding.nameLayout.setError(view.getContext().getString(R.string.errorNameBlank));
				} else {
					boolean exists;
					// The duplicate check is skipped when the name is unchanged, so confirming a
					// plan's current name passes. Rows with deleted = 1 are not matched, so their
					// names can be used again.
					if (!name.equals(planDialog.planName)) {
						exists = false;

						try(DbCloseable helper = new DbHandle()) {
							SQLiteDatabase db = DbCloseable.dbHelper.getWritableDatabase();
							Cursor cursor = db.rawQuery("SELECT 1 FROM Plans WHERE name = ? AND deleted <> 1 LIMIT 1", new String[]{name});

							try {
								exists = cursor.moveToFirst();
							} finally {
								if (cursor != null) {
									cursor.close();
								}

							}
						} catch (Exception e) {
							// If the query throws, exists stays false and the name is accepted.
							e.printStackTrace();
						}

						if (exists) {
							planDialog.binding.nameLayout.setError(view.getContext().getString(R.string.errorNameExists));
							// Returns with the dialog still open so the user can correct the name.
							return;
						}
					}

					PlanNameTarget refresher = (PlanNameTarget) AdState.planNameTarget;
					int mode = refresher.mode;
					ScreenFragment fragment = refresher.fragment;
					Plan plan;
					// Mode 0 saves the grid's selected timers as a new plan. Mode 1 renames the
					// plan shown in PlanViewFragment. Any other value creates a plan, opens it in
					// a new PlanViewFragment, and hides the plans list's empty message.
					switch(mode) {
						case 0:
							plan = Plan.create(name);
							GridFragment grid = (GridFragment) fragment;
							ArrayList selected = (ArrayList) grid.selectionState.holder;
							Iterator iterator = selected.iterator();

							while(iterator.hasNext()) {
								// The selection holds grid indices. getTimer returns null for an
								// index outside the list, and such indices are skipped. Each timer
								// is copied with its current remainingSeconds, not its starting
								// length.
								int index = (Integer)iterator.next();
								Timer timer = Timer.getTimer(index);
								if (timer != null) {
									String timerName = timer.getName();
									plan.addTimer(timer.remainingSeconds, timer.repeat, timerName);
								}
							}

							FourSlotHolder binding = GridFragment.binding;
							if (binding != null) {
								(grid.snackbar = Snackbar.make((RecyclerView)binding.fourth, R.string.labelPlanSaved, Snackbar.LENGTH_LONG)).show();
							}
							break;
						case 1:
							PlanViewFragment planView = (PlanViewFragment) fragment;
							plan = planView.plan;
							// The plan in memory is renamed first, and the TextView is set after
							// the catch, so the view shows the new name whether or not the UPDATE
							// succeeds.
							plan.name = name;

							try(DbCloseable helper = new DbHandle()) {
								SQLiteStatement statement = DbCloseable.dbHelper.getWritableDatabase().compileStatement("UPDATE Plans SET name = ? WHERE id = ?");
								statement.bindString(1, plan.name);
								statement.bindLong(2, plan.id);
								statement.execute();
								statement.close();
							} catch (Exception e) {
								e.printStackTrace();
							}

							((TextView) planView.binding.planName).setText(name);

							break;
						default:
							plan = Plan.create(name);
							BaseTimerActivity.current.showFragment(new PlanViewFragment(plan));
							PlansFragment plans = (PlansFragment) fragment;
							plans.binding.textEmpty.setVisibility(View.GONE);
					}

					alertDialog.dismiss();
				}
			}
			break;
			case 1: {
				String name;

				EditTimerDialog timerDialog = (EditTimerDialog)this.owner;
				Dialog alertDialog = (Dialog)this.dialog;
				Editable text = timerDialog.binding.nameInput.getText();
				if (text != null) {
					name = text.toString().trim();
				} else {
					name = "";
				}

				if (name.isEmpty()) {
					timerDialog.binding.nameLayout.setError(view.getContext().getString(R.string.errorNameBlank));
				} else {
					boolean exists;
					// For plan timers the lookup is limited to the shown plan's id, so different
					// plans may hold timers with the same name. Presets are checked across the
					// whole table. If either query throws, exists stays false.
					if (!name.equals(timerDialog.timerName)) {
						exists = false;

						try(DbCloseable helper = new DbHandle()) {
							SQLiteDatabase db;
							String query;
							Cursor cursor;
							switch (((TimerEditTarget)AdState.timerEditTarget).kind) {
								case 0:
									db = DbCloseable.dbHelper.getWritableDatabase();
									query = "SELECT * FROM PlanTimer WHERE planid = ? AND name = ? AND deleted <> 1";
									cursor = db.rawQuery(query, new String[]{((PlanViewFragment)((TimerEditTarget)AdState.timerEditTarget).fragment).plan.id.toString(), name});
									try {
										exists = cursor.moveToFirst();
									} finally {
										if (cursor != null) {
											cursor.close();
										}
									}
									break;
								default:
									db = DbCloseable.dbHelper.getWritableDatabase();
									query = "SELECT 1 FROM Preset WHERE name = ? AND deleted <> 1 LIMIT 1";
									cursor = db.rawQuery(query, new String[]{name});

									try {
										exists = cursor.moveToFirst();
									} finally {
										if (cursor != null) {
											cursor.close();
										}

									}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (exists) {
							timerDialog.binding.nameLayout.setError(view.getContext().getString(R.string.errorNameExists));
							return;
						}
					}

					Object listener = AdState.timerEditTarget;
					// Total length in seconds: 2 minutes and 30 seconds give 150.
					int seconds = timerDialog.binding.secondsPicker.getValue() + timerDialog.binding.minutesPicker.getValue() * 60;
					int repeat = timerDialog.repeatType;
					// A negative position means a new entry. Otherwise it is the index of the list
					// item being edited, used for both the data list and the adapter.
					int position = timerDialog.position;

					TimerRecord record;
					SQLiteStatement statement;
					switch(((TimerEditTarget)listener).kind) {
						case 0:
							if (position >= 0) {
								PlanViewFragment planView = (PlanViewFragment) ((TimerEditTarget)listener).fragment;
								record = (TimerRecord) planView.timers.get(position);
								record.name = name;
								record.secs = seconds;
								record.repeat = repeat;

								try(DbCloseable helper = new DbHandle()) {
									statement = DbCloseable.dbHelper.getWritableDatabase().compileStatement("UPDATE PlanTimer SET name = ?, secs = ?, repeat = ? WHERE id = ?");
									statement.bindString(1, name);
									statement.bindLong(2, seconds);
									statement.bindLong(3, repeat);
									statement.bindLong(4, record.id);
									statement.execute();
									statement.close();
								} catch (Exception e) {
									e.printStackTrace();
								}

								// Redraws the row from the record that was updated in memory
								// above.
								planView.adapter.notifyItemChanged(position);
							} else {
								PlanViewFragment planView = (PlanViewFragment) ((TimerEditTarget)listener).fragment;
								record = planView.plan.addTimer(seconds, repeat, name);
								planView.timers.add(record);
								// The record is appended, so its adapter position is the last
								// index.
								planView.adapter.notifyItemInserted(planView.timers.size() - 1);
								((TextView) planView.binding.textEmpty).setVisibility(View.GONE);
							}
							break;
						default:
							PresetsFragment presetsView = (PresetsFragment) ((TimerEditTarget)listener).fragment;
							Preset preset;
							if (position >= 0) {
								preset = (Preset) presetsView.presets.get(position);
								preset.name = name;
								preset.seconds = seconds;
								preset.repeat = repeat;
								preset.save();
								presetsView.adapter.notifyItemChanged(position);
							} else {
								preset = new Preset();
								preset.id = null;
								preset.name = name;
								preset.seconds = seconds;
								preset.repeat = repeat;
								preset.ordering = 0;
								preset.save();
								presetsView.presets.add(preset);
								presetsView.adapter.notifyItemInserted(presetsView.presets.size() - 1);
								presetsView.binding.textEmpty.setVisibility(View.GONE);
							}
					}

					alertDialog.dismiss();
				}
			}
			break;
			default: {
				LifecycleHelper helper = (LifecycleHelper) this.owner;
				Collection entries = (Collection)this.host;
				BaseTimerActivity activity = (BaseTimerActivity) this.dialog;

				// Each entry's first is the grid index and second the Timer to reinsert.
				helper.flag = true;
				// Puts the adapter back into selection mode and attaches its touch helper to the
				// grid's RecyclerView before the timers are reinserted.
				TimerGridAdapter adapter = ((GridFragment)(helper.delegate)).adapter;
				RecyclerView recyclerView = (RecyclerView) GridFragment.binding.fourth;
				adapter.selecting_ = true;
				adapter.touchHelper_.attachToRecyclerView(recyclerView);
				Iterator iterator = entries.iterator();

				while(iterator.hasNext()) {
					Pair entry = (Pair)iterator.next();
					// Clamps the saved index to the current size, because Timer.insert cannot add
					// past the end. With 3 timers left, an entry saved at index 5 goes in at 3.
					// Each index used is also appended to the helper's holder list.
					int index = Math.min((Integer)entry.first, Timer.timers.size());
					Timer.insert((Timer)entry.second, index);
					ArrayList inserted = (ArrayList)helper.holder;
					inserted.add(index);
				}

				((GridFragment)(helper.delegate)).updateEmptyState();
				((GridFragment)(helper.delegate)).onActivityReady(activity);
				((FloatingActionButton)GridFragment.binding.second).setVisibility(View.GONE);
			}
		}
	}
}
