// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;

import java.util.ArrayList;

/**
 * Native ads. No ad service is reached: a load is served later on the main thread from the ads
 * put in with putAds, which only a test does, and fails when there are none.
 */
public class StartAppNativeAd extends Ad {

    private static final ArrayList<NativeAdDetails> available = new ArrayList<NativeAdDetails>();
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
    }

    /**
     * Replaces the ads that later loads are served from.
     */
    public static void putAds(ArrayList<NativeAdDetails> ads) {
        available.clear();
        available.addAll(ads);
    }

    public void loadAd(final NativeAdPreferences prefs, final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                nativeAds.clear();
                nativeAds.addAll(available.subList(0, Math.min(prefs.adsNumber, available.size())));
                if (nativeAds.isEmpty())
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                else
                    listener.onReceiveAd(StartAppNativeAd.this);
            }
        });
    }

    public ArrayList<NativeAdDetails> getNativeAds() {
        return nativeAds;
    }
}
