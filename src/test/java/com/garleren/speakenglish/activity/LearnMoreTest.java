/*
 * Robolectric tests of the home screen's Learn More side menu and the screens it and the Rules and
 * Help buttons open. Each test starts a fresh MainActivity, clicks a view, lets the main looper
 * run, then checks the menu state, the dim overlay and the next started intent. Screens are opened
 * from those intents to check their content, native ads come from a test ad list, and the web
 * pages' finish callbacks are fired by hand.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import com.garleren.speakenglish.R;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class LearnMoreTest {
    MainActivity main;

    /**
     * Counts sendClick calls so a test can tell which ad a tapped row reached.
     */
    static class FakeAd implements NativeAdDetails {
        int clicks;
        public String getTitle() { return "t"; }
        public String getDescription() { return "d"; }
        public Bitmap getImageBitmap() { return null; }
        public void sendImpression(Context c) {}
        public void sendClick(Context c) { clicks++; }
    }

    @Before
    public void setUp() {
        // Static state outlives a test, so the shared service and the open count are reset before
        // each new MainActivity binds again.
        BaseActivity.auService = null;
        BaseActivity.numOpen = 0;
        main = Robolectric.setupActivity(MainActivity.class);
    }

    @After
    public void clearAds() {
        // Empties the native ad list so ads put in by one test are not listed by the next.
        StartAppNativeAd.putAds(new ArrayList<>());
    }

    static void click(View v) {
        v.performClick();
        // Runs the work the click posted to the main thread before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    SlidingMenu menu() {
        // The SlidingMenu is taken as the content view's second child.
        return (SlidingMenu) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(1);
    }

    /**
     * Opens the menu, taps row pos, checks that the menu closed and the dim overlay is gone, and
     * returns the intent the tap started.
     */
    Intent tapMenuRow(int pos) {
        click(main.findViewById(R.id.btnLearnMore));
        ListView list = main.findViewById(R.id.menu_list);
        click(list.getAdapter().getView(pos, null, list));
        assertFalse(menu().isMenuShowing());
        assertEquals(View.GONE, main.findViewById(R.id.bg_dim).getVisibility());
        return shadowOf(main).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Checks that the intent targets c before the activity is built and taken through setup
        // with it.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    @Test
    public void learnMoreOpensAndClosesTheMenu() {
        View dim = main.findViewById(R.id.bg_dim);
        click(main.findViewById(R.id.btnLearnMore));
        assertTrue(menu().isMenuShowing());
        ListView list = main.findViewById(R.id.menu_list);
        assertTrue(list.isShown());
        // The menu list has 11 rows.
        assertEquals(11, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, dim.getVisibility());
        click(main.findViewById(R.id.btnLearnMore));
        assertFalse(menu().isMenuShowing());
        assertFalse(list.isShown());
        assertEquals(View.GONE, dim.getVisibility());
    }

    @Test
    public void menuItemsOpenTheirScreensAndCloseTheMenu() {
        Intent i = tapMenuRow(3);
        assertEquals(SpeakingActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(6, i.getIntExtra("topic_id", 0));
        i = tapMenuRow(7);
        assertEquals(VocabularyDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(3, i.getIntExtra("vkey", -1));
        HashSet<String> links = new HashSet<>();
        for (int pos = 0; pos < 3; pos++) {
            i = tapMenuRow(pos);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            // add returns false on a repeat, so rows 0 to 2 must each open a different store link.
            assertTrue(links.add(i.getDataString()));
            assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/details?id="));
        }
    }

    @Test
    public void relaxListsTheNativeAdsAndATapSendsThatAdsClick() {
        FakeAd a = new FakeAd(), b = new FakeAd();
        StartAppNativeAd.putAds(new ArrayList<>(Arrays.asList(a, b)));
        StartAppActivity s = open(StartAppActivity.class, tapMenuRow(10));
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = s.findViewById(R.id.app_listView);
        assertEquals(2, list.getAdapter().getCount());
        assertSame(a, list.getAdapter().getItem(0));
        assertEquals(View.GONE, s.findViewById(R.id.loading).getVisibility());
        // Tapping row 1 must send the click to the second ad only.
        click(list.getAdapter().getView(1, null, list));
        assertEquals(0, a.clicks);
        assertEquals(1, b.clicks);
    }

    @Test
    public void rulesAndHelpLoadTheirPagesAndHideTheSpinnerWhenDone() {
        click(main.findViewById(R.id.btnRule));
        Activity a = open(RulesActivity.class, shadowOf(main).getNextStartedActivity());
        loadsPage(a, R.id.rules_webview, "file:///android_asset/5 Speaking Rules you need to know.html");
        click(main.findViewById(R.id.btnHelp));
        a = open(HelpActivity.class, shadowOf(main).getNextStartedActivity());
        loadsPage(a, R.id.help_webview, "file:///android_asset/help.html");
    }

    static void loadsPage(Activity a, int id, String url) {
        WebView wv = a.findViewById(id);
        assertEquals(url, shadowOf(wv).getLastLoadedUrl());
        View loading = a.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The real page never loads here, so the finish callback is fired by hand on the client
        // the screen set.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, url);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
