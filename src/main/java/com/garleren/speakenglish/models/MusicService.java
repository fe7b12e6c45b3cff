/*
 * Bound service owning one MediaPlayer that every screen shares. playUrlAudio resets the player
 * and prepares it asynchronously; onPrepared starts playback, and completion, player errors and an
 * unopenable source all end in playfinish. The prepared flag gates every query, so outside a
 * prepared session position and duration read 0 and isPlaying is false. Progress goes to the
 * single listener field, so the last screen to set it receives it.
 */
package com.garleren.speakenglish.models;

import android.app.Service;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;

import java.io.IOException;

/**
 * Plays the lesson audio for every screen. Screens bind it and set listener to follow the player.
 */
public class MusicService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface MusicServiceListener {
        void showloading();

        void hideloading();

        void updateInfo();

        void resetInfo();

        void playfinish();
    }

    private static final String ASSET_PREFIX = "/android_asset/";

    public MusicServiceListener listener = null;
    private MediaPlayer player = null;
    private boolean prepared = false;
    private final IBinder musicBind = new MusicBinder();

    /**
     * Lets clients in the same process get this instance from the IBinder that onBind returns.
     */
    public class MusicBinder extends Binder {
        public MusicService getService() {
            return MusicService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One player for the service's life; playUrlAudio reuses it through reset.
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
    }

    /**
     * Plays url: a file:///android_asset/ URL from the app's assets, anything else as given.
     */
    public void playUrlAudio(String url) {
        if (listener != null)
            listener.showloading();
        // Cleared before reset so position, duration and isPlaying read as idle while the new
        // source prepares.
        prepared = false;
        player.reset();
        try {
            Uri uri = Uri.parse(url);
            String path = uri.getPath();
            if ("file".equals(uri.getScheme()) && path != null && path.startsWith(ASSET_PREFIX)) {
                AssetFileDescriptor afd = getAssets().openFd(path.substring(ASSET_PREFIX.length()));
                // The offset and length mark where the asset's bytes lie within the descriptor's
                // file.
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                // MediaPlayer keeps its own reference to the descriptor, so closing it once
                // setDataSource returns is allowed.
                afd.close();
            } else {
                player.setDataSource(url);
            }
            // Returns at once; onPrepared runs when the source is ready.
            player.prepareAsync();
        } catch (IOException e) {
            playfinish();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        mp.start();
        if (listener != null) {
            listener.hideloading();
            listener.updateInfo();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        playfinish();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        playfinish();
        // Returning true marks the error handled, so MediaPlayer does not also call onCompletion
        // and playfinish runs only once.
        return true;
    }

    private void playfinish() {
        prepared = false;
        if (listener != null) {
            listener.hideloading();
            listener.playfinish();
        }
    }

    public void pausePlayer() {
        player.pause();
    }

    /**
     * Resumes after pausePlayer.
     */
    public void go() {
        player.start();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getPosn() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public int getDur() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
