package app.timer;

import app.events.AdEventHandler;

/** Target of the banner's events (BannerAdEvent); it must be set before a banner is requested. */
public final class AdEvents {
    public static AdEventHandler banner;
}
