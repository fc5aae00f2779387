/*
 * Shows a per-second countdown on one button and blocks clicks until it ends, with all state in
 * static fields, so only one button can count at a time. startCountdown schedules the tick
 * runnable on the handler, each tick reschedules itself, and stopCountdown removes it.
 */
package com.garlavo.zhuangxiuge.utils;

import android.os.Handler;
import android.widget.Button;

/**
 * Button倒计时，倒计时期间点击无效
 */
public class ButtonCountdown {

    private static int remainingSeconds = 0;
    /**
     * The no-argument Handler binds to the Looper of the thread that first loads this class, and
     * ticks run there; they call setText, so that must be the UI thread.
     */
    private static Handler handler = new Handler();

    private static Button button;

    public static void startCountdown(Button button, int seconds) {
        ButtonCountdown.button = button;
        remainingSeconds = seconds;
        // The first tick runs a second later, so until then the button keeps its old text and
        // stays clickable.
        handler.postDelayed(tick, 1000);
    }

    public static void stopCountdown(){
        handler.removeCallbacks(tick);
    }

    private static Runnable tick = new Runnable() {

        @Override
        public void run() {
            if (button == null) {
                return;
            }
            button.setText(remainingSeconds + " 秒");
            button.setClickable(false);
            remainingSeconds--;
            // Starting from 3, the ticks show 3, 2, 1 and 0, then show -1 and drop the count to
            // -2, which ends the countdown and replaces the text.
            if (remainingSeconds < -1) {
                handler.removeCallbacks(tick);
                button.setText("重新获取");
                button.setClickable(true);
            } else {
                handler.postDelayed(tick, 1000);
            }
        }
    };

}
