/*
 * Lists the lessons of one topic, named by the caller's extras, and opens the chosen one in
 * LessonActivity. Lessons go into the inherited arrLesson and are decoded before a LessonAdapter
 * shows them. Each tap is counted to decide whether an ad appears first. closeAds starts the
 * lesson that was chosen last.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.LessonAdapter;

import java.util.ArrayList;

public class SpeakingActivity extends BaseActivity {
    LessonAdapter adapter = null;
    int indexSelect = 0;
    Lesson objSelect = null;
    TextView lbltitle = null;
    /**
     * Used only when the intent has no extras. If extras exist without topic_id, Bundle.getInt
     * returns 0 instead.
     */
    int topic_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking);

        String title = "";
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            topic_id = extra.getInt("topic_id");
            // title stays empty only when the intent has no extras.
            title = extra.getString("topic_name");
        }

        if (arrLesson == null) arrLesson = new ArrayList<Lesson>();
        // The inherited list is cleared so lessons from an earlier screen don't carry over.
        arrLesson.clear();

        arrLesson.addAll(Lesson.getAll(topic_id));
        for (Lesson obj : arrLesson) {
            obj.decodeContent();
        }

        final AdView mAdView = (AdView) findViewById(R.id.speaking_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });


        lbltitle = (TextView) findViewById(R.id.speaking_title);
        lbltitle.setText(title);

        ImageButton btnBack = (ImageButton) findViewById(R.id.speaking_btn_back);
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

                // numOpen counts taps. At 5 the interstitial shows if loaded, and the lesson is
                // left to closeAds. At 7 or 14 the other ad shows and then the lesson opens. At 35
                // the interstitial wins if loaded.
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

        final ListView listview = (ListView) findViewById(R.id.speaking_listView);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void closeAds() {
        super.closeAds();
        // Uses objSelect, which click_play sets before any ad is shown.
        callActivity();
    }

    private void callActivity() {
        intent = new Intent(this, LessonActivity.class);
        intent.putExtra("lesson", objSelect.name);
        intent.putExtra("obj", objSelect);
        intent.putExtra("type", 0);
        // Request code 5. The Lesson object itself is passed as an extra.
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
    }
}
