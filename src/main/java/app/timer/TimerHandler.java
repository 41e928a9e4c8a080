/*
 * Drives a word-by-word text highlight from a countdown built on handler messages. Each message
 * first checks whether the timer is finished or paused, then whether the countdown has run out; if
 * it has, it resets the page and gives it a fresh timer. Otherwise it highlights the current word,
 * moves to the next one and posts itself again after one interval. The timer must be an
 * AudioCountDownTimer, because it is cast to one.
 */
package app.timer;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import app.storybook.AudioCountDownTimer;
import app.storybook.StoryBookPageFragment;

public class TimerHandler extends Handler {
    public final CountDownTimer2 timer;


    public TimerHandler(CountDownTimer2 timer) {
        super();
        this.timer = timer;
    }


    @Override
    public void handleMessage(Message msg) {


        CountDownTimer2 timer = this.timer;

        super.handleMessage(msg);


        if (msg.what == timer.MSG) {

            // A paused timer stops ticking until a new message resumes it.
            if (timer.finished || timer.paused) {
                return;
            }

            // The strict comparison lets a tick run when elapsed equals millisInFuture: with 1000
            // ms and a 250 ms interval, ticks run at 0, 250, 500, 750 and 1000, and the message at
            // 1250 stops the countdown.
            if (timer.elapsed > timer.millisInFuture) {
                timer.running = false;
                timer.handler.removeMessages(timer.MSG);
                // Reset the page's playback state and prepare a fresh timer
                StoryBookPageFragment page = ((AudioCountDownTimer) timer).fragment;
                page.searchOffset = 0;
                page.pageIndex = 0;
                page.timer = new AudioCountDownTimer(page, page.audioDuration, page.timePerWord);
                return;
            }

            AudioCountDownTimer audioTimer = (AudioCountDownTimer) timer;
            Log.d("tinyReader", "onTimerTick position: " + audioTimer.fragment.pageIndex
                    + ",, timeRemaining: " + (timer.millisInFuture - timer.elapsed));
            StoryBookPageFragment page = audioTimer.fragment;
            TextView textView = page.storyTextView;
            page.highlightText(textView, page.storyText, page.words[page.pageIndex], page.pageIndex);
            // Advance to the next word, stopping at the last one
            if (page.pageIndex < page.words.length - 1) {
                page.pageIndex = page.pageIndex + 1;
            }

            // Elapsed counts scheduled intervals, not measured clock time.
            timer.elapsed += timer.interval;

            sendMessageDelayed(timer.handler.obtainMessage(timer.MSG), timer.interval);
        }
    }
}
