package app.callback;

/**
 * Each player event carries the list position it refers to.
 */
public interface PlayerCallback {

    void onBackPressed(int position);

    void onPlayerStopped(int position);

    void onPlayerStateChanged(int position);
}
