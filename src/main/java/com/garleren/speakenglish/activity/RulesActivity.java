/*
 * Shows the speaking rules from a bundled HTML asset in a WebView, with a banner ad, a back button
 * and a spinner that stays up until the page finishes loading.
 */
package com.garleren.speakenglish.activity;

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

public class RulesActivity extends BaseActivity {
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rules);

        final AdView mAdView = (AdView) findViewById(R.id.rules_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.rules_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);

            }
        });

        loading = (ProgressBar) findViewById(R.id.loading);
        // The spinner is shown before the page load starts.
        loading.setVisibility(View.VISIBLE);

        WebView wv = (WebView) findViewById(R.id.rules_webview);
        wv.loadUrl("file:///android_asset/5 Speaking Rules you need to know.html");
        wv.getSettings().setJavaScriptEnabled(true);
        // The client's onPageFinished is the only place that hides the spinner.
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loading.setVisibility(View.GONE);
            }
        });
    }
}
