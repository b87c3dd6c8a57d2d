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
    public static String b_3;
    /**
     * MAX interstitial and rewarded ad-unit ids, read by AdManager.
     */
    public static String c, d_4;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        b_3 = AdManager.decodeBase64(getString(R.string.b_3));
        c = AdManager.decodeBase64(getString(R.string.c));
        d_4 = AdManager.decodeBase64(getString(R.string.d_4));

        startActivity(new Intent(this, ialAminActsea.class));
        finish();
    }
}
