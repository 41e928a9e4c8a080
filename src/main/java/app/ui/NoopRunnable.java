/*
 * Runnable whose run does nothing; the fragment argument is ignored.
 */
package app.ui;

public class NoopRunnable implements Runnable {
    public NoopRunnable(JigSawFragment jigSawFragment) {
    }

    @Override
    public void run() {
    }
}
