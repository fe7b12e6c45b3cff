/*
 * Shows the help page from the app's assets in a WebView, with a spinner until the page finishes,
 * a banner ad made visible once one loads, and a back button that closes the screen with a
 * slide-right transition.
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

/**
 * Shows how the home screen's sections are used, from the help page in the assets.
 */
public class HelpActivity extends BaseActivity {
    ProgressBar loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        final AdView mAdView = (AdView) findViewById(R.id.help_adView);
        // The ad loads while the banner stays as the layout sets it; only onAdLoaded below shows
        // it, so no empty space appears when no ad arrives.
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ImageButton btnBack = (ImageButton) findViewById(R.id.help_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // Called right after finish so the exit uses the slide-right pair instead of the
                // default transition.
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });

        loading = (ProgressBar) findViewById(R.id.loading);
        // The spinner stays up from here until onPageFinished hides it.
        loading.setVisibility(View.VISIBLE);

        WebView wv = (WebView) findViewById(R.id.help_webview);
        wv.loadUrl("file:///android_asset/help.html");
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The test drives this by calling the client's onPageFinished by hand and
                // expecting the spinner gone.
                loading.setVisibility(View.GONE);
            }
        });
    }
}
