/*
 * Shows the settings screen. onCreateView inflates the layout and builds a SettingsViewBinding
 * after checking that each required child view exists. onViewCreated loads each control's current
 * value from Settings2.prefs and then attaches the listener that reacts to changes.
 * onActivityReady installs a back toolbar titled with the settings header. binding is filled by
 * onCreateView and read by onViewCreated, so the two must run in that order. The activity-result
 * launcher is registered in the constructor with a RingtonePickedCallback.
 */
package app.timer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentaria.common.customviews.ScalableSwitch;
import com.fentaria.multitimer.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.config.ActionClickListener;
import app.config.ConfigSync;
import androidx.activity.result.contract.ActivityResultContracts;
import databinding.SettingsViewBinding;
import logging.AppLog;
import app.ui.ReceiverBase;
import androidx.viewbinding.ViewBindings;


public class SettingsFragment extends ScreenFragment {
    /**
     * Stays null until onCreateView succeeds; onViewCreated dereferences it without a check.
     */
    public SettingsViewBinding binding = null;
    /**
     * Created once per fragment instance; results arrive at the RingtonePickedCallback built in
     * the constructor.
     */
    public final androidx.activity.result.ActivityResultLauncher<android.content.Intent> activityLauncher;

    public SettingsFragment() {
        ActivityResultContracts.StartActivityForResult activityContract = new ActivityResultContracts.StartActivityForResult();
        RingtonePickedCallback activityLaunch = new RingtonePickedCallback(7, this);
        // Registration happens in the constructor because the AndroidX result API requires it
        // before the fragment is created; registering later throws IllegalStateException.
        this.activityLauncher = registerForActivityResult(activityContract, activityLaunch);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container) {
        AppLog.log("SettingsView", "onCreateView");
        // Inflates without attaching, because the framework adds the returned view to the
        // container itself.
        final View view = inflater.inflate(com.fentaria.multitimer.R.layout.settings_view, container, false);
        // viewId always holds the ID being checked, so when a lookup fails the exception at the
        // end names exactly that view. For example, if settingsColors is absent, the chain stops
        // with viewId equal to settingsColors, and the message gives its resource name.
        int viewId = com.fentaria.multitimer.R.id.DarkMode;
        // DarkMode, RepeatTimer, SaveTimers, settingsNotificationSound, soundSelector and textView
        // are only checked for presence; they are not passed to the binding.
        if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.DarkMode) != null) {
            viewId = com.fentaria.multitimer.R.id.RepeatTimer;
            if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.RepeatTimer) != null) {
                viewId = com.fentaria.multitimer.R.id.SaveTimers;
                if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.SaveTimers) != null) {
                    viewId = com.fentaria.multitimer.R.id.darkModeSelector;
                    final Spinner darkModeSelector = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.darkModeSelector);
                    if (darkModeSelector != null) {
                        viewId = com.fentaria.multitimer.R.id.repeatTimerSelector;
                        final Spinner repeatTimerSelector = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.repeatTimerSelector);
                        if (repeatTimerSelector != null) {
                            viewId = com.fentaria.multitimer.R.id.saveTimersSelector;
                            final Spinner saveTimersSelector = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.saveTimersSelector);
                            if (saveTimersSelector != null) {
                                viewId = com.fentaria.multitimer.R.id.settingsBackgroundSound;
                                final ScalableSwitch settingsBackgroundSound = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsBackgroundSound);
                                if (settingsBackgroundSound != null) {
                                    viewId = com.fentaria.multitimer.R.id.settingsChangeNotifications;
                                    final FrameLayout settingsChangeNotifications = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsChangeNotifications);
                                    if (settingsChangeNotifications != null) {
                                        viewId = com.fentaria.multitimer.R.id.settingsColors;
                                        final FrameLayout settingsColors = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsColors);
                                        if (settingsColors != null) {
                                            viewId = com.fentaria.multitimer.R.id.settingsDeleteOnAcknowledge;
                                            final ScalableSwitch settingsDeleteOnAcknowledge = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsDeleteOnAcknowledge);
                                            if (settingsDeleteOnAcknowledge != null) {
                                                viewId = com.fentaria.multitimer.R.id.settingsKeepScreenOn;
                                                final ScalableSwitch settingsKeepScreenOn = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsKeepScreenOn);
                                                if (settingsKeepScreenOn != null) {
                                                    viewId = com.fentaria.multitimer.R.id.settingsLcdDigits;
                                                    final ScalableSwitch settingsLcdDigits = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsLcdDigits);
                                                    if (settingsLcdDigits != null) {
                                                        viewId = com.fentaria.multitimer.R.id.settingsNotificationContainer;
                                                        final FlexboxLayout settingsNotificationContainer = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsNotificationContainer);
                                                        if (settingsNotificationContainer != null) {
                                                            viewId = com.fentaria.multitimer.R.id.settingsNotificationSound;
                                                            if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsNotificationSound) != null) {
                                                                viewId = com.fentaria.multitimer.R.id.settingsNotificationsWarning;
                                                                final ScalableSwitch settingsNotificationsWarning = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsNotificationsWarning);
                                                                if (settingsNotificationsWarning != null) {
                                                                    viewId = com.fentaria.multitimer.R.id.settingsPlayAlertLoop;
                                                                    final ScalableSwitch settingsPlayAlertLoop = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsPlayAlertLoop);
                                                                    if (settingsPlayAlertLoop != null) {
                                                                        viewId = com.fentaria.multitimer.R.id.settingsPrivacyOptions;
                                                                        final LinearLayout settingsPrivacyOptions = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsPrivacyOptions);
                                                                        if (settingsPrivacyOptions != null) {
                                                                            viewId = com.fentaria.multitimer.R.id.settingsPrivacySelector;
                                                                            final FrameLayout settingsPrivacySelector = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsPrivacySelector);
                                                                            if (settingsPrivacySelector != null) {
                                                                                viewId = com.fentaria.multitimer.R.id.settingsSaveOnlyRunningTimers;
                                                                                final ScalableSwitch settingsSaveOnlyRunningTimers = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsSaveOnlyRunningTimers);
                                                                                if (settingsSaveOnlyRunningTimers != null) {
                                                                                    viewId = com.fentaria.multitimer.R.id.settingsShowPlans;
                                                                                    final ScalableSwitch settingsShowPlans = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsShowPlans);
                                                                                    if (settingsShowPlans != null) {
                                                                                        viewId = com.fentaria.multitimer.R.id.settingsShowPresets;
                                                                                        final ScalableSwitch settingsShowPresets = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.settingsShowPresets);
                                                                                        if (settingsShowPresets != null) {
                                                                                            viewId = com.fentaria.multitimer.R.id.soundSelector;
                                                                                            if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.soundSelector) != null) {
                                                                                                viewId = com.fentaria.multitimer.R.id.soundTitle;
                                                                                                final TextView soundTitle = ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.soundTitle);
                                                                                                if (soundTitle != null) {
                                                                                                    viewId = com.fentaria.multitimer.R.id.textView;
                                                                                                    if (ViewBindings.findChildViewById(view, com.fentaria.multitimer.R.id.textView) != null) {
                                                                                                        // The root is cast to ScrollView, so the layout's
                                                                                                        // top element must be a ScrollView; the eighteen
                                                                                                        // child views found above go into the binding with
                                                                                                        // it.
                                                                                                        this.binding = new SettingsViewBinding((ScrollView) view, darkModeSelector, repeatTimerSelector, saveTimersSelector, settingsBackgroundSound, settingsChangeNotifications, settingsColors, settingsDeleteOnAcknowledge, settingsKeepScreenOn, settingsLcdDigits, settingsNotificationContainer, settingsNotificationsWarning, settingsPlayAlertLoop, settingsPrivacyOptions, settingsPrivacySelector, settingsSaveOnlyRunningTimers, settingsShowPlans, settingsShowPresets, soundTitle);
                                                                                                        return view;
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null. getResourceName turns the numeric ID into
        // its name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log("SettingsView", "onViewCreated");

        // Each control gets its stored value before its listener is attached, so setting the
        // initial state does not fire the listener. Here the switch is on when digitType is 0,
        // which is also the value used when nothing is stored.
        binding.settingsLcdDigits.setChecked(Settings2.prefs.getInt("digitType", 0) == 0);
        // The int passed to SettingToggleListener selects which setting it handles; the values 0
        // to 7 are each used exactly once in this method.
        binding.settingsLcdDigits.setOnCheckedChangeListener(new SettingToggleListener(0));

        // showPresets and showPlans both default to on when never stored.
        binding.settingsShowPresets.setChecked(Settings2.prefs.getBoolean("showPresets", true));
        binding.settingsShowPresets.setOnCheckedChangeListener(new SettingToggleListener(2));

        binding.settingsShowPlans.setChecked(Settings2.prefs.getBoolean("showPlans", true));
        binding.settingsShowPlans.setOnCheckedChangeListener(new SettingToggleListener(3));

        // The spinner labels come from the darkModeSettings array, so the stored darkMode int is
        // used as a position in that array.
        ArrayAdapter<String> darkModeAdapter = new ArrayAdapter<>(view.getContext(),
                com.fentaria.multitimer.R.layout.simple_spinner_item, getResources().getStringArray(R.array.darkModeSettings));
        binding.darkModeSelector.setAdapter(darkModeAdapter);
        // Setting the dropdown layout after setAdapter still applies, because the adapter reads it
        // each time it builds a dropdown row.
        darkModeAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.darkModeSelector.setSelection(Settings2.prefs.getInt("darkMode", -1));
        // The spinner listeners use 0 for dark mode, 2 for save timers and 1 for repeat timer.
        binding.darkModeSelector.setOnItemSelectedListener(new SpinnerSettingListener(0));

        ArrayAdapter<String> saveTimersAdapter = new ArrayAdapter<>(view.getContext(),
                com.fentaria.multitimer.R.layout.simple_spinner_item, getResources().getStringArray(R.array.saveTimersSettings));
        binding.saveTimersSelector.setAdapter(saveTimersAdapter);
        saveTimersAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        // saveTimers falls back to position 0 when unset, and repeatTimer below does the same.
        binding.saveTimersSelector.setSelection(Settings2.prefs.getInt("saveTimers", 0));
        binding.saveTimersSelector.setOnItemSelectedListener(new SpinnerSettingListener(2));

        // saveOnlyRunningTimers defaults to off and is handled by toggle selector 4.
        binding.settingsSaveOnlyRunningTimers.setChecked(Settings2.prefs.getBoolean("saveOnlyRunningTimers", false));
        binding.settingsSaveOnlyRunningTimers.setOnCheckedChangeListener(new SettingToggleListener(4));

        ArrayAdapter<String> repeatTimerAdapter = new ArrayAdapter<>(view.getContext(),
                com.fentaria.multitimer.R.layout.simple_spinner_item, getResources().getStringArray(R.array.repeatTimerSettings));
        binding.repeatTimerSelector.setAdapter(repeatTimerAdapter);
        repeatTimerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        binding.repeatTimerSelector.setSelection(Settings2.prefs.getInt("repeatTimer", 0));
        binding.repeatTimerSelector.setOnItemSelectedListener(new SpinnerSettingListener(1));

        // Tapping the notification container runs ActionClickListener with selector 5 and this
        // fragment.
        binding.settingsNotificationContainer.setOnClickListener(new ActionClickListener(5, this));

        // ringtoneTitle is a static field on ConfigSync. When it is null, the screen shows the
        // unknownRingtone string instead of an empty label.
        final String currentSound = ConfigSync.ringtoneTitle;
        if (currentSound == null) {
            binding.soundTitle.setText(R.string.unknownRingtone);
        } else {
            binding.soundTitle.setText(currentSound);
        }


        // playAlertLoop, backgroundSound and notificationsWarning all default to on when never
        // stored.
        binding.settingsPlayAlertLoop.setChecked(Settings2.prefs.getBoolean("playAlertLoop", true));
        binding.settingsPlayAlertLoop.setOnCheckedChangeListener(new SettingToggleListener(5));

        binding.settingsBackgroundSound.setChecked(Settings2.prefs.getBoolean("backgroundSound", true));
        binding.settingsBackgroundSound.setOnCheckedChangeListener(new SettingToggleListener(6));

        binding.settingsNotificationsWarning.setChecked(Settings2.prefs.getBoolean("notificationsWarning", true));
        binding.settingsNotificationsWarning.setOnCheckedChangeListener(new SettingToggleListener(7));

        // The ClickHandler arguments are 1 for colors, 2 for change notifications and 3
        // for privacy.
        binding.settingsChangeNotifications.setOnClickListener(new ClickHandler(2));

        // Without privacyRequired, the whole privacy row is hidden with GONE, so it takes no space
        // and the selector never gets a click handler.
        if (Settings2.privacyRequired) {
            binding.settingsPrivacySelector.setOnClickListener(new ClickHandler(3));
        } else {
            binding.settingsPrivacyOptions.setVisibility(View.GONE);
        }

        binding.settingsKeepScreenOn.setChecked(Settings2.prefs.getBoolean("keepScreenOn", true));
        // Unlike the other switches, this one uses a ViewCheckListener, which is given the root
        // view and selector 0.
        binding.settingsKeepScreenOn.setOnCheckedChangeListener(new ViewCheckListener(view, 0));

        // deleteOnAcknowledge defaults to off and takes toggle selector 1, the only index not used
        // by the earlier toggles.
        binding.settingsDeleteOnAcknowledge.setChecked(Settings2.prefs.getBoolean("deleteOnAcknowledge", false));
        binding.settingsDeleteOnAcknowledge.setOnCheckedChangeListener(new SettingToggleListener(1));

        binding.settingsColors.setOnClickListener(new ClickHandler(1));
    }

    @Override
    public void onActivityReady(final BaseTimerActivity activity) {
        ReceiverBase newBar = new BackToolbar(activity);
        ((MaterialToolbar) newBar.host).setTitle(R.string.headerSettings);
        activity.setToolbar(newBar);
    }

}
