/*
 * Robolectric tests of app start: the manifest's MyApplication is the running application, the
 * home screen shows all six section buttons, and back moves the task to the background.
 */
package com.garleren.speakenglish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.garleren.speakenglish.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsMyApplicationAndShowsTheHomeScreen() {
        // Robolectric builds the application class named in the manifest, so this checks that it
        // is MyApplication.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.btnSpeaking, R.id.btnListening, R.id.btnGrammar, R.id.btnVocabulary,
                R.id.btnPronunciation, R.id.btnLearnMore};
        // Each of the six section buttons must be visible.
        for (int id : buttons)
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
    }

    @Test
    public void backSendsTheTaskToTheBackground() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Back on the home screen moves the task behind others instead of finishing it.
        activity.onBackPressed();
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }
}
