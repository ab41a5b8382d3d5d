/*
 * Disables a Button and counts down on it, writing the remaining whole units into its text on each
 * tick. At the end it restores the default text, re-enables the button and calls an optional
 * finish listener.
 */
package com.hw.sourceworld.lib.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButton {
    private CountDownTimer countDownTimer;
    private Button button;
    private OnFinishListener listener;

    public CountDownButton(final Button button, final String defaultString, final String unitString, int time, int jiange) {
        this.button = button;
        // Times are in seconds, and the tick interval is 10 ms under jiange seconds. For example,
        // time 60 and jiange 1 give a 60000 ms timer that ticks every 990 ms.
        countDownTimer = new CountDownTimer(time * 1000, jiange * 1000 - 10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 15 ms before the integer division keeps a value just under a whole second
                // on that second, so 58990 ms shows 59 rather than 58.
                button.setText("(" + (millisUntilFinished + 15) / 1000 + unitString + ")");
            }

            @Override
            public void onFinish() {// 计时完成
                button.setEnabled(true);
                button.setText(defaultString);
                // The listener is read when the timer ends, so one set after start() is still
                // called.
                if (listener != null) {
                    listener.finish();
                }
            }
        };
    }

    public void start() {
        button.setEnabled(false);// 设置按钮不可点击
        countDownTimer.start();
    }

    public interface OnFinishListener {
        void finish();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }
}
