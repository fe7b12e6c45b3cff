// Stand-in for Google Mobile Ads written for this project: an ad service is not rebuilt here.
package com.google.android.gms.ads;

/**
 * An ad request; it carries nothing, as no ads are served.
 */
public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
