package com.garleren.speakenglish.utils;

import android.content.Context;

import com.garleren.speakenglish.R;

/**
 * Builds the more-apps server's URLs from its address, the string R.string.moreapps_server_url.
 */
public class UrlUtil {
    private final Context context;

    public UrlUtil(Context context) {
        this.context = context;
    }

    /**
     * URL of the app list for platform, e.g. "http://127.0.0.1:8090/apps?platform=ANDROID".
     */
    public String loadapp(String platform) {
        return context.getString(R.string.moreapps_server_url) + "apps?platform=" + platform;
    }
}
