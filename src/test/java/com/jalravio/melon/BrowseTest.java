/*
 * Drives the list screen through Robolectric and checks its loading dialog, cards, offline and
 * error toasts, and Back handling. Each test gets the screen from ListScreens.fromLauncher, which
 * runs the launcher first so the static settings are set. A test that changes
 * ialSplashea.catalogUrl must do so after that call, because the launcher overwrites it, and
 * before setup, which reads it. Asynchronous results are awaited with ListScreens.idleUntil rather
 * than a single idle, since network and image answers arrive from other threads.
 */
package com.jalravio.melon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/**
 * Browsing the stub catalog, with its checked mistakes, and Back twice to exit.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest
{
    /**
     * The list screen from the launcher, created with no active network.
     */
    private static ialAminActsea offlineList()
    {
        // The controller is built but not yet created, so the connectivity shadow can be changed
        // before onCreate checks the network.
        ActivityController<ialAminActsea> controller = ListScreens.fromLauncher();
        ConnectivityManager cm = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the screen see no connection; this must come before setup or
        // the check has already run.
        shadowOf(cm).setActiveNetworkInfo(null);
        return controller.setup().get();
    }

    /**
     * The tall screen lets the RecyclerView lay out all three cards at once, so getChildCount can
     * reach 3.
     */
    @Test
    @Config(qualifiers = "h1000dp")
    public void listShowsLoadingThenOneCardPerCatalogEntry() throws Exception
    {
        ialAminActsea list = ListScreens.fromLauncher().setup().get();
        // The dialog is read right after setup, while the request is still outstanding.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading...", shadowOf(loading).getMessage().toString());

        RecyclerView grid = list.findViewById(R.id.theSyc);
        // Waits until the response is parsed and bound; the test expects exactly three entries
        // from the catalog at the launcher's URL.
        ListScreens.idleUntil(() -> grid.getAdapter() != null && grid.getChildCount() == 3);

        assertFalse(loading.isShowing());
        // Titles drop the extension the names carry: the second card selects Knight.png but shows
        // Knight.
        String[] titles = {"Denji", "Knight", "Robot"};
        for (int i = 0; i < titles.length; i++)
        {
            TextView title = grid.getChildAt(i).findViewById(R.id.myTitres);
            assertEquals(titles[i], title.getText().toString());
            ImageView image = grid.getChildAt(i).findViewById(R.id.getThaBigImag);
            // Each card's image loads asynchronously, so each one is awaited separately.
            ListScreens.idleUntil(() -> image.getDrawable() != null);
        }
    }

    @Test
    public void withNoNetworkItToastsAndMakesNoRequest()
    {
        ialAminActsea list = offlineList();

        // Offline, the screen only toasts: no dialog is created and no adapter is set, so no
        // request was sent.
        assertEquals("No Internet to load all data :(", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(((RecyclerView) list.findViewById(R.id.theSyc)).getAdapter());
    }

    @Test
    public void anHttpErrorToastsError() throws Exception
    {
        ActivityController<ialAminActsea> controller = ListScreens.fromLauncher();
        // The server at port 8080 is expected to answer this path with an error status.
        ialSplashea.catalogUrl = "http://127.0.0.1:8080/missing.json";
        controller.setup();

        // Waits for the error callback's toast; only its Error prefix is checked, not the details
        // after it.
        ListScreens.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error"));
    }

    @Test
    public void anEntryMissingAFieldShowsNothing() throws Exception
    {
        // The second entry has no link field, and the test expects the whole list to be dropped,
        // not just that entry.
        byte[] catalog = ("{\"Skin\":[{\"name_skin\":\"A.png\",\"image\":\"i\",\"link\":\"l\"},"
                + "{\"name_skin\":\"B.png\",\"image\":\"i\"}]}").getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, read back below through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The length is sent before the body, and close ends the exchange.
            exchange.sendResponseHeaders(200, catalog.length);
            exchange.getResponseBody().write(catalog);
            exchange.close();
        });
        server.start();
        try
        {
            ActivityController<ialAminActsea> controller = ListScreens.fromLauncher();
            ialSplashea.catalogUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/skins.json";
            ialAminActsea list = controller.setup().get();
            ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();

            // Dismissal of the loading dialog shows the response has been handled.
            ListScreens.idleUntil(() -> !loading.isShowing());
            assertNull(((RecyclerView) list.findViewById(R.id.theSyc)).getAdapter());
        } finally
        {
            // Stopped without delay in finally, so a failed assertion does not leave the port
            // bound.
            server.stop(0);
        }
    }

    @Test
    public void backTwiceWithinTwoSecondsExits()
    {
        ialAminActsea list = offlineList();

        // The first press only toasts and starts the two-second window.
        list.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(list.isFinishing());

        // After 2 s the first press no longer counts: Back only shows the toast again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The count is taken first, because the repeated toast has the same text and only the
        // count shows it appeared.
        int toasts = ShadowToast.shownToastCount();
        list.onBackPressed();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertFalse(list.isFinishing());

        // This press comes within two seconds of the previous one, so the screen finishes.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
