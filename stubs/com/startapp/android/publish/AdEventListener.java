// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
