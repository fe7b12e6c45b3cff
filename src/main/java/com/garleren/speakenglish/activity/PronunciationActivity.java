/*
 * Lists the lessons of every topic under sub-ID 9 and opens the chosen one in LessonActivity.
 * onCreate loads and decodes the topics and their lessons into the inherited arrLesson, then binds
 * them to a LessonAdapter. The adapter's play callback records the chosen lesson, counts opens and
 * either shows an ad or starts the lesson. closeAds also starts the lesson, using the recorded
 * choice.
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

public class PronunciationActivity extends BaseActivity {
    LessonAdapter adapter = null;
    int indexSelect = 0;
    Lesson objSelect = null;
    ArrayList<Topics> arrTopic = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pronunciation);

        // arrLesson is declared outside this class. It is emptied first so lessons from an earlier
        // screen don't mix in.
        if (arrLesson == null) arrLesson = new ArrayList<Lesson>();
        arrLesson.clear();

        if (arrTopic == null) arrTopic = new ArrayList<Topics>();
        arrTopic.clear();

        arrTopic.addAll(Topics.getTopicForSubID(9));
        // Lessons are appended topic by topic, so the list follows the order returned by
        // getTopicForSubID. Each topic and lesson is decoded before it is shown.
        for (Topics obj : arrTopic) {
            obj.decodeContent();
            ArrayList<Lesson> arr = new ArrayList<Lesson>(Lesson.getAll(obj.ID));
            for (Lesson l : arr) {
                l.decodeContent();
                arrLesson.add(l);
            }
        }


        final AdView mAdView = (AdView) findViewById(R.id.pronun_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.pronun_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);

            }
        });
        adapter = new LessonAdapter(getApplicationContext(), R.layout.item_lesson, arrLesson, new LessonAdapter.LessonListener() {
            @Override
            public void click_play(Lesson obj, int index) {
                // One-based: the first row stores 1.
                indexSelect = index + 1;
                objSelect = obj;

                // Counts taps. At 5 or 10 the interstitial shows if it has loaded, and no lesson
                // is started in that branch. At 14 or 21 the other ad shows and the lesson starts.
                // At 35 the interstitial wins if loaded; otherwise the divide-by-7 rule applies.
                numOpen++;
                if (numOpen % 5 == 0 && mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else if (numOpen % 7 == 0) {
                    startAppAds.showAd();
                    callActivity();
                } else {
                    callActivity();
                }
            }
        });

        final ListView listview = (ListView) findViewById(R.id.pronun_listView);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void closeAds() {
        super.closeAds();
        // Depends on objSelect, which click_play sets before any ad can show.
        callActivity();
    }

    private void callActivity() {
        intent = new Intent(this, LessonActivity.class);
        intent.putExtra("lesson", objSelect.name);
        intent.putExtra("obj", objSelect);
        intent.putExtra("type", 0);
        // Request code 5. Both the lesson name and the Lesson object go along as extras.
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
    }
}
