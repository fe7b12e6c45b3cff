/*
 * Shows one lesson as HTML in a WebView, plays lesson audio through the inherited music service,
 * and lets the user record, replay and name their own voice. The intent supplies the Lesson and a
 * type. With type 0, tapping a link plays its URL and reveals the seek bar; with type 1, a Show
 * answers link is added and any link tap shows the answers dialog. The service reports back
 * through musicListener, which drives the play button and starts a once-a-second loop that updates
 * the seek bar and time label. Recording and replay use a MediaRecorder and a MediaPlayer, each
 * with its own second-counting loop on a shared handler.
 */
package com.garleren.speakenglish.activity;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.garleren.speakenglish.R;
import com.garleren.speakenglish.models.Lesson;
import com.garleren.speakenglish.models.MusicService;
import com.garleren.speakenglish.utils.StringUtil;
import com.garleren.speakenglish.views.DialogInput;

import java.io.File;
import java.io.IOException;

public class LessonActivity extends BaseActivity {

    private WebView webview = null;

    private TextView title_list = null;

    private Lesson objSelect = null;

    /**
     * With 0, tapped links are played as audio; with 1, the Show answers link is added and any
     * link tap shows the answers.
     */
    private int type = 0;

    private ImageButton btnPlay = null;
    private TextView txtTime = null;
    private SeekBar seekbar = null;
    private ProgressBar progressbar = null;

    /**
     * URL of the last link played, reused by the play button to start again after playback has
     * finished.
     */
    String urlAudio = null;

    private RelativeLayout layoutSeek = null;

    private RelativeLayout layout_record = null;
    private ImageButton btnRecord = null;
    private ImageButton btnReplay = null;
    private Button btnDone = null;
    private TextView txtTimeRecord = null;

    /**
     * Seconds recorded so far, counted by updateTimeRecord; it is also the starting value of the
     * replay countdown.
     */
    private Integer recordTime = 0;
    /**
     * Seconds left in a replay, counted down from recordTime by updateTimePlay.
     */
    private Integer playTime = 0;

    DialogInput dialog = null;

    private ImageButton btnVoice = null;

    private static final String LOG_TAG = "EnglishRecord";
    /**
     * Static, so the path of the latest recording is shared by all instances and outlives this
     * screen; the Done dialog passes it on to be named.
     */
    private static String mFileName = null;
    /**
     * Static flag shared by all instances. While true, the play button restarts urlAudio instead
     * of toggling pause and resume.
     */
    private static boolean isPlayFinish = true;

    MusicService.MusicServiceListener musicListener = new MusicService.MusicServiceListener() {
        @Override
        public void showloading() {
            if (btnPlay != null)
                btnPlay.setVisibility(View.INVISIBLE);
            if (progressbar != null)
                progressbar.setVisibility(View.VISIBLE);
        }

        @Override
        public void hideloading() {
            if (btnPlay != null)
                btnPlay.setVisibility(View.VISIBLE);
            if (progressbar != null)
                progressbar.setVisibility(View.GONE);
        }

        @Override
        public void updateInfo() {
            // Marks playback as running so the play button switches to pause/resume, and starts
            // the progress loop.
            isPlayFinish = false;
            primarySeekBarProgressUpdater();
        }

        @Override
        public void resetInfo() {
            if (txtTime != null)
                txtTime.setText("00:00/00:00");
            if (seekbar != null)
                seekbar.setProgress(0);
            if (btnPlay != null)
                btnPlay.setSelected(false);
        }

        @Override
        public void playfinish() {
            // Lets the next play-button tap start urlAudio again from the beginning.
            isPlayFinish = true;
            resetInfo();
        }
    };

    /**
     * The no-argument Handler binds to the thread that builds the activity, the main thread, so
     * posted runnables may touch views.
     */
    private final Handler handler = new Handler();
    private final Handler handlerTimeRecord = new Handler();

    private MediaRecorder mRecorder = null;
    private MediaPlayer   mPlayer = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        String title = "";
        String content = "";

        dialogProgress = msgUtil.initCustomDialogProgress(this, null);

        // Without extras, objSelect stays null and the page loads with an empty body and an empty
        // title.
        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            objSelect = extras.getParcelable("obj");
            type = extras.getInt("type");

            title = extras.getString("lesson");
            content = objSelect.content;
        }

        final AdView mAdView = (AdView) this.findViewById(R.id.lesson_adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
                super.onAdLoaded();
            }
        });

        title_list = (TextView) findViewById(R.id.lesson_title);
        title_list.setText(title);

        ImageButton btnBack = (ImageButton) this.findViewById(R.id.lesson_btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Service audio started here is paused rather than left playing when the screen
                // closes.
                if (auService.isPlaying())
                    auService.pausePlayer();

                finish();
                overridePendingTransition(R.anim.slide_show_right, R.anim.slide_hide_right);
            }
        });

        webview = (WebView) this.findViewById(R.id.lesson_txtcontent);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // The client is set just after loading, but link taps only come once the page is shown, by
        // which point layoutSeek has been looked up.
        loadContent(content);
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (type == 0) {
                    auService.playUrlAudio(url);
                    urlAudio = url;
                    layoutSeek.setVisibility(View.VISIBLE);
                } else {
                    msgUtil.showDialogAnswers(LessonActivity.this, "Answers", objSelect.answers);
                }

                return true;
            }

        });

        seekbar = (SeekBar) findViewById(R.id.seekbar_bar);
        txtTime = (TextView) findViewById(R.id.timerDuration);
        txtTime.setTypeface(font);
        btnPlay = (ImageButton) findViewById(R.id.btnPlay);
        btnPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After playback has finished, a tap replays the last link's URL; otherwise the
                // button acts as a pause/resume toggle.
                if (isPlayFinish)
                    auService.playUrlAudio(urlAudio);
                else {
                    // Selected means playing: unselecting pauses, selecting resumes through go().
                    btnPlay.setSelected(!btnPlay.isSelected());
                    if (!btnPlay.isSelected())
                        auService.pausePlayer();
                    else
                        auService.go();
                }
            }
        });

        progressbar = (ProgressBar)findViewById(R.id.progress_bar);
        progressbar.setVisibility(View.GONE);

        layoutSeek = (RelativeLayout)findViewById(R.id.layout_seekbar);
        layoutSeek.setVisibility(View.INVISIBLE);

        // Progress and loading callbacks reach this screen only when the service exists at this
        // point.
        if (auService != null)
            auService.listener = musicListener;

        btnVoice = (ImageButton) this.findViewById(R.id.lesson_btn_voice);
        btnVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the recording panel, with the voice button's selection mirroring whether
                // it was opened.
                btnVoice.setSelected(!btnVoice.isSelected());

                if (layout_record.getVisibility() == View.GONE)
                    layout_record.setVisibility(View.VISIBLE);
                else layout_record.setVisibility(View.GONE);
            }
        });

        layout_record = (RelativeLayout) findViewById(R.id.layout_record);
        layout_record.setVisibility(View.GONE);

        btnRecord = (ImageButton) findViewById(R.id.btnRecord);
        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                if(!btnRecord.isSelected())
                    isSelect = true;
                btnRecord.setSelected(isSelect);
                // The button is read back after onRecord because a failed start clears its
                // selection, and the time label follows that state.
                onRecord(isSelect);
                txtTimeRecord.setSelected(btnRecord.isSelected());

                // Replay and Done are disabled while recording and enabled once it stops.
                if (isSelect) {
                    btnReplay.setEnabled(false);
                    btnDone.setEnabled(false);
                } else {
                    btnReplay.setEnabled(true);
                    btnDone.setEnabled(true);
                }
            }
        });

        btnReplay = (ImageButton) findViewById(R.id.btnReplay);
        // Disabled until a recording has been stopped.
        btnReplay.setEnabled(false);
        btnReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelect = false;
                if(!btnReplay.isSelected())
                    isSelect = true;
                btnReplay.setSelected(isSelect);
                // Selecting always starts from the beginning, because startPlaying builds a new
                // player; unselecting pauses.
                onPlay(isSelect);
            }
        });

        btnDone = (Button) findViewById(R.id.btnDone);
        btnDone.setEnabled(false);
        btnDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog = new DialogInput(LessonActivity.this, "Save Record?", "", true, true, new DialogInput.ProcessDialogInput() {

                    @Override
                    public void click_Ok(String text) {
                        // With an empty name, a prompt shows and the dialog is not dismissed here.
                        // In both cases the panel closes and the voice button is cleared.
                        if (text.length() > 0) {
                            // Hands the recording at mFileName and the entered name to
                            // replaceFileName, then stops any replay and zeroes the record
                            // counter.
                            replaceFileName(LessonActivity.this, new File(mFileName), text);
                            msgUtil.showToast(LessonActivity.this, "Finished, your voice has saved on your device");
                            stopPlaying();

                            recordTime = 0;
                            txtTimeRecord.setText(StringUtil.getStringforTime(recordTime));
                            dialog.dismiss();
                        } else msgUtil.showToast(LessonActivity.this, "Please enter your voice name");

                        layout_record.setVisibility(View.GONE);
                        btnVoice.setSelected(false);
                    }

                    @Override
                    public void click_Cancel() {
                        layout_record.setVisibility(View.GONE);
                        btnVoice.setSelected(false);
                    }
                });
                dialog.show();
            }
        });

        txtTimeRecord = (TextView) findViewById(R.id.txtTime_record);
    }

    private void loadContent(String content){
        String strReplace = "</a>";
        String strReplaceWith = "</a>  \uD83D\uDD0A";
        // replaceAll takes a regex, but "</a>" has no special characters, so each closing anchor
        // gets two spaces and a symbol appended literally.
        String temp = content.replaceAll(strReplace, strReplaceWith);

        StringBuilder sb = new StringBuilder();
        sb.append("<HTML><HEAD><LINK href=\"style.css\" type=\"text/css\" rel=\"stylesheet\"/></HEAD><body>");
        sb.append(temp);
        // The show_answers href itself is never checked; it works because any link tap in type 1
        // shows the answers dialog.
        if (type == 1)
            sb.append("<br><a href=\"show_answers\">Show answers</a><br><br>");
        sb.append("</body></HTML>");

        String webData = sb.toString();
        webview.loadDataWithBaseURL( "file:///android_asset/", webData, "text/html", "utf-8", null);
    }

    private void primarySeekBarProgressUpdater() {
        if (seekbar == null)
            return;

        // Computed in float: with int division, 30000 ms of 120000 ms would give 0 instead of 25.
        int progress = (int) (((float) auService.getPosn() / auService.getDur()) * 100);

        txtTime.setText(msToString(auService.getPosn()) + "/" + msToString(auService.getDur()));
        seekbar.setProgress(progress);

        // While playing, the method reposts itself every 1000 ms. Once the service stops playing,
        // the loop ends and the play button is cleared.
        if (auService.isPlaying()) {
            if (btnPlay != null)
                btnPlay.setSelected(true);

            Runnable notification = new Runnable() {
                public void run() {
                    primarySeekBarProgressUpdater();
                }
            };
            handler.postDelayed(notification, 1000);
        } else {
            if (btnPlay != null)
                btnPlay.setSelected(false);
        }
    }

    /*RECORD VOICE*/
    private void onRecord(boolean start) {
        if (start) {
            startRecording();
        } else {
            stopRecording();
        }
    }

    private void onPlay(boolean start) {
        if (start) {
            startPlaying();
        } else {
            pausePlaying();
        }
    }

    /**
     * Releases any earlier player so only one replay player exists, then plays the recording from
     * the start.
     */
    private void startPlaying() {
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(mFileName);
            mPlayer.prepare();
            mPlayer.start();

            // Replay counts down from the recorded length in seconds; pending ticks of either
            // timer are dropped first.
            playTime = recordTime;
            handlerTimeRecord.removeCallbacksAndMessages(null);
            updateTimePlay();
        } catch (IOException e) {
            // A recording that can't be played leaves the replay button unselected.
            stopPlaying();
        }
    }

    /**
     * The countdown ends by itself: its next tick sees the replay button unselected and does not
     * repost.
     */
    private void pausePlaying() {
        mPlayer.pause();
    }

    /**
     * Works with or without a player, and clears the replay button so the countdown stops at its
     * next tick.
     */
    private void stopPlaying() {
        if (mPlayer != null)
            mPlayer.release();
        mPlayer = null;
        btnReplay.setSelected(false);
    }

    /**
     * Resets the counter and label, takes a new file from getRecordFile, and sets up AAC audio in
     * an MPEG-4 container. MediaRecorder needs the source before the format, and the output file
     * and encoder after it, all before prepare.
     */
    private void startRecording() {
        recordTime = 0;
        txtTimeRecord.setText(StringUtil.getStringforTime(recordTime));
        btnReplay.setSelected(false);
        mFileName = getRecordFile(LessonActivity.this);
        mRecorder = new MediaRecorder();
        mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mRecorder.setOutputFile(mFileName);
        mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        try {
            mRecorder.prepare();
        } catch (IOException e) {
            mRecorder.release();
            mRecorder = null;
            btnRecord.setSelected(false);
            msgUtil.showToast(this, "Your voice can not be recorded");
            return;
        }

        mRecorder.start();
        handlerTimeRecord.removeCallbacksAndMessages(null);
        updateTimeRecord();
    }

    /**
     * Stops and releases the recorder; a new one is built on each start.
     */
    private void stopRecording() {
        mRecorder.stop();
        mRecorder.release();
        mRecorder = null;
    }

    /**
     * Counts whole seconds while the record button stays selected; unselecting it ends the loop at
     * the next tick without reposting. Example: stopping 3.5 s in leaves recordTime at 3.
     */
    private void updateTimeRecord() {
        Runnable notification = new Runnable() {
            public void run() {
                if (btnRecord.isSelected()) {
                    recordTime++;
                    txtTimeRecord.setText(StringUtil.getStringforTime(recordTime));
                    updateTimeRecord();
                }
            }
        };
        handlerTimeRecord.postDelayed(notification, 1000);
    }

    /**
     * With recordTime 3, the ticks take playTime to 2, 1 and 0. The fourth tick, about 4 s in,
     * clears the button and releases the player. Unselecting earlier ends the loop without
     * reposting.
     */
    private void updateTimePlay() {
        Runnable notification = new Runnable() {
            public void run() {
                if (btnReplay.isSelected()) {
                    if (playTime > 0) {
                        playTime--;
                        updateTimePlay();
                    } else {
                        btnReplay.setSelected(false);
                        stopPlaying();
                    }
                }
            }
        };
        // Shares handlerTimeRecord with the record timer; each chain checks its own button, and
        // each start clears the ticks still pending.
        handlerTimeRecord.postDelayed(notification, 1000);
    }

    @Override
    protected void onDestroy() {
        // A recorder still running is stopped before release, and both media fields are cleared.
        if (mRecorder != null) {
            mRecorder.stop();
            mRecorder.release();
        }
        mRecorder = null;

        if (mPlayer != null)
            mPlayer.release();

        mPlayer = null;
        super.onDestroy();
    }
}
