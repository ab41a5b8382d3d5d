/*
 * Ties a Button to a CountDownTimer. start disables the button and begins counting, each tick
 * writes the remaining seconds in parentheses, and finishing re-enables it, restores the default
 * text and notifies any listener.
 */
package com.hw.sourceworld.mine.widget;

import android.os.CountDownTimer;
import android.widget.Button;

public class CountDownButton {
    private Button button;
    private CountDownTimer countDownTimer;
    private OnFinishListener listener;

    public CountDownButton(final Button button, final String defaultString, final String unitString, int max, int unitTime) {
        this.button = button;
        // Total and interval are given in seconds, and the interval is cut by 10 ms; with max 60,
        // a tick at 59,990 ms left shows (15 + 59990) / 1000 = 60.
        countDownTimer = new CountDownTimer(max * 1000, unitTime * 1000-10) {
            @Override
            public void onTick(long millisUntilFinished) {
                // small offset so ticks arriving a few ms early still show the full second
                button.setText("(" + (15 + millisUntilFinished) / 1000 + unitString + ")");
            }

            @Override
            public void onFinish() {
                button.setEnabled(true);
                button.setText(defaultString);
                if (listener != null)
                    listener.finish();
            }
        };
    }

    public void start() {
        // The button is disabled before counting starts, and this class enables it again only in
        // onFinish.
        button.setEnabled(false);
        countDownTimer.start();
    }

    public void setOnFinishListener(OnFinishListener listener) {
        this.listener = listener;
    }

    public interface OnFinishListener {
        void finish();
    }
}
