// Stand-in for the AppLovin MAX SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdViewAdListener;

public class MaxInterstitialAd
{
    public MaxInterstitialAd(String adUnitId, Activity activity)
    {
    }

    /**
     * Nothing ever loads or shows, so the listener is never called.
     */
    public void setListener(MaxAdViewAdListener listener)
    {
    }

    /**
     * Starts nothing and calls nothing back, so AdManager's retry on a failed load cannot spin.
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
