package app.callback;

/**
 * app.preset.AdapterCallback under the name PresetsFragment uses.
 */
public final class AdapterCallback extends app.preset.AdapterCallback {

    public AdapterCallback(int kind, Object owner) {
        super(kind, owner);
    }
}
