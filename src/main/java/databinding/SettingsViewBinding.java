/*
 * Holds the views of the settings screen so code can reach them without looking each one up: the
 * constructor stores every argument in the final field of the same name, and nothing changes
 * afterwards. The root is a ScrollView, so the whole screen scrolls as one. It keeps no listeners
 * and does no work; reading or wiring the selectors and switches is left to whoever holds the
 * binding.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.fentaria.common.customviews.ScalableSwitch;
import com.google.android.flexbox.FlexboxLayout;

/**
 * View binding of settings_view.
 */
public final class SettingsViewBinding {
    public final ScrollView root;
    public final Spinner darkModeSelector;
    public final Spinner repeatTimerSelector;
    public final Spinner saveTimersSelector;
    /**
     * The nine ScalableSwitch fields are on/off settings; their checked state lives in the views
     * themselves, and the binding keeps no copy of it.
     */
    public final ScalableSwitch settingsBackgroundSound;
    public final FrameLayout settingsChangeNotifications;
    public final FrameLayout settingsColors;
    public final ScalableSwitch settingsDeleteOnAcknowledge;
    public final ScalableSwitch settingsKeepScreenOn;
    public final ScalableSwitch settingsLcdDigits;
    public final FlexboxLayout settingsNotificationContainer;
    public final ScalableSwitch settingsNotificationsWarning;
    public final ScalableSwitch settingsPlayAlertLoop;
    public final LinearLayout settingsPrivacyOptions;
    public final FrameLayout settingsPrivacySelector;
    public final ScalableSwitch settingsSaveOnlyRunningTimers;
    public final ScalableSwitch settingsShowPlans;
    public final ScalableSwitch settingsShowPresets;
    public final TextView soundTitle;

    /**
     * Arguments are positional and many share a type: three Spinners, nine ScalableSwitches and
     * three FrameLayouts. Swapping two of the same type compiles and only shows up as the wrong
     * view in a field. No argument is checked, so a null one leaves its field null.
     */
    public SettingsViewBinding(ScrollView root, Spinner darkModeSelector, Spinner repeatTimerSelector,
            Spinner saveTimersSelector, ScalableSwitch settingsBackgroundSound,
            FrameLayout settingsChangeNotifications, FrameLayout settingsColors,
            ScalableSwitch settingsDeleteOnAcknowledge, ScalableSwitch settingsKeepScreenOn,
            ScalableSwitch settingsLcdDigits, FlexboxLayout settingsNotificationContainer,
            ScalableSwitch settingsNotificationsWarning, ScalableSwitch settingsPlayAlertLoop,
            LinearLayout settingsPrivacyOptions, FrameLayout settingsPrivacySelector,
            ScalableSwitch settingsSaveOnlyRunningTimers, ScalableSwitch settingsShowPlans,
            ScalableSwitch settingsShowPresets, TextView soundTitle) {
        this.root = root;
        this.darkModeSelector = darkModeSelector;
        this.repeatTimerSelector = repeatTimerSelector;
        this.saveTimersSelector = saveTimersSelector;
        this.settingsBackgroundSound = settingsBackgroundSound;
        this.settingsChangeNotifications = settingsChangeNotifications;
        this.settingsColors = settingsColors;
        this.settingsDeleteOnAcknowledge = settingsDeleteOnAcknowledge;
        this.settingsKeepScreenOn = settingsKeepScreenOn;
        this.settingsLcdDigits = settingsLcdDigits;
        this.settingsNotificationContainer = settingsNotificationContainer;
        this.settingsNotificationsWarning = settingsNotificationsWarning;
        this.settingsPlayAlertLoop = settingsPlayAlertLoop;
        this.settingsPrivacyOptions = settingsPrivacyOptions;
        this.settingsPrivacySelector = settingsPrivacySelector;
        this.settingsSaveOnlyRunningTimers = settingsSaveOnlyRunningTimers;
        this.settingsShowPlans = settingsShowPlans;
        this.settingsShowPresets = settingsShowPresets;
        this.soundTitle = soundTitle;
    }
}
