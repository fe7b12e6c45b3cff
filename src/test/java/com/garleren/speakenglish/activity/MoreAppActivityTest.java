/*
 * Robolectric tests of the screen that lists other apps fetched over HTTP from a local test server
 * on port 8090. open builds the screen, waits for a condition while running main-looper work, then
 * checks that the latest dialog is closed. One test checks names, icons and the link opened from a
 * row, then serves no icons and opens again to show the list still fills from the icons saved on
 * disk. The others cover a server answer that comes after the screen is gone and a run with no
 * server.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.AppObj;
import com.garleren.speakenglish.models.MoreAppAdapter;
import com.garleren.speakenglish.server.asyntasks.AsyncTaskEntry;
import com.sun.net.httpserver.HttpServer;

import moreapps.MoreAppsServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MoreAppActivityTest {
    /**
     * Names expected in this row order; the fourth, with a non-ASCII letter, is also the row
     * tapped.
     */
    static final String[] NAMES = {"Word Garden", "Grammar Steps", "Listen & Repeat", "Français Facile"};
    HttpServer server;
    MoreAppActivity a;
    ListView lv;

    @After
    public void stop() {
        // stop(0) frees port 8090 at once for the next test.
        if (server != null) server.stop(0);
    }

    void open(BooleanSupplier done) throws InterruptedException {
        a = Robolectric.setupActivity(MoreAppActivity.class);
        lv = a.findViewById(R.id.more_listView);
        LessonsTest.waitFor(done);
        // The latest dialog must be closed once loading has ended.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    void assertRowsWithIcons() {
        ListAdapter ad = lv.getAdapter();
        assertEquals(NAMES.length, ad.getCount());
        for (int i = 0; i < NAMES.length; i++) {
            View row = ad.getView(i, null, lv);
            assertEquals(NAMES[i], ((TextView) row.findViewById(R.id.item_app_name)).getText().toString());
            BitmapDrawable icon = (BitmapDrawable) ((ImageView) row.findViewById(R.id.item_app_icon)).getDrawable();
            // assertSame: the row shows the very bitmap held by its AppObj, not a second copy.
            assertSame(((AppObj) ad.getItem(i)).appIcon, icon.getBitmap());
        }
    }

    @Test
    public void listsTheServersAppsWithCachedIconsAndOpensAnAppsLink() throws Exception {
        server = MoreAppsServer.start(8090);
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "appthumbs");
        // Loading is done when one icon file per app is on disk.
        open(() -> dir.list() != null && dir.list().length == NAMES.length);
        assertRowsWithIcons();
        for (int id = 1; id <= NAMES.length; id++)
            assertTrue(new File(dir, "appthumb" + id + "_" + id + ".png").isFile());

        // Taps position 3 with id 4, the fourth app.
        lv.performItemClick(lv.getAdapter().getView(3, null, lv), 3, 4);
        Intent view = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.francaisfacile", view.getDataString());

        // icons no longer served: the second open must take them from the cache
        server.createContext("/icons/", ex -> {
            // -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
        });
        // Only the list is awaited, since no icon can be downloaded now.
        open(() -> lv.getAdapter() != null);
        assertRowsWithIcons();
        MoreAppAdapter ad = (MoreAppAdapter) lv.getAdapter();
        // The list of apps must also be filtered and replaced without old rows coming back.
        LessonsTest.refill(ad, ad::setListData);
    }

    @Test
    public void closingTheScreenWhileTheListLoadsDropsTheLateAnswer() throws Exception {
        server = MoreAppsServer.start(8090);
        server.createContext("/apps", ex -> {
            try {
                // The list answer comes 500 ms late, after the screen is destroyed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
            }
            ex.sendResponseHeaders(503, -1);
            ex.close();
        });
        ActivityController<MoreAppActivity> c = Robolectric.buildActivity(MoreAppActivity.class).setup();
        // The task is kept before destroy so its end can be awaited.
        AsyncTaskEntry task = c.get().asynEntryTask;
        c.destroy();
        LessonsTest.waitFor(() -> task.getStatus() == AsyncTask.Status.FINISHED);
        // No toast means the late failure was not reported by the closed screen.
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withNoServerAToastShowsTheFailure() throws Exception {
        // No server is started, so the request fails; the wait ends when the failure toast shows.
        open(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no answer, no adapter is set on the list.
        assertNull(lv.getAdapter());
    }
}
