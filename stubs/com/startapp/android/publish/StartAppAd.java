// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish;

import android.content.Context;

/**
 * A full-screen ad. No ad service is reached, so there is never an ad to show.
 */
public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * Returns whether an ad was shown: never, here.
     */
    public boolean showAd() {
        return false;
    }
}
