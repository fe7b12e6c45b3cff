/*
 * Lists native ads from the StartApp SDK as rows, next to a Google banner ad. onCreate requests
 * the banner, wires the back button, then asks startAppNativeAd for a batch of native ads. The
 * listener either binds the received ads to a StartAppAdapter or reports failure with a toast.
 * Both outcomes hide the progress spinner, so it stays visible only while the request is pending.
 */
package com.garleren.speakenglish.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.StartAppAdapter;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import java.util.ArrayList;

public class StartAppActivity extends BaseActivity {

    ListView listview = null;
    ArrayList<NativeAdDetails> ads = null;
    StartAppAdapter adapter = null;
    /**
     * Created with the activity as its context when the instance is built; the same object loads
     * the ads and later hands them back through getNativeAds.
     */
    private StartAppNativeAd startAppNativeAd = new StartAppNativeAd(this);
    private ProgressBar loading = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_startapp);

        AdView mAdView = (AdView) findViewById(R.id.app_adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        ImageButton btnBack = (ImageButton) findViewById(R.id.app_btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.slide_show_right,R.anim.slide_hide_right);            }
        });

        loading = (ProgressBar)findViewById(R.id.loading);

        listview = (ListView)findViewById(R.id.app_listView);

        // Asks for 20 ads and has the SDK download their bitmaps itself.
        NativeAdPreferences nativePrefs = new NativeAdPreferences()
                .setAdsNumber(20)
                .setAutoBitmapDownload(true)
                .setPrimaryImageSize(1);
        AdEventListener adListener = new AdEventListener() {
            public void onReceiveAd(Ad ad) {
                // The ads go into a new list each time a batch arrives, and a fresh adapter
                // replaces any earlier one on the list view.
                ArrayList<NativeAdDetails> ads = new ArrayList<NativeAdDetails>();
                ads.addAll(startAppNativeAd.getNativeAds());
                adapter = new StartAppAdapter(StartAppActivity.this, R.layout.item_startapp, ads, new StartAppAdapter.MyListener() {
                    @Override
                    public void clickitem(NativeAdDetails obj) {
                        // Tapping a row reports the click through the ad object itself, with this
                        // activity as context.
                        obj.sendClick(StartAppActivity.this);
                    }
                });
                listview.setAdapter(adapter);
                // The spinner is hidden once the ads are bound to the list, or when none arrive.
                loading.setVisibility(View.GONE);
            }

            // This method is called if no ad was received, for a certain reason.
            public void onFailedToReceiveAd(Ad ad) {
                loading.setVisibility(View.GONE);
                msgUtil.showToast(StartAppActivity.this, "No ads could be loaded");
            }
        };
        startAppNativeAd.loadAd(nativePrefs, adListener);

    }
}
