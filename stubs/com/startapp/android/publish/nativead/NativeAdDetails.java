// Stand-in for the StartApp ad SDK written for this project: an ad service is not rebuilt here.
package com.startapp.android.publish.nativead;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * One native ad as a list shows it.
 */
public interface NativeAdDetails {
    String getTitle();

    String getDescription();

    Bitmap getImageBitmap();

    void sendImpression(Context context);

    void sendClick(Context context);
}
