/*
 * Shows one listening lesson from the Lesson parceled in the intent. The audio plays through the
 * shared auService: every play tap makes musicListener the service's listener, and the service's
 * callbacks then drive the play button, the spinner, the time text and the seek bar. isPlayFinish
 * decides whether a tap starts the file anew or toggles pause and resume, and updateProgress polls
 * the service once a second while it plays.
 */
package com.garleren.speakenglish.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.MusicService;

/**
 * One listening lesson: its questions, its audio with play/pause, seek bar and time, the
 * conversation kept hidden until "Show Conversation Dialog" is tapped, and the answers.
 */
public class ListenDetailActivity extends BaseActivity {

    private Lesson objSelect = null;
    private ImageButton btnPlay = null;
    private TextView txtTime = null;
    private SeekBar seekbar = null;
    private ProgressBar progressbar = null;
    /**
     * True until the audio first plays and again after it ends: the next play tap starts it anew.
     */
    private boolean isPlayFinish = true;
    /**
     * Created with the screen on the main thread, so the updateProgress runs it posts touch the
     * views on that thread.
     */
    private final Handler handler = new Handler();

    MusicService.MusicServiceListener musicListener = new MusicService.MusicServiceListener() {
        @Override
        public void showloading() {
            btnPlay.setVisibility(View.INVISIBLE);
            progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideloading() {
            btnPlay.setVisibility(View.VISIBLE);
            progressbar.setVisibility(View.GONE);
        }

        @Override
        public void updateInfo() {
            // The service calls this from onPrepared after starting playback, so taps from now on
            // pause and resume, and the polling loop begins here.
            isPlayFinish = false;
            updateProgress();
        }

        @Override
        public void resetInfo() {
            txtTime.setText("00:00/00:00");
            seekbar.setProgress(0);
            btnPlay.setSelected(false);
        }

        @Override
        public void playfinish() {
            // The service calls this on completion, on a player error and when the file cannot be
            // opened, so all three leave the screen ready to play from the start.
            isPlayFinish = true;
            resetInfo();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_detail);

        objSelect = getIntent().getParcelableExtra("object");
        // Only the title uses this number; without the extra it reads "Lesson 1".
        int number = getIntent().getIntExtra("lesson", 1);

        final AdView mAdView = (AdView) findViewById(R.id.listen_adView);
        mAdView.loadAd(new AdRequest.Builder().build());
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        ((TextView) findViewById(R.id.listen_title)).setText("Lesson " + number + ": " + objSelect.name);
        ((TextView) findViewById(R.id.listen_questions)).setText(objSelect.questions);

        ImageButton btnBack = (ImageButton) findViewById(R.id.listen_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The service outlives this screen, so audio still playing is paused before
                // leaving.
                if (auService.isPlaying())
                    auService.pausePlayer();
                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });

        seekbar = (SeekBar) findViewById(R.id.seekbar_bar);
        txtTime = (TextView) findViewById(R.id.timerDuration);
        txtTime.setTypeface(font);
        progressbar = (ProgressBar) findViewById(R.id.progress_bar);
        progressbar.setVisibility(View.GONE);
        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on every tap because the service holds one listener; whichever screen tapped
                // last gets the callbacks.
                auService.listener = musicListener;
                // objSelect.audio is a path inside the assets, which the service opens through its
                // asset branch.
                if (isPlayFinish)
                    auService.playUrlAudio("file:///android_asset/" + objSelect.audio);
                else {
                    // The selected state is flipped first and then read: selected means playing,
                    // so a tap while paused resumes and a tap while playing pauses.
                    btnPlay.setSelected(!btnPlay.isSelected());
                    if (btnPlay.isSelected())
                        auService.go();
                    else
                        auService.pausePlayer();
                }
            }
        });

        final TextView txtConversation = (TextView) findViewById(R.id.listen_conversation);
        txtConversation.setText(objSelect.content);
        // Hidden until the button below shows it; nothing hides it again.
        txtConversation.setVisibility(View.GONE);
        Button btnConversation = (Button) findViewById(R.id.listen_btn_conversation);
        btnConversation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtConversation.setVisibility(View.VISIBLE);
            }
        });

        Button btnAnswers = (Button) findViewById(R.id.listen_btn_answers);
        btnAnswers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                msgUtil.showDialogAnswers(ListenDetailActivity.this, "Answers", objSelect.answers);
            }
        });
    }

    /**
     * Shows the position and re-posts itself every second while the audio plays.
     */
    private void updateProgress() {
        int dur = auService.getDur();
        txtTime.setText(msToString(auService.getPosn()) + "/" + msToString(dur));
        // Progress is a percentage of 0 to 100, for example 30000 ms of 120000 ms gives 25. The
        // dur > 0 guard covers an unprepared player, whose duration reads as 0.
        seekbar.setProgress(dur > 0 ? auService.getPosn() * 100 / dur : 0);
        btnPlay.setSelected(auService.isPlaying());
        // Once playback stops or pauses the loop ends; updateInfo starts it again on the next
        // prepared play.
        if (auService.isPlaying()) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    updateProgress();
                }
            }, 1000);
        }
    }
}
