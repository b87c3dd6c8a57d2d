// Stand-in for the Unity Ads SDK, which is not served here: only what AdManager uses. No ad network is reachable, so no ad ever fills.
package com.unity3d.ads;

public interface IUnityAdsLoadListener
{
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
