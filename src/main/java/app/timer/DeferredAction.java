/*
 * Runs one of two deferred UI actions chosen by kind. Kind 0 treats obj as a SingleTimerFragment
 * and offers preset selection; any other kind treats obj as a View and raises the soft keyboard
 * for it. On the keyboard path with forceShow set, the code first tries a WindowInsetsController,
 * built from the hosting Activity's window below API 30. It falls back to
 * InputMethodManager.showSoftInput when forceShow is off or no controller is found. On the preset
 * path, forceShow instead suppresses the no-presets dialog.
 */
package app.timer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import app.compat.ServiceNames;
import app.config.DialogQueueItem;

/**
 * DeferredAction is a Runnable that performs one of several deferred UI actions, chosen by 'kind'.
 */
public final class DeferredAction implements Runnable {

    public final int kind;
    public final Object obj;
    /**
     * Serves as two flags: on the keyboard path it enables the insets-controller attempt, and on
     * the preset path it silences the no-presets dialog.
     */
    public final boolean forceShow;

    public DeferredAction(int kind, Object obj, boolean forceShow) {
        this.kind = kind;
        this.obj = obj;
        this.forceShow = forceShow;
    }

/// DEFERRED ACTION ///


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                onLongPressed();
                break;
            default: {
                View view = (View)obj;
                if (forceShow) {
                    WindowInsetsControllerCompat insetsController;
                    if (Build.VERSION.SDK_INT < 30) {
                        // Find the Activity window behind the view's context.
                        Context context = view.getContext();
                        // Peels ContextWrapper layers until an Activity appears; a context that is
                        // not a wrapper, or an Activity with no window, leaves the controller
                        // null.
                        while (true) {
                            if (context instanceof ContextWrapper) {
                                if (!(context instanceof Activity)) {
                                    context = ((ContextWrapper) context).getBaseContext();
                                    continue;
                                }
                                Window window = ((Activity) context).getWindow();
                                if (window != null) {
                                    insetsController = new WindowInsetsControllerCompat(window, view);
                                    break;
                                }
                            }
                            insetsController = null;
                            break;
                        }
                    } else {
                        insetsController = ViewCompat.getWindowInsetsController(view);
                    }
                    if (insetsController != null) {
                        insetsController.show(WindowInsetsCompat.Type.ime());
                        // Returning here keeps showSoftInput from also being called once the
                        // insets controller has taken the request.
                        return;
                    }
                }
                // Reached when forceShow is false or no insets controller could be obtained.
                Context context  = view.getContext();
                Object service = null;
                int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 23) {
                    service = ContextCompat.getSystemService(context, InputMethodManager.class);
                } else {
                    String serviceName;
                    if (sdk >= 23) {
                        serviceName = ContextCompat.getSystemServiceName(context, InputMethodManager.class);
                    } else {
                        // Below API 23 the service name comes from the ServiceNames table keyed by
                        // class; a missing entry leaves service null.
                        serviceName = (String) ServiceNames.map.get(InputMethodManager.class);
                    }
                    if (serviceName != null) {
                        service = context.getSystemService(serviceName);
                    }
                }
                InputMethodManager inputManager = (InputMethodManager)service;
                // SHOW_IMPLICIT marks this as an implicit request, which the system may decline.
                inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                break;
            }
        }

    }

    private void onLongPressed() {
        SingleTimerFragment fragment = (SingleTimerFragment)obj;

        ArrayList<Preset> presets = new ArrayList<>();
        // loadAll fills the list in place, and whether it ends up empty alone decides which
        // dialog, if any, appears.
        Preset.loadAll(presets);
        if (!presets.isEmpty()) {
            // There's some presets! Show 'em!
            DialogQueueItem item = new PresetSelectDialog(fragment, presets);
            // The preset picker is queued through DialogQueueItem rather than shown directly,
            // unlike the no-presets fragment below.
            DialogQueueItem.enqueue(item);
        } else {
            if (!forceShow) {
                // There are no presets. Encourage the user to go create some!
                BaseTimerActivity activity = BaseTimerActivity.current;
                SingleTimerFragment.NoPresetsDialogFragment noPresetsDialogFragment = new SingleTimerFragment.NoPresetsDialogFragment();
                noPresetsDialogFragment.show(activity.getSupportFragmentManager(), null);
            }
        }
    }
}
