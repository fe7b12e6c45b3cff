// Stand-in for Google Mobile Ads written for this project: an ad service is not rebuilt here.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner's place in a layout. It serves no ads: a load answers onAdLoaded later on the main
 * thread and leaves the plain view visible.
 */
public class AdView extends View {

    private AdListener listener = null;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
                if (listener != null)
                    listener.onAdLoaded();
            }
        });
    }
}
