// Stand-in for the AppLovin MAX SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.applovin.mediation;

public interface MaxRewardedAdListener extends MaxAdListener
{
    void onRewardedVideoStarted(MaxAd ad);

    void onRewardedVideoCompleted(MaxAd ad);

    void onUserRewarded(MaxAd ad, MaxReward reward);
}
