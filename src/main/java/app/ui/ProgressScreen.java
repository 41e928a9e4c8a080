package app.ui;

/**
 * A game screen whose Next button (ButtonClickListener) resets the level and loads the next round.
 */
public interface ProgressScreen {

    void resetLevel();

    void loadRound();
}
