/*
 * Robolectric tests of how often opening a lesson brings up ads, counted through the static
 * BaseActivity.numOpen, which is reset before each test. The open helper builds a lesson list
 * screen, swaps its StartApp ad for one whose showAd only counts calls, and runs pending
 * main-looper work. click taps a row through the view its adapter builds, and next takes the
 * intent that the tap started. The last test checks the time strings used by the players.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.utils.StringUtil;
import com.google.android.gms.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LessonAdCadenceTest {
    /**
     * Counts showAd calls on the replaced StartApp ad; JUnit makes a new test object for each
     * test, so it starts at 0 each time.
     */
    int shown;

    @Before
    public void reset() {
        // numOpen is static, so without this the count from an earlier test would shift which open
        // shows an ad.
        BaseActivity.numOpen = 0;
    }

    <T extends BaseActivity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("topic_id", 1).putExtra("topic_name", "Greetings")).setup().get();
        // Swapped in after setup(), so only ad requests made by later clicks reach this counter.
        a.startAppAds = new StartAppAd(a) {
            @Override
            public boolean showAd() {
                shown++;
                return false;
            }
        };
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    static Lesson click(Activity a, int list, int row) {
        ListView l = a.findViewById(list);
        // A row built with no convertView carries the adapter's own click listener, so
        // performClick runs the same code as a user tap.
        l.getAdapter().getView(row, null, l).performClick();
        return (Lesson) l.getAdapter().getItem(row);
    }

    static Intent next(Activity a) {
        // Robolectric removes the intent it returns, so a second call gives the next start or
        // null.
        return shadowOf(a).getNextStartedActivity();
    }

    static void assertOpens(Lesson l, Intent i) {
        assertEquals(LessonActivity.class.getName(), i.getComponent().getClassName());
        // The parcelled Lesson is a new object, so the lessons are matched by ID.
        assertEquals(l.ID, ((Lesson) i.getParcelableExtra("obj")).ID);
    }

    @Test
    public void fifthOpenWaitsForTheInterstitialAndSeventhShowsStartApp() {
        SpeakingActivity a = open(SpeakingActivity.class);
        for (int n = 1; n <= 7; n++) {
            // n % 2 picks rows 1, 0, 1, 0 and so on; every open counts, whichever lesson it opens.
            Lesson l = click(a, R.id.speaking_listView, n % 2);
            // On the fifth open no screen starts until the main looper runs its queued work.
            if (n == 5) {
                assertNull(next(a));
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertOpens(l, next(a));
            // Traced: shown stays 0 for opens 1 to 6 and becomes 1 on open 7.
            assertEquals(n == 7 ? 1 : 0, shown);
        }
        // Each of the seven clicks started exactly one screen.
        assertNull(next(a));
    }

    @Test
    public void grammarAt35WithoutInterstitialShowsStartAppAndOpens() {
        GrammarActivity a = open(GrammarActivity.class);
        // An InterstitialAd that has never been asked to load replaces the screen's own.
        a.mInterstitialAd = new InterstitialAd(a);
        // With 34 opens already counted, this click is open number 35.
        BaseActivity.numOpen = 34;
        assertOpens(click(a, R.id.grammar_listView, 1), next(a));
        assertEquals(1, shown);
    }

    @Test
    public void timesShowAsMinutesAndSeconds() {
        assertEquals("00:59", StringUtil.getStringforTime(59));
        assertEquals("01:00", StringUtil.getStringforTime(60));
        // 59999 ms is 59.999 s, shown as 00:59, so the milliseconds are cut off, not rounded.
        assertEquals("00:59", new BaseActivity().msToString(59999));
    }
}
