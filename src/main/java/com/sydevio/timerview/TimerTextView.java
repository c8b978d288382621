/*
 * TextView that counts down to endTime, an absolute wall-clock time in milliseconds, and shows the
 * time left as HH:MM:SS. A java.util.Timer fires every interval milliseconds on its own thread and
 * posts each update to the view's handler, so setText runs on the UI thread. Visibility changes
 * and detaching start or stop the countdown, and setting endTime or interval restarts it.
 */
package com.sydevio.timerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

public class TimerTextView extends TextView {

    public Timer timer;
    public long endTime = 0;
    public long interval = 1000;
    public boolean paused = false;

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        timer = new Timer();
    }

    public final void startTimer() {
        // An endTime of 0 means no end time is set, so nothing is scheduled.
        if (endTime == 0) {
            return;
        }
        // a cancelled Timer cannot be reused
        if (paused) {
            timer = new Timer();
            paused = false;
        }
        // The first tick runs immediately (delay 0), and later ticks follow at a fixed rate of
        // interval milliseconds.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // getHandler returns null while the view is detached, so that tick is skipped.
                if (getHandler() == null) {
                    return;
                }
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        long diff = endTime - System.currentTimeMillis();
                        String displayTime;
                        if (diff < 0) {
                            displayTime = "00:00:00";
                        } else {
                            // For example, diff 3,725,000 ms gives hours 1 with 125,000 left, then
                            // minutes 2 with 5,000 left, then seconds 5, shown as "01:02:05". Once
                            // the end time has passed, the display stays at zeros.
                            long hours = TimeUnit.MILLISECONDS.toHours(diff);
                            long millis = diff - TimeUnit.HOURS.toMillis(hours);
                            long minutes = TimeUnit.MILLISECONDS.toMinutes(millis);
                            millis -= TimeUnit.MINUTES.toMillis(minutes);
                            long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);
                            displayTime = String.format(Locale.ENGLISH, "%02d:%02d:%02d", hours, minutes, seconds);
                        }
                        setText(displayTime);
                    }
                });
            }
        }, 0, interval);
    }

    public final void stopTimer() {
        // cancel discards all scheduled tasks, and paused tells startTimer to build a new Timer.
        timer.cancel();
        paused = true;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTimer();
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            startTimer();
        } else {
            stopTimer();
        }
    }

    public void setEndTime(long endTime) {
        // Negative values are ignored. A value of 0 stops the countdown and leaves the last text
        // shown, because startTimer then returns early.
        if (endTime >= 0) {
            this.endTime = endTime;
            stopTimer();
            startTimer();
        }
    }

    public void setInterval(long interval) {
        // Zero or negative intervals are rejected, because scheduleAtFixedRate throws for a
        // non-positive period.
        if (interval > 0) {
            this.interval = interval;
            stopTimer();
            startTimer();
        }
    }

}
