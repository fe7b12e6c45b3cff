/*
 * Top menu for the speaking section, listing five fixed categories, each with a name, a bundled
 * icon and a tip. Tapping a row's tip toggles a popup whose description click_tip picks by
 * category ID. Selecting a row stores its ID and name in static fields, which callActivity passes
 * on to SpeakingListActivity. closeAds also calls callActivity, so it opens whichever category was
 * stored last.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.MenuObj;
import com.garleren.speakenglish.models.SpeakAdapter;

import java.util.ArrayList;

public class SpeakingHomeActivity extends BaseActivity {

    /**
     * Static, so the last chosen category ID and title outlive this instance. callActivity reads
     * them rather than the tapped row.
     */
    private static int index = 0;
    private static String title = "";
    /**
     * A single popup is reused for every tip.
     */
    private PopupWindow popup;
    SpeakAdapter adapter;
    ListView listview = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speaking_home);

        final AdView mAdView = (AdView) findViewById(R.id.speaking_home_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.speaking_home_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);

            }
        });

        ArrayList<MenuObj> arrItems = new ArrayList<>();
        // i runs from 1 to 5 and becomes the MenuObj ID. click_tip's switch picks text by these
        // same IDs, so a new category needs a case in both places.
        for (int i = 1; i < 6; i++) {
            String name = "";
            Bitmap bm = null;

            switch (i) {
                case 1:
                    name = "Basic";
                    bm = BitmapFactory.decodeResource(getResources(), R.mipmap.basic);
                    break;
                case 2:
                    name = "Regular";
                    bm = BitmapFactory.decodeResource(getResources(), R.mipmap.regular);
                    break;
                case 3:
                    name = "Bussiness";
                    bm = BitmapFactory.decodeResource(getResources(), R.mipmap.bussiness);
                    break;
                case 4:
                    name = "Interview";
                    bm = BitmapFactory.decodeResource(getResources(), R.mipmap.interview);
                    break;
                case 5:
                    name = "Travel";
                    bm = BitmapFactory.decodeResource(getResources(), R.mipmap.travel);
                    break;
            }
            MenuObj item = new MenuObj(i, name, bm);

            arrItems.add(item);
        }

        listview = (ListView) findViewById(R.id.speaking_home_listView);
        adapter = new SpeakAdapter(this, R.layout.item_speakcat, arrItems, new SpeakAdapter.SpeakListener() {
            @Override
            public void click_tip(MenuObj obj, int index, View v) {
                // A tap while the popup is showing only closes it. The next tap reopens it with
                // the text for whichever row was tapped.
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                } else {
                    String content = "";
                    // An ID outside 1–5 leaves content empty, and the popup still opens.
                    switch (obj.ID) {
                        case 1:
                            content = "This section is created for English speaking beginners who need help to understand the basics of speaking English.  We will use very simple phrases and expressions to help you with your English speaking.\n" +
                                    "There are currently 90 lessons with over 900 audio files in the English Speaking Basics Section.  Once you are familiar with the basics of English speaking, you can move to other categories such as Regular English Lessons";
                            break;
                        case 2:
                            content = "Regular English contain key sentences for many different scenarios that are used in everyday life. This daily English section will help you because all the sentences are everyday sentences that are regularly used.\n" +
                                    "You don't have to worry about studying English sentences that are not used in everyday use.";
                            break;
                        case 3:
                            content = "Business English are targeted for people with office jobs. Each lesson contains multiple sentences that you can click on to learn how to say that sentence.\n" +
                                    "You should be able to easily find what you need by the different subcategories.  Repeat after the audio files and you will improve your business English.";
                            break;
                        case 4:
                            content = "There are over a hundred questions and several hundred answers to study. Each Interview question is listed below each subcategory. Within each lesson, you will find the question and several different ways of answering, along with an explanation.\n" +
                                    "Use the audio files to listen to a native English speaker and improve your interview skills while improving your English speaking.";
                            break;
                        case 5:
                            content = "Travel English should be used by people going to an English speaking country for traveling purposes. This section has useful information to help you communicate basic needs in English.\n" +
                                    "Listen to the audio files to listen to native English speakers and improve your English for traveling.";
                            break;
                    }
                    showTip(v, content);
                }

            }

            @Override
            public void click_select(MenuObj obj, int ind) {
                // Stored before callActivity, which reads only these static fields.
                index = obj.ID;
                title = obj.name;

                callActivity();
            }
        });
        listview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    private void showTip(View anchorView, String content) {
        // The popup is created once. Each call inflates a fresh layout and replaces its content
        // view.
        if (popup == null) popup = new PopupWindow(this);

        View layout = getLayoutInflater().inflate(R.layout.popup, null);

        popup.setContentView(layout);

        TextView txtcontent = (TextView) layout.findViewById(R.id.pop_contnet);
        txtcontent.setText(content);

        popup.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popup.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, so a tap elsewhere or the back key closes it. After
        // that, click_tip finds it not showing and opens it again.
        popup.setOutsideTouchable(true);

        popup.setFocusable(true);

        Drawable d = this.getResources().getDrawable(R.drawable.bg_pop);
        popup.setBackgroundDrawable(d);
        // Shown below the tip view that was tapped.
        popup.showAsDropDown(anchorView);
    }

    @Override
    protected void closeAds() {
        // Opens the category last stored in index and title.
        callActivity();
    }

    private void callActivity() {
        intent = new Intent(this, SpeakingListActivity.class);
        intent.putExtra("sub_id", index);
        intent.putExtra("sub_title", title);
        // Request code 0. The category ID and title go along as sub_id and sub_title.
        startActivityForResult(intent, 0);
        overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);

    }
}
