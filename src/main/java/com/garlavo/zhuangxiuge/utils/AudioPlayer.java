package com.garlavo.zhuangxiuge.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 语音播放（全局一个播放器，新的播放会停止正在播放的）
 */
public class AudioPlayer {

    private static MediaPlayer mediaPlayer;
    // Set by pause() when it stopped a running playback, so resume() only restarts that one.
    private static boolean isPause;

    /**
     * 播放本地文件或网络地址
     *
     * @param path     文件路径或url
     * @param listener 播放完成回调
     */
    public static void play(String path, MediaPlayer.OnCompletionListener listener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    // The player is put back to idle, so the next play() can use it again.
                    mp.reset();
                    return false;
                }
            });
        } else {
            mediaPlayer.reset();
        }
        isPause = false;
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(listener);
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            // An unreadable file is skipped: the player is reset and nothing plays.
            e.printStackTrace();
            mediaPlayer.reset();
        }
    }

    /**
     * 暂停（页面不可见时）
     */
    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPause = true;
        }
    }

    /**
     * 继续播放被 pause() 暂停的语音
     */
    public static void resume() {
        if (mediaPlayer != null && isPause) {
            mediaPlayer.start();
            isPause = false;
        }
    }

    /**
     * 释放播放器
     */
    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isPause = false;
    }
}
