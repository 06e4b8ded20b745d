package rewards;

/** The rewarded event target (RewardedAdEvent): the handlers act only when kind is 21. */
public class RewardCallbacks {
    public final int kind;

    public RewardCallbacks(int kind) {
        this.kind = kind;
    }
}
