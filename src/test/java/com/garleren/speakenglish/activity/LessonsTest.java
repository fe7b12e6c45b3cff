/*
 * Robolectric tests that walk the app's screens from category lists to lessons and check lesson
 * pages, audio playback, recording and list filtering. setUp binds every bindService call for
 * MusicService to one real service instance, so tests read playback state from svc directly. Asset
 * file descriptors become media sources keyed by their start offset, so any audio lasts 5 s unless
 * media() registers 7 s for a given asset. go taps a row and builds the screen it starts, and
 * refill and waitFor drive an adapter's filter, whose result arrives from a background thread.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.ListenAdapter;
import com.garleren.speakenglish.models.MusicService;
import com.garleren.speakenglish.models.SpeakAdapter;
import com.garleren.speakenglish.views.DialogInput;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

@RunWith(RobolectricTestRunner.class)
public class LessonsTest {
    Application app = RuntimeEnvironment.getApplication();
    MusicService svc;

    @Before
    public void setUp() {
        // auService is static, so clearing it keeps a service bound in an earlier test from being
        // reused.
        BaseActivity.auService = null;
        BaseActivity.numOpen = 0;
        // Every asset opened with openFd comes from the same file, so the start offset is what
        // tells the sources apart; media() builds its key the same way.
        DataSource.setFileDescriptorTransform((fd, off) -> "" + off);
        // MediaInfo takes a duration and a preparation delay: 5000 ms long and prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        svc = Robolectric.setupService(MusicService.class);
        // Any bindService to MusicService gets this service's binder, so svc is the player the
        // screens use.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), svc.onBind(null));
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Taps row pos of list id and builds the screen it starts, which must be a c.
    static <T extends Activity> T go(Activity a, int id, int pos, Class<T> c) {
        ListView lv = a.findViewById(id);
        lv.getAdapter().getView(pos, null, lv).performClick();
        // Runs work posted by the tap before the started intent is read.
        idle();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        // setup() takes the new screen through create, start and resume.
        T next = Robolectric.buildActivity(c, i).setup().get();
        // Runs the work the new screen posted while it started.
        idle();
        return next;
    }

    LessonActivity lesson() {
        // Opens the lessons of topic 1; the helper then taps row 1.
        SpeakingActivity s = Robolectric.buildActivity(SpeakingActivity.class,
                new Intent(app, SpeakingActivity.class).putExtra("topic_id", 1)).setup().get();
        idle();
        return go(s, R.id.speaking_listView, 1, LessonActivity.class);
    }

    // The asset's audio lasts 7 s, any other 5 s.
    void media(String asset) throws Exception {
        // 7000 ms makes this asset's audio 7 s instead of the default 5 s.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("" + app.getAssets().openFd(asset).getStartOffset()),
                new ShadowMediaPlayer.MediaInfo(7000, 0));
    }

    // A recorder whose prepare fails, as with no microphone or storage; start then throws, as it
    // does on a device.
    @Implements(MediaRecorder.class)
    public static class NoMicrophone extends ShadowMediaRecorder {
        @Implementation
        protected void prepare() {
            // raise throws the checked IOException from a method that declares none.
            LessonsTest.<RuntimeException>raise(new java.io.IOException("no microphone"));
        }

        @Implementation
        protected void start() {
            // Calling start after a failed prepare throws here, so the test shows whether the app
            // still calls start.
            throw new IllegalStateException("start before prepare");
        }
    }

    @SuppressWarnings("unchecked")
    static <E extends Throwable> void raise(Throwable t) throws E {
        // The cast is erased, so nothing is checked at run time and t is thrown as it is, while
        // the compiler takes E to be unchecked at the call.
        throw (E) t;
    }

    // An empty search, a new list of the first two rows, another empty search: just those two show.
    static <T> void refill(ArrayAdapter<T> ad, Consumer<List<T>> setListData) throws InterruptedException {
        // Needs at least two rows; their objects are kept to compare by identity later.
        List<T> two = new ArrayList<>(Arrays.asList(ad.getItem(0), ad.getItem(1)));
        // An ArrayAdapter's filter keeps its own copy of the list from its first run and filters
        // that copy afterwards.
        emptySearch(ad);
        setListData.accept(two);
        // A count of 2 here means setListData also replaced the list the filter works from;
        // otherwise the old rows would come back.
        emptySearch(ad);
        assertEquals(2, ad.getCount());
        assertSame(two.get(1), ad.getItem(1));
    }

    static void emptySearch(ArrayAdapter<?> ad) throws InterruptedException {
        boolean[] done = {false};
        // The filter runs off the main thread and the listener is called on the main looper; a
        // one-slot array lets the lambda set the flag.
        ad.getFilter().filter("", n -> done[0] = true);
        waitFor(() -> done[0]);
    }

    // Idles the main looper until done holds, for 10 s at most, while background work goes on.
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Idling delivers results that the background work posted to the main looper.
            idle();
        }
        // Fails when the 10 s ran out before done held.
        assertTrue(done.getAsBoolean());
    }

    static ShadowWebView.LoadDataWithBaseURL page(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.lesson_txtcontent)).getLastLoadDataWithBaseURL();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void speakingCategoryTopicAndLessonOpenInTurn() {
        SpeakingHomeActivity home = Robolectric.setupActivity(SpeakingHomeActivity.class);
        SpeakingListActivity list = go(home, R.id.speaking_home_listView, 1, SpeakingListActivity.class);
        // Traced: home row 1 is sub_id 2, row 0 of that list is topic 3, and a speaking lesson has
        // type 0.
        assertEquals(2, list.getIntent().getIntExtra("sub_id", 0));
        SpeakingActivity topic = go(list, R.id.speaking_listView, 0, SpeakingActivity.class);
        assertEquals(3, topic.getIntent().getIntExtra("topic_id", 0));
        LessonActivity lesson = go(topic, R.id.speaking_listView, 1, LessonActivity.class);
        assertEquals(0, lesson.getIntent().getIntExtra("type", -1));
        ShadowWebView.LoadDataWithBaseURL p = page(lesson);
        assertEquals("file:///android_asset/", p.baseUrl);
        // The page links each sentence to its own audio asset, and a speaking page has no answers
        // link.
        assertTrue(p.data.contains("<a href=\"audio/speak_6_2.wav\">Could I have a receipt, please?</a>"));
        assertFalse(p.data.contains("show_answers"));
    }

    @Test
    public void anEmptySearchThenNewCategoriesShowEachOnce() throws Exception {
        SpeakingHomeActivity home = Robolectric.setupActivity(SpeakingHomeActivity.class);
        SpeakAdapter ad = (SpeakAdapter) ((ListView) home.findViewById(R.id.speaking_home_listView)).getAdapter();
        refill(ad, ad::setListData);
    }

    @Test
    public void sentenceLinkPlaysItsAudioAndPlayPausesAndBackPause() throws Exception {
        LessonActivity l = lesson();
        media("audio/speak_2_2.wav");
        WebView wv = l.findViewById(R.id.lesson_txtcontent);
        // true means the app handles the link itself instead of the WebView loading it.
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "file:///android_asset/audio/speak_2_2.wav"));
        idle();
        assertTrue(svc.isPlaying());
        assertEquals(View.VISIBLE, l.findViewById(R.id.layout_seekbar).getVisibility());
        // 00:07 is the 7000 ms registered by media().
        assertEquals("00:00/00:07", text(l, R.id.timerDuration));
        // One second of looper time moves the shown position from 00:00 to 00:01.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:01/00:07", text(l, R.id.timerDuration));
        View play = l.findViewById(R.id.btnPlay);
        play.performClick();
        assertFalse(svc.isPlaying());
        play.performClick();
        assertTrue(svc.isPlaying());
        // Back both pauses playback and finishes the screen.
        l.findViewById(R.id.lesson_btn_back).performClick();
        assertFalse(svc.isPlaying());
        assertTrue(l.isFinishing());
    }

    @Test
    public void grammarLessonLinkShowsItsAnswers() {
        // Grammar row 2 opens a lesson of type 1.
        LessonActivity l = go(Robolectric.setupActivity(GrammarActivity.class), R.id.grammar_listView, 2, LessonActivity.class);
        assertEquals(1, l.getIntent().getIntExtra("type", 0));
        assertTrue(page(l).data.contains("<a href=\"show_answers\">"));
        WebView wv = l.findViewById(R.id.lesson_txtcontent);
        shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "file:///android_asset/show_answers");
        idle();
        // The dialog shows the answers of the first lesson stored for topic 9.
        assertEquals(Lesson.getAll(9).get(0).answers, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void recordingIsSavedUnderTheTypedNameButNotWithoutOne() throws Exception {
        LessonActivity l = lesson();
        View rec = l.findViewById(R.id.btnRecord), done = l.findViewById(R.id.btnDone);
        // First tap starts recording, and Done stays disabled while it runs.
        rec.performClick();
        assertFalse(done.isEnabled());
        // Second tap stops recording; Done then opens the name dialog.
        rec.performClick();
        done.performClick();
        DialogInput d = (DialogInput) ShadowDialog.getLatestDialog();
        // mFileName is static, hence f.get(null); it holds the path of the recording being saved.
        Field f = LessonActivity.class.getDeclaredField("mFileName");
        f.setAccessible(true);
        File file = new File((String) f.get(null));
        // The file is made here so the test can see whether it is moved or left alone.
        assertTrue(file.createNewFile());
        // The OK button is the second child of the layout that holds the name field.
        View ok = ((ViewGroup) d.edtInput.getParent()).getChildAt(1);
        ok.performClick();
        assertEquals("Please enter your voice name", ShadowToast.getTextOfLatestToast());
        // With no name typed, the dialog stays open and the recording keeps its path.
        assertTrue(d.isShowing() && file.exists());
        d.edtInput.setText("My voice");
        ok.performClick();
        assertEquals("Finished, your voice has saved on your device", ShadowToast.getTextOfLatestToast());
        // The recording is moved next to itself and named after the typed text plus .m4a.
        assertTrue(new File(file.getParent(), "My voice.m4a").exists());
        assertFalse(file.exists() || d.isShowing());
    }

    @Test
    @Config(shadows = NoMicrophone.class)
    public void aRecorderThatCannotBePreparedIsNotStarted() {
        LessonActivity l = lesson();
        View rec = l.findViewById(R.id.btnRecord);
        rec.performClick();
        // Failing to prepare leaves the button unselected and shows a toast.
        assertFalse(rec.isSelected());
        assertEquals("Your voice can not be recorded", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listeningLevelTipLessonAudioAndConversation() throws Exception {
        ListeningHomeActivity home = Robolectric.setupActivity(ListeningHomeActivity.class);
        idle();
        ((ListView) home.findViewById(R.id.listView)).getChildAt(1).findViewById(R.id.item_tip1).performClick();
        PopupWindow tip = shadowOf(app).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertTrue(((TextView) tip.getContentView().findViewById(R.id.pop_contnet)).getText().toString()
                .startsWith("Intermediate Listening Lessons"));
        ListeningActivity list = go(home, R.id.listView, 1, ListeningActivity.class);
        // Home row 1 opens topic 56; its row 1 is lesson 2.
        assertEquals(56, list.getIntent().getIntExtra("topic_id", 0));
        ListenDetailActivity d = go(list, R.id.listView, 1, ListenDetailActivity.class);
        assertEquals("Lesson 2: Asking for Directions", text(d, R.id.listen_title));
        media("audio/listen_56_2.wav");
        d.findViewById(R.id.btnPlay).performClick();
        idle();
        assertTrue(svc.isPlaying());
        // 7000 comes from the length media() registered for this lesson's audio.
        assertEquals(7000, svc.getDur());
        View conv = d.findViewById(R.id.listen_conversation);
        assertEquals(View.GONE, conv.getVisibility());
        d.findViewById(R.id.listen_btn_conversation).performClick();
        assertEquals(View.VISIBLE, conv.getVisibility());
        // The conversation stays hidden until its button is tapped, then shows the lesson's
        // content.
        assertEquals(Lesson.getAll(56).get(1).content, text(d, R.id.listen_conversation));
    }

    @Test
    public void listeningRowsShowTheirStarsWhenRecycledAndStayOnceAfterAnEmptySearch() throws Exception {
        ListView lv = Robolectric.setupActivity(ListeningHomeActivity.class).findViewById(R.id.listView);
        ListenAdapter ad = (ListenAdapter) lv.getAdapter();
        // Row 0's view goes in as convertView for row 2, so the stars must be set on a reused row
        // and not left from its first use.
        View row = ad.getView(2, ad.getView(0, null, lv), lv);
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_start2).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_start3).getVisibility());
        refill(ad, ad::setListData);
    }
}
