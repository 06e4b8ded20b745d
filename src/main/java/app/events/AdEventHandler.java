package app.events;

/** The banner event target (BannerAdEvent): the handlers act only when kind is 21. */
public class AdEventHandler {
    public final int kind;

    public AdEventHandler(int kind) {
        this.kind = kind;
    }
}
