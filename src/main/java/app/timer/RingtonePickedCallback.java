/*
 * Handles the ringtone picker's result. On an OK result that carries a picked URI, it saves the
 * URI to preferences, swaps the shared ringtone held in ConfigSync and shows the new title on the
 * settings screen.
 */
package app.timer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fentaria.multitimer.R;

import app.config.ConfigSync;

/**
 * Result of the ringtone picker started from the settings screen (kind 7): the picked sound is
 * stored as "notificationSound", becomes the alert ringtone, and its title is shown.
 */
public final class RingtonePickedCallback implements ActivityResultCallback<ActivityResult> {
    public final int kind;
    public final SettingsFragment fragment;

    public RingtonePickedCallback(int kind, SettingsFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // The progress indicator is hidden before any check, so it goes away on every result,
        // including a cancel.
        BaseTimerActivity.hideProgress();
        Intent data = result.getData();
        if (result.getResultCode() != Activity.RESULT_OK || data == null) return;
        Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // A result without a picked URI leaves the stored sound and the shared ringtone unchanged.
        if (uri == null) return;
        Settings2.prefs.edit().putString("notificationSound", uri.toString()).apply();
        Context context = fragment.requireContext();
        // The old ringtone is stopped before the shared field is replaced, so no reference to a
        // playing sound is dropped.
        ConfigSync.stopRingtone();
        ConfigSync.ringtoneUri = uri.toString();
        ConfigSync.ringtone = RingtoneManager.getRingtone(context, uri);
        ConfigSync.ringtoneTitle = ConfigSync.ringtone == null ? null : ConfigSync.ringtone.getTitle(context);
        // The view may be gone by the time the result arrives. The sound is still saved; only the
        // label update is skipped.
        if (fragment.binding == null) return;
        // A ringtone that could not be loaded, or that has no title, shows the unknown-ringtone
        // label.
        if (ConfigSync.ringtoneTitle == null) {
            fragment.binding.soundTitle.setText(R.string.unknownRingtone);
        } else {
            fragment.binding.soundTitle.setText(ConfigSync.ringtoneTitle);
        }
    }
}
