/*
 * Builds one flat list of lessons from every topic under sub ID 8 and shows it with a banner ad
 * and a back button. Each topic is decoded, and then each of its lessons is decoded and appended,
 * in topic order, to the inherited arrLesson list behind the adapter. Tapping a lesson raises the
 * inherited open counter. That counter decides whether an interstitial or the startAppAds ad comes
 * first, before LessonActivity opens in type 1 mode for that lesson.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.LessonAdapter;
import com.garleren.speakenglish.models.Topics;

import java.util.ArrayList;

public class GrammarActivity extends BaseActivity {

    LessonAdapter adapter = null;

    /**
     * One-based position of the last tapped lesson, set on each tap.
     */
    int indexSelect = 0;

    /**
     * Set on each tap before callActivity reads it; it is null until the first tap.
     */
    Lesson objSelect = null;

    ArrayList<Topics> arrTopic = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grammar);

        // Cleared before filling so the list holds only the lessons loaded here, even if it
        // already had entries.
        if (arrLesson == null)
            arrLesson = new ArrayList<Lesson>();
        arrLesson.clear();

        if (arrTopic == null)
            arrTopic = new ArrayList<Topics>();
        arrTopic.clear();

        arrTopic.addAll(Topics.getTopicForSubID(8));

        // Topics and lessons are decoded in place before use, so the adapter only ever sees
        // decoded lessons, grouped by topic.
        for (Topics obj : arrTopic) {
            obj.decodeContent();
            ArrayList<Lesson> arr = new ArrayList<Lesson>(Lesson.getAll(obj.ID));
            for (Lesson l: arr) {
                l.decodeContent();
                arrLesson.add(l);
            }
        }

        // The banner is made visible only after an ad has loaded.
        final AdView mAdView = (AdView) this.findViewById(R.id.grammar_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) this.findViewById(R.id.grammar_btn_back);
        // Closing slides right, the reverse of the left slide used when a lesson opens.
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });

        adapter = new LessonAdapter(this.getApplicationContext(), R.layout.item_lesson, arrLesson, new LessonAdapter.LessonListener() {
            @Override
            public void click_play(Lesson obj, int index) {
                // Example: the first row, index 0, is stored as 1.
                indexSelect = index + 1;
                objSelect = obj;
                numOpen++;

                // On every fifth open, a loaded interstitial takes precedence and the lesson is
                // not opened here. Example: at numOpen 35 with the interstitial loaded, only the
                // interstitial shows. If it is not loaded, 35 is also a multiple of 7, so the
                // startAppAds ad shows and the lesson opens. At 10 with nothing loaded, the lesson
                // opens directly.
                if (numOpen % 5 == 0) {
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else if (numOpen % 7 == 0) {
                        startAppAds.showAd();
                        callActivity();
                    } else {
                        callActivity();
                    }
                } else if (numOpen % 7 == 0) {
                    startAppAds.showAd();
                    callActivity();
                } else {
                    callActivity();
                }
            }
        });

        ListView listview = (ListView) findViewById(R.id.grammar_listView);
        listview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    /**
     * The interstitial branch of click_play does not call callActivity itself, so it leaves
     * opening the lesson to this override, which runs after the base handling.
     */
    @Override
    protected void closeAds() {
        super.closeAds();

        callActivity();
    }

    /**
     * Passes the lesson name as the title, the Lesson as a parcelable, and type 1, with request
     * code 5. Type 1 makes LessonActivity append a Show answers link and answer any link tap with
     * the answers dialog.
     */
    private void callActivity() {
        intent = new Intent(GrammarActivity.this, LessonActivity.class);
        intent.putExtra("lesson", objSelect.name);
        intent.putExtra("obj", objSelect);
        intent.putExtra("type", 1);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
    }
}
