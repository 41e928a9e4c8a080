package app.timer;

import android.os.Handler;

/**
 * Schedule a countdown until a time in the future, with
 * notifications of time intervals.
 * <p>
 * <p>
 * The countdown is scheduled to be fired on regular interval points, set at
 * the time of creation. A corresponding Handler will be invoked at each interval.
 *
 * @see android.os.Handler
 * @see android.os.Message
 */

public abstract class CountDownTimer2 {

    public Handler handler;
    final int MSG = 1;
    public long millisInFuture;
    public long interval;
    public long elapsed;
    public boolean running;
    public boolean finished;
    public boolean paused;


    public CountDownTimer2(long millisInFuture, long interval) {

        // running is still false here, so both values always become absolute: -500 becomes 500,
        // and zero stays zero.
        if (!running) {
            this.millisInFuture = millisInFuture > 0 ? millisInFuture : millisInFuture * -1;
        }


        if (!running) {
            this.interval = interval > 0 ? interval : interval * -1;
        }

        // The no-argument Handler binds to the constructing thread's Looper, so ticks run on that
        // thread.
        handler = new TimerHandler(this);
    }


    public void start() {
        if (running) {
            return;
        }

        running = true;
        finished = false;

        elapsed = 0;

        handler.sendMessage(handler.obtainMessage(MSG));
    }

}
