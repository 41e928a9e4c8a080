package app.callback;

/**
 * Told when the maze view reaches a level's end.
 */
public interface SignalMarker {
    void heat_up_mazeView(int level);
}
