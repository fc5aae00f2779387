/*
 * Turns a press-and-hold on the button into a voice recording: onTouchEvent sends down, move, up
 * and cancel events to startRecording, changeState, finishRecording and cancelRecording. Two
 * fields carry the state between these methods. isRecording says a MediaRecorder is running, and
 * currentState picks the button text and the dialog hint. A main-thread Handler runs volumeUpdater
 * every 100 ms while recording and posts dismissDialog after the too-short hint; both posts are
 * removed before a new recording starts or on detach. Each ending path stops and releases the
 * recorder, deletes the file unless it goes to the listener, and calls reset.
 */
package com.garlavo.zhuangxiuge.view;

import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

import com.garlavo.zhuangxiuge.constants.AppConfig;
import com.garlavo.zhuangxiuge.utils.MessageUtil;
import com.garlavo.zhuangxiuge.utils.RecorderDialog;

import java.io.File;
import java.util.UUID;

/**
 * 按住说话按钮
 * <p>
 * Recording runs while the finger is down: press starts MediaRecorder (AMR) and shows the
 * RecorderDialog, moving the finger up out of the button switches to "release to cancel", and
 * release either drops the recording (cancelled, or shorter than MIN_RECORD_SECONDS: the dialog
 * shows "too short" for a moment) or hands its length in seconds and its file path to the
 * AudioFinishRecorderListener. Files go where the leave-word player looks for voices
 * (storage card + AppConfig.VOICE_DIR), or to the app's cache dir when no card is mounted.
 */
public class AudioRecorderButton extends Button {

    // 按钮状态：默认、录音中、松开取消
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;

    // 手指上滑超出按钮多少dp时取消
    private static final int DISTANCE_Y_CANCEL_DP = 50;
    // 最短录音时长（秒）
    private static final float MIN_RECORD_SECONDS = 1f;
    // 音量等级数（对应 mipmap v1 ~ v7）
    private static final int MAX_VOLUME_LEVEL = 7;
    // 音量刷新间隔（毫秒）
    private static final long VOLUME_UPDATE_INTERVAL = 100;
    // “录音时间过短”提示停留时长（毫秒）
    private static final long TOO_SHORT_HINT_DURATION = 1000;

    /**
     * changeState ignores a call that names the current state, so this field must match what the
     * button shows.
     */
    private int currentState = STATE_NORMAL;
    private boolean isRecording = false;
    /**
     * Taken from elapsedRealtime, so a wall-clock change during the recording does not alter the
     * measured length.
     */
    private long recordStartTime;

    private RecorderDialog recorderDialog;
    private MediaRecorder mediaRecorder;
    /**
     * Path of the file being written; deleteCurrentFile sets it to null, and the listener gets it
     * on a successful finish.
     */
    private String currentFilePath;

    private final Handler handler = new Handler();

    private AudioFinishRecorderListener audioFinishRecorderListener;

    private final Runnable volumeUpdater = new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again for as long as isRecording holds, so clearing the
            // flag (or removeCallbacks) ends the loop.
            if (isRecording) {
                // While the cancel hint shows, the volume picture is not updated, but polling goes
                // on for a return to STATE_RECORDING.
                if (currentState == STATE_RECORDING) {
                    recorderDialog.setVolumeLevel(getVolumeLevel());
                }
                handler.postDelayed(this, VOLUME_UPDATE_INTERVAL);
            }
        }
    };

    private final Runnable dismissDialog = new Runnable() {
        @Override
        public void run() {
            // Posted only by the too-short branch of finishRecording, so the hint stays up for
            // TOO_SHORT_HINT_DURATION before closing.
            recorderDialog.dismiss();
        }
    };

    public AudioRecorderButton(Context context) {
        this(context, null);
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One dialog per button, reused for every recording.
        recorderDialog = new RecorderDialog(context);
        setText("按住 说话");
    }

    public interface AudioFinishRecorderListener {
        void onFinish(float seconds, String filePath);
    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        audioFinishRecorderListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                break;
            case MotionEvent.ACTION_MOVE:
                if (isRecording) {
                    // The state is recomputed on every move, but changeState does nothing unless
                    // the result differs from the current state.
                    changeState(wantToCancel(x, y) ? STATE_WANT_TO_CANCEL : STATE_RECORDING);
                }
                break;
            case MotionEvent.ACTION_UP:
                finishRecording();
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelRecording();
                break;
            default:
                break;
        }
        // Returning true for every event keeps this button as the receiver of the rest of the
        // gesture, including the final up.
        return true;
    }

    /**
     * 手指是否滑出按钮（上滑超出一定距离或左右滑出）
     */
    private boolean wantToCancel(int x, int y) {
        // The margin grows with screen density: 50 dp at density 2 is 100 px, so y = -80 keeps
        // recording and y = -120 cancels; sideways there is no margin, so any x outside 0..width
        // cancels.
        int distance = (int) (DISTANCE_Y_CANCEL_DP * getResources().getDisplayMetrics().density);
        return x < 0 || x > getWidth() || y < -distance || y > getHeight() + distance;
    }

    private void changeState(int state) {
        if (currentState == state) {
            return;
        }
        currentState = state;
        switch (state) {
            case STATE_NORMAL:
                setText("按住 说话");
                break;
            case STATE_RECORDING:
                setText("松开 结束");
                recorderDialog.showSlideUpCancelHint();
                break;
            case STATE_WANT_TO_CANCEL:
                setText("松开手指，取消发送");
                recorderDialog.showReleaseCancelHint();
                break;
            default:
                break;
        }
    }

    /**
     * 开始录音
     */
    private void startRecording() {
        // A second down while a recording runs is ignored.
        if (isRecording) {
            return;
        }
        // A too-short hint still showing from the last press is cut off, and its delayed dismiss
        // is dropped so it cannot close the new dialog.
        handler.removeCallbacks(dismissDialog);
        recorderDialog.dismiss();

        File dir = getVoiceDir();
        // A random UUID name gives each recording its own file in the voice directory.
        currentFilePath = new File(dir, UUID.randomUUID().toString() + ".amr").getAbsolutePath();
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs the source, then the format, then the encoder and output file,
            // and prepare before start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mediaRecorder.setOutputFile(currentFilePath);
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the half-built recorder is released and any partial file removed; the
            // toast needs an Activity, so other contexts fail silently.
            releaseRecorder();
            deleteCurrentFile();
            if (getContext() instanceof Activity) {
                MessageUtil.showToast((Activity) getContext(), "无法录音，请检查录音权限");
            }
            return;
        }

        isRecording = true;
        recordStartTime = SystemClock.elapsedRealtime();
        recorderDialog.show();
        // Forcing NORMAL first makes the change to RECORDING always run, which sets the text and
        // the slide-up hint.
        currentState = STATE_NORMAL;
        changeState(STATE_RECORDING);
        handler.post(volumeUpdater);
    }

    /**
     * 松开手指：取消、过短或完成
     */
    private void finishRecording() {
        if (!isRecording) {
            reset();
            return;
        }
        // Measured before stopping: a press of 850 ms gives 0.85 s, below MIN_RECORD_SECONDS, so
        // it counts as too short.
        float seconds = (SystemClock.elapsedRealtime() - recordStartTime) / 1000f;
        // Captured now because reset at the end puts currentState back to NORMAL.
        int state = currentState;
        boolean stopped = stopRecorder();

        if (state == STATE_WANT_TO_CANCEL) {
            deleteCurrentFile();
            recorderDialog.dismiss();
        } else if (!stopped || seconds < MIN_RECORD_SECONDS) {
            deleteCurrentFile();
            recorderDialog.showRecordTooShort();
            handler.postDelayed(dismissDialog, TOO_SHORT_HINT_DURATION);
        } else {
            recorderDialog.dismiss();
            if (audioFinishRecorderListener != null) {
                // From here the file belongs to the listener; nothing in this class deletes it.
                audioFinishRecorderListener.onFinish(seconds, currentFilePath);
            }
        }
        reset();
    }

    /**
     * 取消录音（触摸被打断）
     */
    private void cancelRecording() {
        // The touch was taken away (for example by a parent), so a running recording is always
        // discarded.
        if (isRecording) {
            stopRecorder();
            deleteCurrentFile();
        }
        recorderDialog.dismiss();
        reset();
    }

    private void reset() {
        isRecording = false;
        // Also stops the volume loop when no recording ran, for example after a failed start.
        handler.removeCallbacks(volumeUpdater);
        changeState(STATE_NORMAL);
    }

    /**
     * 停止录音
     *
     * @return false when the recorder had nothing usable (stop fails on a too short recording)
     */
    private boolean stopRecorder() {
        boolean stopped = true;
        handler.removeCallbacks(volumeUpdater);
        if (mediaRecorder != null) {
            try {
                // stop throws a RuntimeException when no audio data was written; this is reported
                // as false instead of thrown.
                mediaRecorder.stop();
            } catch (RuntimeException e) {
                stopped = false;
            }
        }
        // Released whether or not stop succeeded, so the microphone is always freed.
        releaseRecorder();
        isRecording = false;
        return stopped;
    }

    private void releaseRecorder() {
        if (mediaRecorder != null) {
            // reset before release returns the recorder to its idle state first.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    private void deleteCurrentFile() {
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            if (file.exists()) {
                file.delete();
            }
            currentFilePath = null;
        }
    }

    /**
     * 当前音量等级 1 ~ MAX_VOLUME_LEVEL
     */
    private int getVolumeLevel() {
        int amplitude = 0;
        if (mediaRecorder != null) {
            try {
                amplitude = mediaRecorder.getMaxAmplitude();
            } catch (RuntimeException e) {
                amplitude = 0;
            }
        }
        // Maps the 0..32767 amplitude onto levels: 0 gives 1, 16384 gives 7*16384/32768+1 = 4,
        // 32767 gives 6+1 = 7; the clamp keeps the result in 1..7.
        int level = MAX_VOLUME_LEVEL * amplitude / 32768 + 1;
        return Math.max(1, Math.min(MAX_VOLUME_LEVEL, level));
    }

    /**
     * 语音文件目录：存储卡上的 AppConfig.VOICE_DIR，没有存储卡时用应用缓存目录
     */
    private File getVoiceDir() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = new File(Environment.getExternalStorageDirectory() + AppConfig.VOICE_DIR);
            // Uses the directory if it already exists or can be created; otherwise falls back to
            // the cache dir below.
            if (dir.isDirectory() || dir.mkdirs()) {
                return dir;
            }
        }
        return getContext().getCacheDir();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The recorder and the dialog must not outlive the screen.
        if (isRecording) {
            stopRecorder();
            deleteCurrentFile();
            reset();
        }
        // A pending too-short dismiss is dropped too, so it cannot run after the view is gone.
        handler.removeCallbacks(dismissDialog);
        recorderDialog.dismiss();
        super.onDetachedFromWindow();
    }
}
