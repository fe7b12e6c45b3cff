/*
 * Lists the lessons of one topic, chosen by the topic ID and name in the intent, with a banner ad
 * and a back button. The lessons are loaded into the inherited arrLesson list, decoded in place
 * and shown through LessonAdapter. Tapping one raises the inherited open counter, which decides
 * whether an interstitial or the startAppAds ad comes first. Then ListenDetailActivity opens with
 * the lesson's one-based position and the Lesson object.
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

public class ListeningActivity extends BaseActivity {

    LessonAdapter adapter = null;

    int indexSelect = 0;

    Lesson objSelect = null;

    TextView lbltitle = null;

    /**
     * Kept when the intent has no extras; with extras, Bundle.getInt gives 0 if the topic_id key
     * is absent.
     */
    int topic_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_listening);

        String title = "";

        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            topic_id = extra.getInt("topic_id");
            title = extra.getString("topic_name");
        }

        // Cleared before filling so only this topic's lessons are shown, even if the list already
        // had entries.
        if (arrLesson == null)
            arrLesson = new ArrayList<Lesson>();
        arrLesson.clear();
        arrLesson.addAll(Lesson.getAll(topic_id));

        // Decoded in place before the adapter sees them.
        for (Lesson obj: arrLesson) {
            obj.decodeContent();
        }

        // The banner is made visible only after an ad has loaded.
        final AdView mAdView = (AdView) this.findViewById(R.id.list_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        lbltitle = (TextView) findViewById(R.id.list_title);
        lbltitle.setText(title);

        ImageButton btnBack = (ImageButton) this.findViewById(R.id.list_btn_back);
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
                // Example: the first row, index 0, is stored as 1 and sent as the lesson extra.
                indexSelect = index + 1;
                objSelect = obj;
                numOpen++;
                
                // Example: at numOpen 35 a loaded interstitial shows alone and the detail screen
                // is left to closeAds. Otherwise 35 is also a multiple of 7, so the startAppAds ad
                // shows and the screen opens. At numOpen 14 the same happens, and at 10 with
                // nothing loaded the screen opens directly.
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

        ListView listview = (ListView) findViewById(R.id.listView);
        listview.setAdapter(adapter);

        adapter.notifyDataSetChanged();

    }

    /**
     * The interstitial branch of click_play does not call callActivity itself, so the detail
     * screen opens from here after the base handling.
     */
    @Override
    protected void closeAds() {
        super.closeAds();

        callActivity();
    }

    /**
     * Sends the one-based position under "lesson" and the Lesson under "object", with request code
     * 5.
     */
    private void callActivity() {
        intent = new Intent(ListeningActivity.this, ListenDetailActivity.class);
        intent.putExtra("lesson", indexSelect);
        intent.putExtra("object", objSelect);
        startActivityForResult(intent, 5);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
    }
}
