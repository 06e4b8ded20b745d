/*
 * Declares the ad, rating, loading, popup, credit and banner tuning values as shared static
 * constants. Each constant is built from a string key plus either two ints or an Integer. The
 * class is abstract and adds only these constants to what it inherits from ConfigSync, so other
 * code reads them through the static fields.
 */
package app.timer;

import app.config.ConfigSync;
import com.google.android.gms.internal.ads.p41;

public abstract class AdConfig extends ConfigSync {
    /**
     * The int-first constructor takes two numbers before the key string; the key, not the field
     * name, is the string that identifies each value.
     */
    public static final p41 ADS_INITIALISE_DELAY = new p41(0, 2, "ads_initialise_delay");

    public static final p41 DEFAULT_RATING_COUNT = new p41(5, 1, "default_rating_count");
    public static final p41 DEFERRED_RATING_COUNT = new p41(5, 1, "deferred_rating_count");
    public static final p41 LOADING_MIN_SHOW_TIME = new p41(3, 2, "loading_min_show_time");
    public static final p41 LOADING_MAX_SHOW_TIME = new p41(15, 2, "loading_max_show_time");
    public static final p41 CONFIG_WAIT_TIME = new p41(5, 2, "config_wait_time");
    public static final p41 POPUP_AD_INTERVAL = new p41(300, 2, "popup_ad_interval");

    /**
     * The key carries a "2" suffix that the field name lacks, so renaming the field leaves the key
     * unchanged and changing the key string does not follow the field.
     */
    public static final p41 CREDIT_DEDUCTION_PERIOD = new p41(10, 2, "credit_deduction_period2");

    public static final p41 NO_POPUP_NAG_DELAY = new p41(5, 2, "no_popup_nag_delay");
    public static final p41 POPUP_HOLDOFF_EXPIRY = new p41(15, 1, "popup_holdoff_expiry");
    public static final p41 RESTORE_POPUP_HOLDOFF = new p41(60, 2, "restore_popup_holdoff");
    public static final p41 STARTING_NUM_CREDITS = new p41(0, 1, "startingNumCredits");
    /**
     * This constant and BANNER_AD_QUICK_START pass the key first and an Integer second, unlike the
     * others, which pass two ints before the key.
     */
    public static final p41 SHOW_NO_CREDITS_NAG = new p41("show_no_credits_nag", Integer.valueOf(0));
    public static final p41 BANNER_AD_REFRESH = new p41(60, 2, "banner_ad_refresh");
    public static final p41 BANNER_AD_QUICK_START = new p41("banner_ad_quick_start", Integer.valueOf(0));
    public static final p41 REWARDED_AD_RETRY_PERIOD = new p41(30, 2, "rewarded_ad_retry_period");
    public static final p41 INTERSTITIAL_AD_RETRY_PERIOD = new p41(15, 2, "interstitial_ad_retry_period");
    public static final p41 BANNER_AD_RETRY_PERIOD = new p41(15, 2, "banner_ad_retry_period");

}
