/*
 * Plays MazeGameActivity by solving each maze with a depth-first search over MazeView's cells and
 * feeding the steps it finds to move. The first test solves four mazes in a row, then checks the
 * result panel, replay and close. The second test checks that closed walls block the marker and
 * that reaching the goal builds a grid one cell larger each way, with the marker back at the
 * corner.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.weltalor.MazeView;

/** The maze of the "Play and Draw" row; the child drags the marker to the goal, four mazes, then replay or close. */
@RunWith(RobolectricTestRunner.class)
public class MazeGameActivityTest {
    private MazeGameActivity maze;

    @Before
    public void setUp() throws Exception {
        GamePacks.prepare();
        maze = GamePacks.open(107, 1731, MazeGameActivity.class);
    }

    /** The steps from the cell to the goal through the open walls (1 up, 2 down, 3 left, 4 right), or null. */
    private static List<Integer> way(MazeView view, MazeView.Cell at, MazeView.Cell from) {
        // Only the cell just left is excluded, so the search assumes the open walls form no loop.
        // It returns the steps from this cell to the goal, or null when a branch dead-ends.
        if (at == view.goal) return new ArrayList<>();
        boolean[] open = {!at.wallTop, !at.wallBottom, !at.wallLeft, !at.wallRight};
        // The first index of cells moves with left and right, and the second with up and down. For
        // example, right from cells[0][0] reaches cells[1][0].
        int[][] step = {{0, -1}, {0, 1}, {-1, 0}, {1, 0}};
        for (int k = 0; k < 4; k++) {
            MazeView.Cell next = open[k] ? view.cells[at.row + step[k][0]][at.col + step[k][1]] : null;
            List<Integer> rest = next == null || next == from ? null : way(view, next, at);
            if (rest != null) {
                // Putting each step at the front makes the list read from start to goal, with
                // directions numbered 1 to 4 as move takes them.
                rest.add(0, k + 1);
                return rest;
            }
        }
        return null;
    }

    @Test
    public void fourSolvedMazesShowTheResultPanelAndReplayStartsAgain() {
        for (int level = 0; level < 4; level++) {
            assertEquals(View.GONE, maze.panelLayout.getVisibility());
            // The search always begins at view.start, because start follows the marker and each
            // new maze puts it back at the beginning.
            for (int direction : way(maze.mazeView, maze.mazeView.start, null)) maze.mazeView.move(direction);
        }
        assertEquals(View.VISIBLE, maze.panelLayout.getVisibility());
        assertEquals(View.VISIBLE, maze.overlayView.getVisibility());
        assertEquals("Three", maze.scoreText.getText().toString());
        MazeView solved = maze.mazeView;
        // Replay is checked after 1 s. By then a new MazeView has taken the container's first
        // child and is at level 0, and the panel and overlay are hidden.
        maze.replayButton.performClick();
        GamePacks.pass(1000);
        assertNotSame(solved, maze.mazeView);
        assertSame(maze.mazeView, maze.mazeContainer.getChildAt(0));
        assertEquals(0, maze.mazeView.getGameLevel());
        assertEquals(View.GONE, maze.panelLayout.getVisibility());
        assertEquals(View.GONE, maze.overlayView.getVisibility());
        maze.closeButton.performClick();
        assertTrue(maze.isFinishing());
    }

    @Test
    public void theMarkerPassesOnlyOpenWallsAndTheGoalBuildsALargerMaze() {
        MazeView view = maze.mazeView;
        int cols = view.cols;
        int rows = view.rows;
        MazeView.Cell first = view.cells[0][0];
        // From cells[0][0], up and left lead off the grid, so the marker stays where it is.
        view.move(1);
        view.move(3);
        assertSame(first, view.start);
        // Whichever of right or down is open is taken. This relies on the corner cell having at
        // least one of the two open.
        view.move(first.wallRight ? 2 : 4);
        assertSame(first.wallRight ? view.cells[0][1] : view.cells[1][0], view.start);
        for (int direction : way(view, view.start, null)) view.move(direction);
        assertEquals(1, view.getGameLevel());
        // Each side grows by one, so the old column and row counts now index the new far corner,
        // where the goal sits.
        assertEquals(cols + 1, view.cols);
        assertEquals(rows + 1, view.rows);
        assertSame(view.cells[0][0], view.start);
        assertSame(view.cells[cols][rows], view.goal);
    }
}
