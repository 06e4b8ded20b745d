package presets;

import events.AppCallbacks;

/** The interstitial unit's listener (AdState.interstitialUnit); the holder hands it on as AppCallbacks. */
public class PresetListDialog extends AppCallbacks {
    public PresetListDialog(int kind) {
        super(kind);
    }
}
