/*
 * Walks the flow from a list card through ialPreparItemea, ialFolowThemea and ialLoadItNowea,
 * checking the selection, each screen's texts and timing, and the screen it starts next. The
 * selection is shared through the static SkinAdapter.selected fields, so tests that open a later
 * screen directly call selectKnight first. Started screens are checked through the Intent that
 * Robolectric records, not run, so each test exercises a single screen. AdManager.clickCount is
 * static and carries over between calls, so it is reset where the gate's alternation matters.
 */
package com.jalravio.melon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Pick a skin in the list, through the preparing and follow screens to the download
 * link, and home. Every ad gate continues at once, as no ad ever fills.
 */
@RunWith(RobolectricTestRunner.class)
public class PickToDownloadTest
{
    /**
     * Base URL of the local catalog server; the expected preview and skin links are built from it.
     */
    private static final String STUB = "http://127.0.0.1:8080/";

    /**
     * Sets the selection as a tap on the second card would, so later screens can open without the
     * list.
     */
    private static void selectKnight()
    {
        SkinAdapter.selectedName = "Knight.png";
        SkinAdapter.selectedImage = STUB + "preview/Knight.png";
        SkinAdapter.selectedLink = STUB + "skin/Knight.png";
    }

    private static void assertStarted(Class<?> screen, Intent started)
    {
        // Compares class names, as the recorded Intent holds only a component, not a running
        // screen.
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tappingACardOrItsImageSelectsTheSkinAndOpensPreparing() throws Exception
    {
        ialAminActsea list = ListScreens.fromLauncher().setup().get();
        RecyclerView grid = list.findViewById(R.id.theSyc);
        // Waits for at least two bound cards, as the test taps the second and then the first.
        ListScreens.idleUntil(() -> grid.getChildCount() > 1);
        // The static counter may carry over from other tests; zero makes the next gate call act as
        // the first.
        AdManager.clickCount = 0;

        // The first gate call passes at once.
        grid.getChildAt(1).findViewById(R.id.imgBig).performClick();
        assertEquals("Knight.png", SkinAdapter.selectedName);
        assertEquals(STUB + "preview/Knight.png", SkinAdapter.selectedImage);
        assertEquals(STUB + "skin/Knight.png", SkinAdapter.selectedLink);
        // getNextStartedActivity consumes the Intent, so the next check sees only the one from the
        // second tap.
        assertStarted(ialPreparItemea.class, shadowOf(list).getNextStartedActivity());

        // The second tries an ad and, with none filled, continues too.
        grid.getChildAt(0).findViewById(R.id.getThaBigImag).performClick();
        assertEquals("Denji.png", SkinAdapter.selectedName);
        assertEquals(STUB + "skin/Denji.png", SkinAdapter.selectedLink);
        assertStarted(ialPreparItemea.class, shadowOf(list).getNextStartedActivity());
        // Two gate calls wrap the counter back: 0 to 1 on the first, 1 to 0 on the second.
        assertEquals(0, AdManager.clickCount);
    }

    @Test
    public void preparingCountsToReadyThenOpensFollow() throws Exception
    {
        selectKnight();
        // Created only: the counting thread's posts wait for the main looper, which setup would idle.
        ActivityController<ialPreparItemea> controller = Robolectric.buildActivity(ialPreparItemea.class).create();
        ialPreparItemea preparing = controller.get();
        TextView status = preparing.findViewById(R.id.txtAbov);
        List<String> shown = new ArrayList<>();
        // The watcher records every text the status takes, so the first percentage can be checked
        // after the count has ended.
        status.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s)
            {
                shown.add(s.toString());
            }
        });
        // The name is shown as selected, extension included, unlike the list's titles.
        assertEquals("Knight.png", ((TextView) preparing.findViewById(R.id.instruTite)).getText().toString());
        View ready = preparing.findViewById(R.id.linkIsReady);
        // The ready button stays hidden until the count completes.
        assertEquals(View.GONE, ready.getVisibility());

        controller.start().resume().visible();
        // The counting thread posts its steps to the main looper; idleUntil sleeps between idles
        // so the thread can move on.
        ListScreens.idleUntil(() -> ready.getVisibility() == View.VISIBLE);

        // Any percentage matches, since the first value depends on thread timing; the format has
        // two spaces before preparing.
        assertTrue(shown.get(0).matches("\\d+%  preparing All Link"));
        assertEquals("100% OK, Links is Ready to use! .. Click bellow to start", status.getText().toString());
        // At completion both the progress bar and the wait text are hidden.
        assertEquals(View.GONE, preparing.findViewById(R.id.progressInstr).getVisibility());
        assertEquals(View.GONE, preparing.findViewById(R.id.waittxt).getVisibility());
        // Tapping Ready starts the follow screen.
        ready.performClick();
        assertStarted(ialFolowThemea.class, shadowOf(preparing).getNextStartedActivity());
    }

    @Test
    public void followRevealsTheButtonAfter5263msThenOpensDownload()
    {
        selectKnight();
        // onCreate posts the reveal; the later lifecycle steps move the clock on a little.
        long created = SystemClock.uptimeMillis();
        ialFolowThemea follow = Robolectric.buildActivity(ialFolowThemea.class).setup().get();
        View button = follow.findViewById(R.id.btnfoloRewar);

        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Idles up to 5262 ms after creation, minus what setup already used: if setup moved the
        // clock 10 ms, this idles 5252 ms and the button is still hidden.
        main.idleFor(Duration.ofMillis(created + 5262 - SystemClock.uptimeMillis()));
        assertEquals(View.GONE, button.getVisibility());
        // One more millisecond reaches 5263 ms after creation, when the posted reveal becomes due.
        main.idleFor(Duration.ofMillis(1));

        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Click Bellow to Download", ((TextView) follow.findViewById(R.id.txtAbov)).getText().toString());
        // The progress indicator is hidden once the button is revealed.
        assertEquals(View.GONE, follow.findViewById(R.id.fooPro).getVisibility());
        // The tap goes straight to the download screen, as no ad fills.
        button.performClick();
        assertStarted(ialLoadItNowea.class, shadowOf(follow).getNextStartedActivity());
    }

    @Test
    public void downloadDialogOpensTheLinkAfterTheRewardedFlowOrCancels()
    {
        selectKnight();
        ialLoadItNowea download = Robolectric.buildActivity(ialLoadItNowea.class).setup().get();

        // loadIng opens a confirmation dialog rather than starting anything itself.
        download.findViewById(R.id.loadIng).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title sits in the AppCompat alert layout, so that library's id is used to find it.
        assertEquals("Downland Now", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        assertEquals("tonton iklan untuk memuatkan item", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Positive runs the rewarded flow; with no ad filled it continues at once to open the
        // link.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets any posted continuation run before the Intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The Intent carries the link that selectKnight set.
        assertEquals(Uri.parse(STUB + "skin/Knight.png"), view.getData());

        download.findViewById(R.id.loadIng).performClick();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Negative only dismisses the dialog.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(again.isShowing());
        // Null shows the earlier Intent was consumed and nothing new was started.
        assertNull(shadowOf(download).getNextStartedActivity());
    }

    @Test
    public void homeOpensTheListAndFinishesDownload()
    {
        selectKnight();
        ialLoadItNowea download = Robolectric.buildActivity(ialLoadItNowea.class).setup().get();

        // getToHom opens the list and finishes this screen, so Back does not return to it.
        download.findViewById(R.id.getToHom).performClick();

        assertStarted(ialAminActsea.class, shadowOf(download).getNextStartedActivity());
        assertTrue(download.isFinishing());
    }
}
