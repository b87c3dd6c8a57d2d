package com.jalravio.melon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/**
 * Opens the list screen as the app does, through its launcher, and waits for Volley's and Glide's
 * answers to reach the main thread.
 */
final class ListScreens
{
    private ListScreens()
    {
    }

    /**
     * Runs the launcher and returns the list screen it starts, not yet created.
     */
    static ActivityController<ialAminActsea> fromLauncher()
    {
        ialSplashea splash = Robolectric.buildActivity(ialSplashea.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ialAminActsea.class, next);
    }

    /**
     * Idles the main looper until the condition holds, for at most ten seconds.
     */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException
    {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++)
        {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
