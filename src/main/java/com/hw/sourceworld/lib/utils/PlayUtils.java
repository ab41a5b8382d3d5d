/*
 * Plays one audio source at a time through a MediaPlayer and keeps a SeekBar in step with it.
 * createMediaPlayerIfNeeded must run before play. It builds the player, registers this object for
 * completion and error callbacks, and starts a once-per-second Timer whose task posts
 * UPDATE_PROGRESS to the Handler, which moves the bar. play prepares asynchronously and onPrepared
 * starts playback, while user drags on the bar become seeks only within the buffered range.
 * release cancels the Timer, and a cancelled Timer rejects new tasks, so use a new instance after
 * release.
 */
package com.hw.sourceworld.lib.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.SeekBar;

import java.util.Timer;
import java.util.TimerTask;

public class PlayUtils implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    private static final String TAG = "PlayUtils";
    private MediaPlayer mMediaPlayer;
    private OnPlayListener mOnPlayListener;
    private int mDuration;
    private SeekBar seekBar;
    private int bufferProgress;
    private int voiceprogress;

    private int seebarprogress;

    // 每秒刷新一次进度条
    private Timer timer = new Timer();
    final private int UPDATE_PROGRESS = 1;
    /**
     * The Handler is created on the constructing thread's looper, so the bar is updated on that
     * thread rather than on the Timer thread.
     */
    private Handler handler = new Handler() {
        // 在这里可以进行UI操作
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    if (seekBar != null) {
                        int position = getCurrentPosition();
                        int duration = getDuration();
                        if (duration > 0) {
                            // Maps milliseconds onto the bar's scale: max 100, position 30000 and
                            // duration 120000 give 25.
                            long pos = seekBar.getMax() * position / duration;
                            seekBar.setProgress((int) pos);
                            Log.d("VoicePlayActivity", "run: pos" + (int) pos);
                            Log.d("VoicePlayActivity", "run: position" + position);
                            Log.d("VoicePlayActivity", "run: duration" + duration);
                        }
                        // 显示缓冲进度
                        if (bufferProgress > 0) {
                            // bufferProgress is a percentage from the buffering callback, so it
                            // lines up with the bar only when the bar's max is 100.
                            seekBar.setSecondaryProgress(bufferProgress);
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    public PlayUtils(SeekBar seekBar) {
        this.seekBar = seekBar;
        initPageViewListener();
    }


    /**
     * 调节seebar
     */
    private void initPageViewListener() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            /**
             * 参数 progress为当前进度, fromUser代表是否由用户操作
             */
            @Override
            public void onProgressChanged(SeekBar bar, int progress,
                                          boolean fromUser) {
                if (fromUser) {
                    if (getDuration() > 0) {
                        // Converts the dragged position to milliseconds: duration 120000, progress
                        // 50 and max 100 give 60000. Both values are held until the drag ends.
                        voiceprogress = getDuration() * progress / bar.getMax();
                        seebarprogress = progress;
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Seeks only when the buffered percentage is ahead of the chosen position. With 40
                // buffered, a drag to 60 leaves playback where it was.
                if (bufferProgress > seebarprogress) {
                    mMediaPlayer.seekTo(voiceprogress);
                }

            }

        });
    }


    public void play(String dataPath) {
        try {
            // reset returns the player to its idle state so a new data source can be set. Any
            // exception, including one from a player that was never created, is caught and
            // printed.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(dataPath);
            mMediaPlayer.prepareAsync();
            mMediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void start() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void resume() {
        if (mMediaPlayer != null) {
            mMediaPlayer.start();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public void stop() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
        }
    }

    /**
     * Converts a saved bar position to milliseconds without touching the player. It returns 0
     * while the duration is unknown.
     */
    public int getVoiceProgress(int historySeekbarProgress) {
        int voiceprogress = 0;
        if (getDuration() > 0) {
            voiceprogress = getDuration() * historySeekbarProgress / seekBar.getMax();
        }
        return voiceprogress;
    }

    public void seekTo(int progress) {
        mMediaPlayer.seekTo(progress);
    }

    public void release() {
        timer.cancel();
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
            Log.d(TAG, "release: ");
        }
    }

    public void reset() {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
    }

    public int getCurrentPosition() {
        try {
            // mDuration is a shared scratch field written by both this method and getDuration.
            // Either one returns 0 when the player call throws, such as after release.
            mDuration = mMediaPlayer.getCurrentPosition();
        } catch (Exception e) {
            mDuration = 0;
        }
        return mDuration;
    }

    public int getDuration() {
        try {
            mDuration = mMediaPlayer.getDuration();
        } catch (Exception e) {
            mDuration = 0;
        }
        return mDuration;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mOnPlayListener != null) {
            mOnPlayListener.OnCompleted();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // 开始播放
        mMediaPlayer.start();
        // Playback has already started at this point, so the listener is told after audio begins.
        if (mOnPlayListener != null) {
            mOnPlayListener.OnPrepared();
        }

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mOnPlayListener != null) {
            mOnPlayListener.OnError("");
        }
        // Returning false makes MediaPlayer also call onCompletion, so the listener receives
        // OnError followed by OnCompleted.
        return false;
    }

    public void setOnPlayListener(OnPlayListener onPlayListener) {
        mOnPlayListener = onPlayListener;
    }


    public void createMediaPlayerIfNeeded() {
        // Only a call without a player creates one and schedules the once-per-second task.
        if (mMediaPlayer != null) {
            return;
        }
        mMediaPlayer = new MediaPlayer();
        // 设置音频流的类型
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        timer.schedule(new TimerTask() {
            public void run() {
                // The update is skipped while the user holds the bar, so a drag is not
                // overwritten. The task only posts a message because it runs on the Timer thread.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying() && !seekBar.isPressed()) {
                    Message message = new Message();
                    message.what = UPDATE_PROGRESS;
                    handler.sendMessage(message);
                }
            }
        }, 0, 1000);
        // 记录缓冲进度
        mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // percent runs from 0 to 100 and gives how much of the stream has been buffered.
                bufferProgress = percent;
            }
        });
    }

    public interface OnPlayListener {
        void OnCompleted();

        void OnError(String message);

        void OnPrepared();
    }
}
