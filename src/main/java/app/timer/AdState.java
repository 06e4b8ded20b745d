package app.timer;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import app.adverts.BannerAds;
import app.ui.AdEnvironment;
import com.fentaria.multitimer.Notifications$DeferredNotification;
import consent.ConsentHolder;

/**
 * Static ad, credit and notification state shared by the activities, the ad callbacks and the
 * notification receivers. One name for each thing: banner (= bannerAds), environment
 * (= adEnvironment), interstitialAd (= consent), rewardedAd (= consentHolder), rewarded
 * (= adFree = adsDisabled), rewardCount (= numCredits = disableCount), nextPopupTime
 * (= nextPopupAdTime), appRunning (= exiting), notifyExpired (= showExpiredAlert =
 * showNotification), scheduleNotification (= scheduleDeferred).
 */
public class AdState {
    // True from the loader's loadData until exitApp.
    public static boolean appRunning;
    public static boolean adsLoaded;
    public static boolean popupBlocked;
    public static long nextPopupTime;
    // When this load used a credit; 0 when it used none.
    public static long creditTimestamp;
    // Number of ad credits; ads are off while it is above 0.
    public static int rewardCount;
    public static boolean rewarded;
    public static boolean ratePending;
    public static int ratingCount;
    public static int startPage;
    public static boolean locked;
    public static AdEnvironment environment;
    public static BannerAds banner;
    public static ConsentHolder interstitialAd;
    public static ConsentHolder rewardedAd;
    // Listeners handed to the interstitial and rewarded holders (their handlers act on kind 21).
    public static events.AppCallbacks interstitialUnit;
    public static rewards.RewardCallbacks rewardedUnit;
    public static Object bannerRequest;
    // The PlanNameTarget of the screen that the plan-name dialog saves into.
    public static Object planNameTarget;
    // The TimerEditTarget of the screen that the edit-timer dialog saves into.
    public static Object timerEditTarget;

    /**
     * Posts the timer-expired notification (id 1) and stores its text for the deferred receiver.
     */
    public static void notifyExpired(Context context, String contentText, boolean silent) {
        new TimerExpiredNotifier(context, contentText, silent).run();
    }

    /**
     * Sets an alarm that fires Notifications$DeferredNotification after delayMs.
     */
    public static void scheduleNotification(Context context, long delayMs) {
        Intent intent = new Intent(context, Notifications$DeferredNotification.class);
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarms.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMs, pending);
    }
}
