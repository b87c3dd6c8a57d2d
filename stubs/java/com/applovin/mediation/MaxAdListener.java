// Stand-in for the AppLovin MAX SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.applovin.mediation;

/**
 * The callbacks that the interstitial's and the rewarded ad's listeners share.
 */
public interface MaxAdListener
{
    void onAdLoaded(MaxAd ad);

    void onAdLoadFailed(String adUnitId, MaxError error);

    void onAdDisplayed(MaxAd ad);

    void onAdDisplayFailed(MaxAd ad, MaxError error);

    void onAdClicked(MaxAd ad);

    void onAdHidden(MaxAd ad);
}
