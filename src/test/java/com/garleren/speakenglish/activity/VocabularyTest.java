/*
 * Robolectric tests of the vocabulary screens: the index page's links open list screens, and each
 * word link on a list opens a second WebView over it. Each test gets a new index screen from the
 * field initializers, and tap checks that the app handles a link itself before returning the
 * intent it started.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.garleren.speakenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VocabularyTest {
    static final String A = "file:///android_asset/";

    /**
     * Field initializers run for each test, so every test starts with a fresh index screen.
     */
    VocabularyActivity index = Robolectric.setupActivity(VocabularyActivity.class);
    WebView wv = index.findViewById(R.id.vob_webview);

    Intent tap(String url) {
        // The link must be handled by the app, not loaded by the WebView.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, url));
        return shadowOf(index).getNextStartedActivity();
    }

    @Test
    public void indexOpensAListWhoseWordOpensOverItAndBackClosesItThenTheScreen() {
        assertEquals(A + "English_Vocabulary.html", shadowOf(wv).getLastLoadedUrl());
        // The link's name is URL-encoded, %20 for each space; it opens with vkey 3.
        Intent i = tap(A + "Top%20250%20Adverbs");
        assertEquals(3, i.getIntExtra("vkey", -1));
        VocabularyDetailActivity d = Robolectric.buildActivity(VocabularyDetailActivity.class, i).setup().get();
        WebView list = d.findViewById(R.id.vob_detail_webview), word = d.findViewById(R.id.vob_detail1_webview);
        assertEquals(A + "Top_250_Adverbs.html", shadowOf(list).getLastLoadedUrl());
        // The word view stays hidden until a word link is tapped.
        assertEquals(View.GONE, word.getVisibility());
        // A word link is loaded into the second WebView, which then shows over the list.
        assertTrue(shadowOf(list).getWebViewClient().shouldOverrideUrlLoading(list, A + "words.html#up"));
        assertEquals(View.VISIBLE, word.getVisibility());
        assertEquals(A + "words.html#up", shadowOf(word).getLastLoadedUrl());
        View back = d.findViewById(R.id.vob_detail_btn_back);
        back.performClick();
        assertEquals(View.GONE, word.getVisibility());
        // The first back only hides the word view.
        assertFalse(d.isFinishing());
        back.performClick();
        // The second back closes the screen.
        assertTrue(d.isFinishing());
    }

    @Test
    public void eachIndexLinkOpensItsOwnListAsset() throws Exception {
        // The \A delimiter makes the whole page one token, so next() returns the full file.
        String page = new Scanner(index.getAssets().open("English_Vocabulary.html"), "UTF-8").useDelimiter("\\A").next();
        // Group 1 is a link target that starts with Top; group 2 is the link's text.
        Matcher m = Pattern.compile("href=\"(Top[^\"]*)\">([^<]*)<").matcher(page);
        int k = 0;
        for (; m.find(); k++) {
            Intent i = tap(A + m.group(1));
            VocabularyDetailActivity d = Robolectric.buildActivity(VocabularyDetailActivity.class, i).setup().get();
            // Traced: text "Top 250 Adverbs" gives the asset Top_250_Adverbs.html.
            String file = m.group(2).replace(' ', '_') + ".html";
            assertEquals(A + file, shadowOf((WebView) d.findViewById(R.id.vob_detail_webview)).getLastLoadedUrl());
            // open throws if the asset is missing; close frees the stream.
            d.getAssets().open(file).close();
        }
        // The index has exactly six such links.
        assertEquals(6, k);
    }
}
