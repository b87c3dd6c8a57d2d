/*
 * Keeps app-wide ad state in static fields and shows interstitial and rewarded ads from
 * IronSource, AppLovin MAX and Unity Ads. It tries them in that order and falls back to the next
 * network when one has nothing ready. initAds starts loading on all three networks. The load
 * callbacks record readiness in the static flags, and the show methods read those flags or the
 * SDKs' own ready checks. Callers put their next step in an AdFinishListener. The show paths call
 * it when an ad closes, on most failures, or at once when nothing is ready, and most of those
 * paths also request a fresh ad from the same network.
 */
package com.jalravio.melon;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import java.nio.charset.StandardCharsets;

public class AdManager
{
    /**
     * Current AppLovin interstitial. Each call to loadInterstitial replaces it with a new
     * instance, and showInterstitial works on the latest one.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Navigation counter shared by every caller of showInterstitial. Starting from 0, a call skips
     * the ad and sets it to 1; the next call resets it to 0 and tries an ad. Ads therefore appear
     * on alternate calls, counted across all screens together.
     */
    public static int clickCount;
    public static MaxRewardedAd rewardedAd;

    /**
     * Set true by the load listener in loadInterstitial, and set false on a load failure or when a
     * shown ad is hidden. showInterstitial accepts it as an alternative to isReady().
     */
    private static boolean interstitialLoaded = false;
    /**
     * Both Unity flags start false and change only in the load callbacks of loadUnityInterstitial
     * and loadUnityRewarded.
     */
    public static boolean unityInterstitialLoaded;
    public static boolean unityRewardedLoaded;

    /**
     * Unity Ads placement ids, used both when loading and when showing, so each show call targets
     * the ad its loader requested.
     */
    public static String interstitialPlacement = "Interstitial_Android";
    public static String rewardedPlacement = "Rewarded_Android";

    /**
     * Callback through which both show methods hand control back to the caller. Showing is
     * asynchronous, so callers start their next screen or action from onAdFinished rather than
     * right after the show call.
     */
    public interface AdFinishListener
    {
        void onAdFinished();
    }

    /**
     * Starts loads for both ad kinds on all three networks. The context must be an Activity,
     * because the method and loadInterstitial and loadRewarded cast it. Each screen calls this in
     * onCreate, so every new screen replaces interstitialAd and requests fresh ads.
     */
    public static void initAds(Context context)
    {
        loadUnityInterstitial();
        loadUnityRewarded();
        loadInterstitial((Activity) context);
        loadRewarded(context);
        // IronSource readiness is read from its own isInterstitialReady and
        // isRewardedVideoAvailable checks, so no flag is kept for it.
        IronSource.loadInterstitial();
        IronSource.loadRewardedVideo();
    }

    // shows an interstitial on every second call, trying IronSource, then AppLovin, then Unity
    public static void showInterstitial(Context context, AdFinishListener listener)
    {
        // With clickCount at 0 the else branch runs: the listener fires at once and the count goes
        // to 1. The next call lands here, resets the count to 0 and tries the networks. For
        // example, taps 1, 2, 3 and 4 give no ad, ad, no ad, ad.
        if (clickCount == 1)
        {
            clickCount = 0;

            if (IronSource.isInterstitialReady())
            {
                // The IronSource listener is set again on each show, so onAdFinished reaches the
                // caller of this latest show. Both closing and a show failure reload for the next
                // turn.
                IronSource.showInterstitial("DefaultInterstitial");
                IronSource.setInterstitialListener(new InterstitialListener()
                {
                    @Override
                    public void onInterstitialAdReady() {}
                    @Override
                    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {}
                    @Override
                    public void onInterstitialAdOpened()
                    {
                    }
                    @Override
                    public void onInterstitialAdShowSucceeded() {}
                    @Override
                    public void onInterstitialAdClicked() {}
                    @Override
                    public void onInterstitialAdClosed()
                    {
                        listener.onAdFinished();
                        IronSource.loadInterstitial();
                    }
                    @Override
                    public void onInterstitialAdShowFailed(IronSourceError error)
                    {
                        listener.onAdFinished();
                        IronSource.loadInterstitial();
                    }
                });

            } else if (AdManager.interstitialAd.isReady() || interstitialLoaded)
            {
                    AdManager.interstitialAd.showAd();
                    // This listener replaces the one installed by loadInterstitial. From here on,
                    // this instance's load and hide events come to it.
                    AdManager.interstitialAd.setListener(new MaxAdViewAdListener() {
                        @Override
                        public void onAdLoadFailed(String s, MaxError maxError)
                        {
                            listener.onAdFinished();
                            loadInterstitial((Activity) context);
                        }

                        @Override
                        public void onAdLoaded(MaxAd maxAd) {}

                        @Override
                        public void onAdDisplayed(MaxAd maxAd) {

                        }

                        @Override
                        public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

                        }

                        @Override
                        public void onAdExpanded(MaxAd maxAd) {}

                        @Override
                        public void onAdCollapsed(MaxAd maxAd) {}

                        @Override
                        public void onAdClicked(MaxAd maxAd) {}

                        @Override
                        public void onAdHidden(MaxAd maxAd) {

                            // The flag is cleared before reloading so that a later call does not
                            // treat the shown ad as ready. The new instance gets its own listener
                            // from loadInterstitial.
                            interstitialLoaded = false;
                            loadInterstitial((Activity) context);
                            loadInterstitial((Activity) context);
                            listener.onAdFinished();
                        }
                    });
            }else if (unityInterstitialLoaded){

                // Reached only when neither IronSource nor AppLovin has an ad ready. Unity reports
                // completion or failure through this listener, and each of those paths reloads the
                // Unity placement.
                UnityAds.show((Activity) context, interstitialPlacement, new IUnityAdsShowListener() {
                    @Override
                    public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1)
                    {
                        listener.onAdFinished();
                        loadUnityInterstitial();
                    }

                    @Override
                    public void onUnityAdsShowStart(String s) {}

                    @Override
                    public void onUnityAdsShowClick(String s) {}

                    @Override
                    public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState)
                    {
                        listener.onAdFinished();
                        loadUnityInterstitial();
                    }
                });
            }else {
                // No network has an interstitial ready. The caller continues at once, and AppLovin
                // and IronSource are asked for new ads; the Unity load is left to its show paths
                // and to initAds.
                listener.onAdFinished();
                loadInterstitial((Activity) context);
                IronSource.loadInterstitial();
            }
        } else
        {
            listener.onAdFinished();
            clickCount += 1;
        }
    }

    // shows a rewarded ad, trying IronSource, then AppLovin, then Unity
    public static void showRewarded(Context context, AdFinishListener listener)
    {
        // No counter applies here: each call tries for an ad. The reward callbacks are left empty,
        // so the listener fires on close or failure whether or not the user earned the reward.
        if (IronSource.isRewardedVideoAvailable()){
            IronSource.showRewardedVideo("DefaultRewardedVideo");
            IronSource.setRewardedVideoListener(new RewardedVideoListener()
            {
                @Override
                public void onRewardedVideoAdOpened()
                {
                }
                @Override
                public void onRewardedVideoAdClosed()
                {
                    listener.onAdFinished();
                    IronSource.loadRewardedVideo();
                }@Override
                public void onRewardedVideoAvailabilityChanged(boolean b)
                {
                }
                @Override
                public void onRewardedVideoAdStarted()
                {
                }
                @Override
                public void onRewardedVideoAdEnded()
                {
                }
                @Override
                public void onRewardedVideoAdRewarded(Placement placement)
                {
                }
                @Override
                public void onRewardedVideoAdShowFailed(IronSourceError error)
                {
                    listener.onAdFinished();
                    IronSource.loadRewardedVideo();
                }

                @Override
                public void onRewardedVideoAdClicked(Placement placement) {}
            });

        }else if (rewardedAd.isReady()){
            rewardedAd.showAd();
            rewardedAd.setListener(new MaxRewardedAdListener()
            {
                  @Override
                  public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError)
                  {
                      loadRewarded(context);
                      listener.onAdFinished();
                  }
                  @Override
                  public void onAdHidden(MaxAd maxAd)
                  {
                      loadRewarded(context);
                      listener.onAdFinished();
                  }
                  @Override
                  public void onAdLoadFailed(String adUnitId, MaxError error)
                  {
                      // A load failure only requests another load and leaves the caller's listener
                      // alone.
                      loadRewarded(context);
                  }
                  @Override
                  public void onRewardedVideoCompleted(MaxAd ad) {}
                  @Override
                  public void onRewardedVideoStarted(MaxAd ad) {}


                  @Override
                  public void onUserRewarded(MaxAd ad, MaxReward reward) {}

                  @Override
                  public void onAdLoaded(MaxAd ad) {}

                  @Override
                  public void onAdDisplayed(MaxAd ad) {}

                  @Override
                  public void onAdClicked(MaxAd ad) {}

              });
        }else if (unityRewardedLoaded){

            UnityAds.show((Activity) context, rewardedPlacement, new IUnityAdsShowListener()
            {
                @Override
                public void onUnityAdsShowFailure(String s, UnityAds.UnityAdsShowError unityAdsShowError, String s1)
                {
                    listener.onAdFinished();
                    loadUnityRewarded();
                }

                @Override
                public void onUnityAdsShowStart(String s) {}

                @Override
                public void onUnityAdsShowClick(String s) {}

                @Override
                public void onUnityAdsShowComplete(String s, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState)
                {
                    listener.onAdFinished();
                    loadUnityRewarded();
                }

            });

        }else{
            // Nothing is ready on any network, so the caller proceeds without an ad and no reload
            // is started here.
            listener.onAdFinished();
        }
    }

    /**
     * Decodes Base64 text with the DEFAULT flags and reads the bytes as UTF-8; for example, "aGk="
     * becomes "hi". Malformed input makes Base64.decode throw IllegalArgumentException.
     */
    public static String decodeBase64(String base64)
    {
        byte[] data = Base64.decode(base64, Base64.DEFAULT);
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Requests the Unity interstitial placement. The flag turns true only when the load callback
     * reports success, and showInterstitial checks it last.
     */
    public static void loadUnityInterstitial(){

        UnityAds.load(interstitialPlacement, new IUnityAdsLoadListener()
        {
            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1)
            {
                unityInterstitialLoaded = false;
            }

            @Override
            public void onUnityAdsAdLoaded(String s)
            {
                unityInterstitialLoaded = true;
            }
        });
    }

    /**
     * Builds a new AppLovin interstitial for the ad unit id held in ialSplashea and starts loading
     * it. The listener keeps interstitialLoaded in step with the load results.
     */
    public static void loadInterstitial(Activity context)
    {
        interstitialAd = new MaxInterstitialAd(ialSplashea.interstitialAdUnitId, context);
        interstitialAd.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdLoadFailed(String s, MaxError maxError)
            {
                interstitialLoaded = false;
                // A failed load is retried straight away on the same instance.
                interstitialAd.loadAd();
            }

            @Override
            public void onAdLoaded(MaxAd maxAd)
            {
                interstitialLoaded = true;
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {

            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }

            @Override
            public void onAdExpanded(MaxAd maxAd) {}

            @Override
            public void onAdCollapsed(MaxAd maxAd) {}
        });
        interstitialAd.loadAd();
    }

    /**
     * Gets the AppLovin rewarded ad for ialSplashea's rewarded ad unit and starts a load. No
     * listener is attached here, so showRewarded relies on isReady().
     */
    public static void loadRewarded(Context context)
    {
        rewardedAd = MaxRewardedAd.getInstance(ialSplashea.rewardedAdUnitId, (Activity) context);
        rewardedAd.loadAd();
    }

    /**
     * Same pattern as loadUnityInterstitial, here for the rewarded placement; the result goes to
     * unityRewardedLoaded.
     */
    public static void loadUnityRewarded(){

        UnityAds.load(rewardedPlacement, new IUnityAdsLoadListener()
        {
            @Override
            public void onUnityAdsFailedToLoad(String s, UnityAds.UnityAdsLoadError unityAdsLoadError, String s1)
            {
                unityRewardedLoaded = false;
            }

            @Override
            public void onUnityAdsAdLoaded(String s)
            {
                unityRewardedLoaded = true;
            }
        });
    }
}
