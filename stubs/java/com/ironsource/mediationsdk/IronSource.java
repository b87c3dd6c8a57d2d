// Stand-in for the IronSource SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.ironsource.mediationsdk;

import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

public class IronSource
{
    /**
     * Starts nothing and calls nothing back: there is no network to load from.
     */
    public static void loadInterstitial()
    {
    }

    public static boolean isInterstitialReady()
    {
        return false;
    }

    /**
     * Unreachable while nothing fills.
     */
    public static void showInterstitial(String placementName)
    {
    }

    /**
     * Nothing ever loads or shows, so the listener is never called.
     */
    public static void setInterstitialListener(InterstitialListener listener)
    {
    }

    /**
     * Starts nothing and calls nothing back.
     */
    public static void loadRewardedVideo()
    {
    }

    public static boolean isRewardedVideoAvailable()
    {
        return false;
    }

    /**
     * Unreachable while nothing fills.
     */
    public static void showRewardedVideo(String placementName)
    {
    }

    /**
     * Nothing ever loads or shows, so the listener is never called.
     */
    public static void setRewardedVideoListener(RewardedVideoListener listener)
    {
    }
}
