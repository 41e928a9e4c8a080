package core.game.util;

/**
 * Maps the maze's move directions (1 up, 2 down, 3 left, 4 right) to the cases 0 to 3 of
 * MazeView.move.
 */
public class DirectionUtil {

    public static int toIndex(int direction) {
        return direction - 1;
    }
}
