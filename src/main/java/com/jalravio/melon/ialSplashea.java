package com.jalravio.melon;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Decodes the app's settings from res/values/strings.xml into the static fields that the
 * other screens read, then opens the list screen.
 */
public class ialSplashea extends AppCompatActivity
{
    /**
     * Catalog URL, read by ialAminActsea.
     */
    public static String catalogUrl;
    /**
     * MAX interstitial and rewarded ad-unit ids, read by AdManager.
     */
    public static String interstitialAdUnitId, rewardedAdUnitId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        catalogUrl = AdManager.decodeBase64(getString(R.string.b_3));
        interstitialAdUnitId = AdManager.decodeBase64(getString(R.string.c));
        rewardedAdUnitId = AdManager.decodeBase64(getString(R.string.d_4));

        startActivity(new Intent(this, ialAminActsea.class));
        finish();
    }
}
