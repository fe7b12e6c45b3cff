/*
 * Shows a vocabulary index page from the app's assets in a WebView and turns each link tap into a
 * VocabularyDetailActivity launch. The page loads with JavaScript on and a spinner visible until
 * onPageFinished hides it. The WebViewClient intercepts every navigation. It may show an
 * interstitial ad, maps the tapped URL to a numeric vkey and starts the detail screen, so the
 * WebView itself stays on the index page.
 */
package com.garleren.speakenglish.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;

public class VocabularyActivity extends BaseActivity {

    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vocabulary);

        final AdView mAdView = (AdView) findViewById(R.id.vob_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.vob_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });
        loading = (ProgressBar)findViewById(R.id.loading);
        loading.setVisibility(View.VISIBLE);
        WebView wv = (WebView)findViewById(R.id.vob_webview);
        wv.loadUrl("file:///android_asset/English_Vocabulary.html");
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                loading.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // An ad is shown only when numOpen is a multiple of 3, e.g. 0, 3 or 6; any other
                // value goes straight to the detail screen.
                if (numOpen % 3 == 0){
                    startAppAds.showAd();
                }
                // The tapped URL is compared case-insensitively with six asset links and tagged
                // with a vkey from 0 to 5. A URL that matches none adds no extra, and the detail
                // screen then falls back to its own default of 0.
                intent = new Intent(VocabularyActivity.this, VocabularyDetailActivity.class);

                if (url.equalsIgnoreCase("file:///android_asset/Top%20%1500%20%Nouns")) {
                    intent.putExtra("vkey", 0);
                }
                else if (url.equalsIgnoreCase("file:///android_asset/Top%201000%20Verbs"))
                    intent.putExtra("vkey", 1);
                else if (url.equalsIgnoreCase("file:///android_asset/Top%20500%20Adjectives"))
                    intent.putExtra("vkey", 2);
                else if (url.equalsIgnoreCase("file:///android_asset/Top%20250%20Adverbs"))
                    intent.putExtra("vkey", 3);
                else if (url.equalsIgnoreCase("file:///android_asset/Top%2060%20Pronouns"))
                    intent.putExtra("vkey", 4);
                else if (url.equalsIgnoreCase("file:///android_asset/Top%2050%20Prepositions"))
                    intent.putExtra("vkey", 5);

                startActivityForResult(intent, 1);
                overridePendingTransition(R.anim.slide_show_left, R.anim.slide_hide_left);
                // Returning true tells the WebView the navigation was handled, so it does not load
                // the tapped URL itself.
                return true;
            }
        });
    }
}
