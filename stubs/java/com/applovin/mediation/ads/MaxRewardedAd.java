// Stand-in for the AppLovin MAX SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

public class MaxRewardedAd
{
    public static MaxRewardedAd getInstance(String adUnitId, Activity activity)
    {
        return new MaxRewardedAd();
    }

    /**
     * Nothing ever loads or shows, so the listener is never called.
     */
    public void setListener(MaxRewardedAdListener listener)
    {
    }

    /**
     * Starts nothing and calls nothing back.
     */
    public void loadAd()
    {
    }

    public boolean isReady()
    {
        return false;
    }

    /**
     * Unreachable while nothing fills.
     */
    public void showAd()
    {
    }
}
