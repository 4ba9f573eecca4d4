/*
 * Plays one audio source at a time through a single MediaPlayer and keeps a SeekBar and a time
 * label in step with it. A Timer thread ticks once a second and, while audio plays and the bar is
 * not being dragged, posts to handleProgress, which reads position and duration on the
 * constructing thread and updates the label and bar. playF prepares a source synchronously,
 * playUrl prepares a URL asynchronously and onPrepared starts it, and both report whether the
 * source was accepted. stop() cancels the timer and releases the player, after which this instance
 * cannot play again and a new Player is needed.
 */
package com.music;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Wraps one MediaPlayer and reports its state to the caller through the supplied Handler: what 1
 * after a new source is set, 0 on pause, 2 on stop, on a source that fails to load or when the end
 * is reached, and 30 on completion.
 */
public class Player implements MediaPlayer.OnBufferingUpdateListener,

MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener {

    /**
     * Null after stop(); the timer task and progress handler check for this.
     */
    public MediaPlayer mediaPlayer; // 媒体播放器
    private SeekBar skbProgress; // 拖动条

    /**
     * A cancelled Timer cannot be scheduled again, and stop() cancels it.
     */
    private Timer mTimer = new Timer();// 计时器
    private TextView pmsg;

    private ImageButton playbtn;
    private TextView lenmsg;
    /**
     * Last accepted URL; playUrl reuses it when given a string of four characters or fewer.
     */
    private String videoUrl;

    private Context c;

    private Handler handler;

    /**
     * Must be built on a thread with a Looper, since handleProgress is a Handler bound to the
     * constructing thread. Field initializers run before this body, so mTimerTask exists when it
     * is scheduled; if MediaPlayer setup throws, the error is only logged.
     */
    public Player(Context c, SeekBar progress, TextView pmsg, TextView lenmsg,
            Handler h) {
        this.pmsg = pmsg;
        this.lenmsg = lenmsg;
        handler = h;
        this.c = c;
        skbProgress = progress;
        try {
            mediaPlayer = new MediaPlayer(); // 实例化
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 设置媒体流类型
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
        } catch (Exception e) {
            Log.e("mediaPlayer", "error", e);
        }
        // First tick at once, then every 1000 ms, all on the Timer's own thread.
        mTimer.schedule(mTimerTask, 0, 1000);

    }

    TimerTask mTimerTask = new TimerTask() {

        @Override
        public void run() {

            // A tick that runs after stop() clears the label and returns.
            if (mediaPlayer == null) {
                if (lenmsg != null)
                    lenmsg.setText("");
                return;
            }
            // The tick only posts message 0, so that reading the player and changing the views
            // happen on handleProgress's thread; skipping while the bar is pressed leaves the
            // thumb where the user drags it.
            if (mediaPlayer.isPlaying() && skbProgress.isPressed() == false) {
                try {
                    handleProgress.sendEmptyMessage(0);
                } catch (Exception e) {
                }

            }
        }
    };
    Handler handleProgress = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A tick queued before stop() is dropped, since the player is gone.
            if (mediaPlayer == null)
                return;
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();
            // Duration is zero or less until the source reports a length, so nothing is updated
            // before then, which also keeps the division below from dividing by zero.
            if (duration > 0) {
                if (lenmsg != null) {
                    lenmsg.setText("");
                    // Clamps the label once position reaches duration. Example: position 30500 and
                    // duration 120000 show 00:30/02:00.
                    if (position >= duration)
                        lenmsg.setText(secToTime(duration / 1000) + "/"
                                + secToTime(duration / 1000));
                    else
                        lenmsg.setText(secToTime(position / 1000) + "/"
                                + secToTime(duration / 1000));
                }

                // 计算进度（获取进度条最大刻度*当前音乐播放位置／当前音乐时长）
                long pos = skbProgress.getMax() * position / duration;
                // Example with a bar max of 100 and the values above: 100 * 30500 / 120000 = 25.
                skbProgress.setProgress((int) pos);
            }

        };
    };

    public void play() {
        // A source still preparing cannot start yet; onPrepared starts it.
        try {
            mediaPlayer.start();
        } catch (IllegalStateException e) {
        }

    }

    /**
     * Stops and resets the current source, then prepare() blocks the calling thread until the
     * source is ready and start() plays it; what 1 is sent on success, 2 if one of the three
     * caught exceptions is thrown. Other exceptions, such as the NullPointerException after
     * stop(), reach the caller with no message.
     */
    public void playF(String mfilename) {

        int what = 1;
        // 重置多媒体
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.reset();
            mediaPlayer.setDataSource(mfilename);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // 播放资源
        } catch (IllegalArgumentException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        Message msg = new Message();
        msg.what = what;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {

        }
    }

    public void playUrl(String myvideoUrl) {

        int what = 1;
        try {
            // Shorter strings keep the previous videoUrl, so playUrl with an empty string replays
            // the last URL.
            if (myvideoUrl.length() > 4)
                videoUrl = myvideoUrl;
            try {
                if (this.mediaPlayer.isPlaying())
                    this.mediaPlayer.stop();
            } catch (Exception e) {
            }
            // Shown until the first progress tick after playback starts overwrites it.
            if (lenmsg != null)
                lenmsg.setText(" 正在缓冲>>>");
            // 重置多媒体
            try {
                mediaPlayer.reset();
            } catch (Exception e) {
            }

            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync(); // setDataSource只是告知多媒体要播放的资源，到prepareAsync时才开始预加载
        } catch (IllegalArgumentException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (IllegalStateException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        } catch (IOException e) {
            what = 2;
            System.out.println(e.getMessage());
            e.printStackTrace();
        }
        // what 1 here only means preparation began; playback starts later in onPrepared, and no
        // error listener is set here to report a load failure after this point.
        Message msg = new Message();
        msg.what = what;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {

        }
    }

    public void pause() {
        Message msg = new Message();
        msg.what = 0;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {

        }
        // The handler message is sent before pausing, so the caller may update its controls a
        // little ahead of the actual pause. Only a playing track can pause; one still preparing
        // cannot.
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause(); // 暂停

    }

    /**
     * A second call returns at once because mediaPlayer is already null; message 2 is sent before
     * the player is torn down.
     */
    public void stop() {
        if (mediaPlayer == null)
            return;

        Message msg = new Message();
        msg.what = 2;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {

        }
        try {
            mTimer.cancel(); // 停止计时器
            // A player with no source, or one still preparing, cannot stop, but is released all
            // the same.
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            // Any other failure during teardown is swallowed, so the caller always gets the 2 sent
            // above.
            mediaPlayer.release(); // 回收
            mediaPlayer = null;
        } catch (Exception e) {
        }

    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts as soon as preparation finishes, so a source from playUrl plays without a further
        // play() call.
        mp.start();
        Log.e("mediaPlayer", "onPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Message msg = new Message();
        // 30 marks completion of the track, distinct from the 2 sent by stop(), a failed load or
        // the end check below.
        msg.what = 30;
        try {
            handler.sendMessage(msg);
        } catch (Exception e) {

        }

    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int bufferingProgress) {
        // bufferingProgress is a percentage and is used directly as the secondary progress, so it
        // matches the bar only when its max is 100.
        skbProgress.setSecondaryProgress(bufferingProgress);
        int currentProgress = skbProgress.getMax()
                * mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();

        // Only an exact 100 sends 2. Example with max 100 and duration 120000: position 119000
        // gives 99 and nothing is sent; position 120000 gives 100 and the handler gets 2 while
        // buffering updates keep arriving.
        if (currentProgress == 100) { // 到达最后了停止播放
            Message msg = new Message();
            msg.what = 2;
            try {
                handler.sendMessage(msg);
            } catch (Exception e) {

            }

        }

    }

    /**
     * Examples: 90 gives 01:30; 3725 gives minute 62, so hour 1, minute 2, second 5 and 01:02:05;
     * 360000 or more, that is 100 hours, gives 99:59:59.
     */
    private String secToTime(int time) {
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 99)
                    return "99:59:59";
                minute = minute % 60;
                second = time - hour * 3600 - minute * 60;
                timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":"
                        + unitFormat(second);
            }
        }
        return timeStr;
    }

    /**
     * Pads 0 to 9 to two digits; negative and larger values are left as they are.
     */
    private String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

}
