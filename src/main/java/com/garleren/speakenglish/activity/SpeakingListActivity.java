/*
 * Shows the topics of one subcategory passed in the launching intent and opens a speaking screen
 * for the topic the user picks. onCreate reads the subcategory id and title, fills arrTopic from
 * Topics.getTopicForSubID and decodes each topic. It then binds the list to a TopicsAdapter whose
 * play callback goes to callActivity. A banner ad is requested and made visible only once it
 * loads, and the back button finishes the screen with the right-slide animations.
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
import com.garleren.speakenglish.models.Topics;
import com.garleren.speakenglish.models.TopicsAdapter;

import java.util.ArrayList;

public class SpeakingListActivity extends BaseActivity {

    TopicsAdapter adapter = null;
    int indexSelect = 0;
    TextView lbltitle = null;
    ArrayList<Topics> arrTopic = null;
    /**
     * The default of 1 survives only when the intent carries no extras at all; with extras present
     * but no sub_id key, Bundle.getInt yields 0.
     */
    int subcat_id = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_list);

        String title = "";
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            subcat_id = extra.getInt("sub_id");
            title = extra.getString("sub_title");
        }
        // The same list object is handed to the adapter below, so it is cleared and refilled in
        // place rather than replaced.
        if(arrTopic == null){
            arrTopic = new ArrayList<Topics>();
        }
        arrTopic.clear();
        arrTopic.addAll(Topics.getTopicForSubID(subcat_id));
        // Each topic's content is decoded here, before the adapter ever sees the list.
        for (Topics obj : arrTopic)
            obj.decodeContent();
        final AdView mAdView = (AdView) findViewById(R.id.speaking_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener(){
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
        adapter = new TopicsAdapter(getApplicationContext(), R.layout.item_topic, arrTopic, new TopicsAdapter.TopicListener() {
            @Override
            public void click_play(Topics obj, int index) {

                callActivity(obj);
            }
        });
        ListView listview = (ListView) findViewById(R.id.speaking_listView);
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Passes the picked topic's name and ID as topic_name and topic_id to SpeakingActivity,
     * started with request code 0, then plays the left-slide animations.
     */
    private void callActivity(Topics obj){
        intent = new Intent(SpeakingListActivity.this, SpeakingActivity.class);
        intent.putExtra("topic_name", obj.name);
        intent.putExtra("topic_id", obj.ID);
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
    }

}
