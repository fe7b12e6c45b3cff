// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish.nativead;

/**
 * What a native ad load asks for; only the number of ads is used here.
 */
public class NativeAdPreferences {

    int adsNumber = 1;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int size) {
        return this;
    }
}
