package events;

/** The interstitial event target (InterstitialAdEvent): the handlers act only when kind is 21. */
public class AppCallbacks {
    public final int kind;

    public AppCallbacks(int kind) {
        this.kind = kind;
    }
}
