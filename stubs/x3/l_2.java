/**
 * Stand-in for Google Mobile Ads' MediationBannerListener, named by the dead mediation
 * constructor of app.adverts.BannerAdListener. Type only.
 */
package x3;

public interface l_2 {
}
