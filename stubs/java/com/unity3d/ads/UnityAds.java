// Stand-in for the Unity Ads SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.unity3d.ads;

import android.app.Activity;

public class UnityAds
{
    public enum UnityAdsLoadError
    {
        NO_FILL
    }

    public enum UnityAdsShowError
    {
        NOT_READY
    }

    public enum UnityAdsShowCompletionState
    {
    }

    /**
     * No ad can be fetched, so every load fails at once.
     */
    public static void load(String placementId, IUnityAdsLoadListener listener)
    {
        listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No ad network is reachable");
    }

    /**
     * Nothing has loaded, so every show fails at once.
     */
    public static void show(Activity activity, String placementId, IUnityAdsShowListener listener)
    {
        listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_READY, "No ad is loaded");
    }
}
