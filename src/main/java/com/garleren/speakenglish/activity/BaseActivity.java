package com.garleren.speakenglish.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.MusicService;
import com.garleren.speakenglish.utils.AnimationManager;
import com.garleren.speakenglish.utils.MsgUtil;
import com.garleren.speakenglish.utils.StringUtil;
import com.garleren.speakenglish.utils.UrlUtil;
import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.util.ArrayList;

/**
 * Base of every screen: the shared audio service, the ad cadence count, the fonts, the ads and
 * the small helpers the screens call.
 */
public class BaseActivity extends Activity {

    public static Typeface font = null, fontThink = null;

    /**
     * One count of lesson opens shared by all screens. The lesson lists add to it; the menu and
     * the vocabulary index read it.
     */
    protected static int numOpen = 0;

    /**
     * The one MusicService every screen shares. It is set once the first screen's binding
     * connects, so it already exists when a lesson screen opens.
     */
    protected static MusicService auService = null;

    protected Intent intent = null;
    protected ArrayList<Lesson> arrLesson = null;
    protected InterstitialAd mInterstitialAd = null;
    protected StartAppAd startAppAds = null;
    protected Dialog dialogProgress = null;
    protected MsgUtil msgUtil = new MsgUtil();
    protected UrlUtil urlUtil = null;
    protected AnimationManager animationManager = new AnimationManager();

    private static final ServiceConnection musicConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // A host may connect without a binder (Robolectric does unless a test hands one in).
            if (service instanceof MusicService.MusicBinder)
                auService = ((MusicService.MusicBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            auService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (font == null) {
            font = Typeface.create("sans-serif", Typeface.NORMAL);
            fontThink = Typeface.create("sans-serif-light", Typeface.NORMAL);
        }
        if (auService == null)
            getApplicationContext().bindService(new Intent(this, MusicService.class), musicConnection, Context.BIND_AUTO_CREATE);

        urlUtil = new UrlUtil(this);
        startAppAds = new StartAppAd(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                closeAds();
            }
        });
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Runs when the interstitial closes: loads the next one. Screens that hold a lesson back
     * until the ad closes open it after calling this.
     */
    protected void closeAds() {
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    /**
     * A player position or duration in milliseconds as "mm:ss".
     */
    protected String msToString(int ms) {
        return StringUtil.getStringforTime(ms / 1000);
    }

    protected void openApp(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A new path in the app's storage for each recording.
     */
    protected String getRecordFile(Context context) {
        File dir = new File(context.getFilesDir(), "records");
        dir.mkdirs();
        return new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getPath();
    }

    /**
     * Renames a recording to the name the user typed, in the same folder and with the same
     * extension.
     */
    protected boolean replaceFileName(Context context, File file, String name) {
        String fileName = file.getName();
        int dot = fileName.lastIndexOf('.');
        String ext = dot < 0 ? "" : fileName.substring(dot);
        return file.renameTo(new File(file.getParentFile(), name + ext));
    }
}
