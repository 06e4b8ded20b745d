package adunits;

import rewards.RewardCallbacks;

/** The rewarded unit's listener (AdState.rewardedUnit); the holder hands it on as RewardCallbacks. */
public class AdUnit extends RewardCallbacks {
    public AdUnit(int kind) {
        super(kind);
    }
}
