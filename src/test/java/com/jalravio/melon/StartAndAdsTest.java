/*
 * Checks the launcher's decoded settings and next screen, the alternating interstitial gate, the
 * rewarded fallback and decodeBase64, through the real screens and AdManager.
 */
package com.jalravio.melon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start and the ad rules, through the real Activities and AdManager.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndAdsTest
{
    @Test
    public void launcherSetsItsSettingsAndOpensTheList()
    {
        ialSplashea splash = Robolectric.buildActivity(ialSplashea.class).setup().get();

        // Expected values decoded from the encoded strings in the test build's resources.
        assertEquals("http://127.0.0.1:8080/skins.json", ialSplashea.catalogUrl);
        assertEquals("interstitial-ad-unit", ialSplashea.interstitialAdUnitId);
        assertEquals("rewarded-ad-unit", ialSplashea.rewardedAdUnitId);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ialAminActsea.class.getName(), next.getComponent().getClassName());
        // The launcher finishes itself, so Back from the list cannot return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void interstitialGatePassesOneCallThenContinuesTheNextWithNothingFilled()
    {
        // Any screen starts the ad loads in onCreate; the download screen needs no network.
        ialLoadItNowea screen = Robolectric.buildActivity(ialLoadItNowea.class).setup().get();
        // clickCount is static and shared across tests, so it is reset before counting.
        AdManager.clickCount = 0;
        List<String> finished = new ArrayList<>();

        AdManager.showInterstitial(screen, () -> finished.add("first"));
        // The first call passes straight through and counts 1; the second finds 1, tries an ad,
        // finds none ready, resets to 0 and still runs its callback.
        assertEquals(1, AdManager.clickCount);
        AdManager.showInterstitial(screen, () -> finished.add("second"));
        assertEquals(0, AdManager.clickCount);
        assertEquals(2, finished.size());

        AdManager.showRewarded(screen, () -> finished.add("rewarded"));
        // With no rewarded ad available, the callback runs at once, third in the list.
        assertEquals("rewarded", finished.get(2));
    }

    @Test
    public void decodeBase64GivesTextBackAndRefusesMalformedInput()
    {
        assertEquals("skins ✓", AdManager.decodeBase64("c2tpbnMg4pyT"));
        // Input outside the Base64 alphabet throws instead of returning partial text.
        assertThrows(IllegalArgumentException.class, () -> AdManager.decodeBase64("not*base64"));
    }
}
