// Stand-in for the AppLovin MAX SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener
{
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
