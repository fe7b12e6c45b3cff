/*
 * Shows one vocabulary list chosen by the vkey intent extra, with a second WebView layered over it
 * for pages opened from that list. The main WebView wv loads the chosen asset, and any link tapped
 * in it is loaded into wv1, which is then made visible. The back button closes that overlay first
 * and finishes the activity only when the overlay is already gone. A banner ad appears once
 * loaded, and the spinner is hidden when either WebView finishes a page.
 */
package com.garleren.speakenglish.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;

public class VocabularyDetailActivity extends BaseActivity {

    /**
     * wv holds the list page; wv1 is the overlay that shows a tapped entry and stays hidden while
     * not in use.
     */
    private WebView wv1, wv;
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary_detail);

        // A missing extra and any key outside 0 to 5 both keep the nouns page; e.g. key 7 matches
        // no case and leaves the initial value.
        int key = getIntent().getIntExtra("vkey", 0);
        String file = "file:///android_asset/Top_1500_Nouns.html";
        switch (key){
            case 0:
                file = "file:///android_asset/Top_1500_Nouns.html";
                break;
            case 1:
                file =  "file:///android_asset/Top_1000_Verbs.html";
                break;
            case 2:
                file =  "file:///android_asset/Top_500_Adjectives.html";
                break;
            case 3:
                file = "file:///android_asset/Top_250_Adverbs.html";
                break;
            case 4:
                file = "file:///android_asset/Top_60_Pronouns.html";
                break;
            case 5:
                file =  "file:///android_asset/Top_50_Prepositions.html";
                break;
        }

        TextView lbltitle = (TextView) findViewById(R.id.vob_detail_title);
        lbltitle.setText("VOCABULARY");
        final AdView mAdView = (AdView) findViewById(R.id.vob_detail_adView);
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.vob_detail_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the overlay hidden, back leaves the screen; otherwise it only hides wv1 and
                // plays the slide-out animation on it, so a second press is needed to leave.
                if (wv1.getVisibility() == View.GONE){
                    finish();
                    overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);

                }else {
                    wv1.setVisibility(View.GONE);
                    animationManager.runAnimations(VocabularyDetailActivity.this, wv1, R.anim.slide_hide_right);
                }
            }
        });
        loading = (ProgressBar)findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        wv = (WebView)findViewById(R.id.vob_detail_webview);
        wv.loadUrl(file);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in the overlay rather than in wv, so the list page stays loaded
                // underneath; wv1 is read only here, inside the callback, and onCreate assigns it
                // further down.
                wv1.loadUrl(url);
                wv1.setVisibility(View.VISIBLE);
                return true;
            }
        });

        wv1 = (WebView)findViewById(R.id.vob_detail1_webview);
        wv1.getSettings().setJavaScriptEnabled(true);
        wv1.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hides the spinner just as wv's client does; nothing here shows it again, so it
                // appears only during the first page load.
                loading.setVisibility(View.GONE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true for every URL keeps the overlay on the page wv handed it, so
                // links inside it do nothing.
                return true;
            }
        });
        // Starts hidden, so the first back press finishes the activity unless a link has been
        // opened.
        wv1.setVisibility(View.GONE);
    }
}
