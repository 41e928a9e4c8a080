/*
 * Draws a maze and lets the user drag a player image through it toward a goal cell. generateMaze
 * builds the cell grid and opens walls with a randomized depth-first walk. onDraw fits the cells
 * to the view and stores cellSize and the offsets, which onTouchEvent reuses to turn a drag into
 * one-cell steps through move. Reaching the goal notifies the listener, adds a column and a row,
 * shrinks the player image and rebuilds the maze, starting again at the top-left cell.
 */
package app.weltalor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.callback.SignalMarker;

import core.game.util.DirectionUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Stack;

public class MazeView extends View {


    public SecureRandom random = new SecureRandom();

    public int level = 1;

    /**
     * Indexed [column][row]. The first index runs over cols and is stored in Cell.row, and the
     * second runs over rows and is stored in Cell.col, so Cell.row is the x position when drawn.
     */
    public Cell [][] cells;

    public int cols = 10;
    public int rows = 5;

    /**
     * Set in onDraw and read by onTouchEvent to map touches back to grid cells; they stay zero
     * until the first draw.
     */
    public float cellSize, offsetX, offsetY;

    public Paint  wallPaint, pathPaint, goalPaint;

    /**
     * start is the player's current cell; move reassigns it.
     */
    public Cell start, goal;

    public int baseSize = 90;

    public int playerResId;
    public int goalResId;

    public SignalMarker listener;

    /**
     * Only level 1 resets the grid to 10 by 5; other levels keep the current size. baseSize goes
     * back to 90 in every case.
     */
    public void setGameLevel(int level) {
        if (level == 1) {
            cols = 10;
            rows = 5;
        }
        this.level = level;
        baseSize = 90;
        generateMaze();
        invalidate();
    }

    public MazeView(Context context, AttributeSet attributeSet, int playerResId, int goalResId, int level) {
        super(context,null );

        this.level = level;
        this.playerResId = playerResId;
        this.goalResId = goalResId;

        wallPaint = new Paint();
        wallPaint.setColor(Color.BLACK);
        wallPaint.setStrokeWidth(15);

        goalPaint = new Paint();
        goalPaint.setColor(Color.TRANSPARENT);

        pathPaint = new Paint();
        pathPaint.setColor(Color.TRANSPARENT);

        // Each level adds one column and one row to the 10 by 5 default, so level 1 gives 11 by 6.
        cols = cols+level;
        rows = rows+level;

        generateMaze();

    }

    public class Cell {
        public boolean wallTop = true;
        public boolean wallLeft = true;
        public boolean wallRight = true;
        public boolean wallBottom = true;
        public boolean visited = false;
        public int row, col;

        public Cell(int row, int col) {
            this.row = row;
            this.col = col;
        }
    }

    /**
     * Player edge in pixels. At baseSize 90 and level 1 it is 80; after move lowers baseSize to 80
     * and raises level to 2, it is 60.
     */
    private int getPlayerSize(){
        return baseSize - (10*this.level);
    }

    public void generateMaze() {
        // Holds the cells walked so far; popping backtracks to a cell that may still have
        // unvisited neighbours.
        Stack<Cell> backstack = new Stack<>();
        Cell current;
        Cell next;

        cells = new Cell[cols][rows];
        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                cells[i][j] = new Cell(i,j);
            }
        }

        start = cells[0][0];
        goal = cells[cols-1][rows-1];

        current = cells[0][0];
        current.visited = true;

        do{
            // collect unvisited neighbours
            ArrayList<Cell> neghbours = new ArrayList<>();

            //left neighbour
            if (current.row > 0) if (!cells[current.row - 1][current.col].visited) {
                neghbours.add(cells[current.row - 1][current.col]);
            }

            //right neighbour
            if (current.row < cols-1) if (!cells[current.row + 1][current.col].visited) {
                neghbours.add(cells[current.row + 1][current.col]);
            }

            //top neighbour
            if (current.col > 0) if (!cells[current.row][current.col - 1].visited) {
                neghbours.add(cells[current.row][current.col - 1]);
            }

            //bottom neighbour
            if (current.col < rows-1) if (!cells[current.row][current.col + 1].visited) {
                neghbours.add(cells[current.row][current.col + 1]);
            }

            if (neghbours.size() > 0){
                next = neghbours.get(random.nextInt(neghbours.size()));
            } else{
                next = null;
            }

            // The shared wall is cleared on both cells at once, so their flags agree. Border walls
            // are never cleared because next always lies inside the grid.
            if (next != null){
                if(current.row == next.row && current.col == next.col+1){
                    current.wallTop = false;
                    next.wallBottom = false;
                }
                if(current.row == next.row && current.col == next.col-1){
                    current.wallBottom = false;
                    next.wallTop = false;
                }
                if(current.row == next.row+1 && current.col == next.col){
                    current.wallLeft = false;
                    next.wallRight = false;
                }
                if(current.row == next.row - 1 && current.col == next.col){
                    current.wallRight = false;
                    next.wallLeft = false;
                }
                backstack.push(current);
                current = next;
                current.visited = true;
            } else{
                // At a dead end the walk steps back one cell; it stops when the stack empties, on
                // backtracking to the start cell.
                current = backstack.pop();

            }
        }while (!backstack.empty());

    }

    public int getGameLevel() {
        return level;
    }

    @Override
    public void onDraw(Canvas canvas){
        canvas.drawColor(Color.TRANSPARENT);

        int w = getWidth();
        int h = getHeight();

        // Cross-multiplied form of w/cols < h/rows, which picks the tighter dimension, with one
        // spare cell as margin. With w 1080, h 1920, cols 11 and rows 6: 6480 < 21120, so cellSize
        // = 1080/12 = 90 by integer division.
        if (w*rows <  cols*h) {
            cellSize = w/(cols+1);
        }else{
            cellSize = h/(rows+1);
        }

        // Centres the grid; with those numbers offsetX = (1080-990)/2 = 45 and offsetY =
        // (1920-540)/2 = 690.
        offsetX = (w - cols*cellSize)/2;
        offsetY = (h - rows*cellSize)/2;

        canvas.translate(offsetX, offsetY);

        for (int i = 0; i < cols; i++) {
            for (int j = 0; j < rows; j++) {
                // Each cell draws its own four walls, so a shared wall is drawn from both sides.
                if (cells[i][j].wallTop)        canvas.drawLine(i * cellSize, j * cellSize, (i+1)*cellSize, j*cellSize, wallPaint);
                if (cells[i][j].wallLeft)       canvas.drawLine(i * cellSize, j * cellSize, i * cellSize, (j+1)*cellSize, wallPaint);
                if (cells[i][j].wallBottom)     canvas.drawLine(i * cellSize, (j+1) * cellSize, (i+1)*cellSize, (j+1)*cellSize, wallPaint);
                if (cells[i][j].wallRight)      canvas.drawLine((i+1) * cellSize, j * cellSize, (i+1)*cellSize, (j+1)*cellSize, wallPaint);
            }
        }

        canvas.drawRect(start.row*cellSize+cellSize/10,start.col*cellSize+cellSize/10, (start.row+1)*cellSize-cellSize/10,(start.col+1)*cellSize-cellSize/10,goalPaint);

        int width = getPlayerSize(); // new width to resize
        int height = getPlayerSize(); // new height
        // Both bitmaps are decoded and rescaled on every draw.
        Bitmap playerBitmap = BitmapFactory.decodeResource(getResources(), playerResId);
        Bitmap scaledPlayer = Bitmap.createScaledBitmap(playerBitmap, width, height, false);
        canvas.drawBitmap(scaledPlayer, start.row*cellSize+10,start.col*cellSize+10, null);

        Bitmap goalBitmap = BitmapFactory.decodeResource(getResources(), goalResId);
        int sWidth = 250; // new width to resize
        int sHeight = 250; // new height
        Bitmap scaledGoal = Bitmap.createScaledBitmap(goalBitmap, sWidth, sHeight, false);
        // This is in translated coordinates, so x follows the goal's column while y depends on the
        // view height, not on the goal's row.
        canvas.drawBitmap(scaledGoal, goal.row*cellSize, getHeight()-300, null);

    }

    public void setMazeGameEventListener(SignalMarker listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Consuming the down event is what makes the view receive the move events that follow.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float touchX = event.getX() - offsetX;
            float touchY = event.getY() - offsetY;

            // A step happens only when the finger is more than one cell from the player's cell
            // centre, and the larger offset picks the axis. For example, with cellSize 90 and
            // centre (45,45), a touch at (200,60) gives dx 155 against dy 15, so move(4) is
            // called.
            float startX = cellSize * (start.row + 0.5f);
            float startY = cellSize * (start.col + 0.5f);
            float dx = touchX - startX;
            float dy = touchY - startY;
            float absDx = Math.abs(dx);
            float absDy = Math.abs(dy);

            if (absDx > cellSize || absDy > cellSize) {
                if (absDx > absDy) {
                    if (dx > 0) {
                        move(4); // right
                    } else {
                        move(3); // left
                    }
                } else {
                    if (dy > 0) {
                        move(2); // down
                    } else {
                        move(1); // up
                    }
                }
            }
            // Each move event can take one step; as the player nears the finger the offset shrinks
            // below one cell.
            return true;
        }
        return super.onTouchEvent(event);
    }

    public final void move(int direction) {

        // DirectionUtil.toIndex maps the code to a case. A step happens only through an open wall,
        // and because border walls stay closed the new indexes stay in range.
        switch (DirectionUtil.toIndex(direction)) {

            case 0:// Up:
                if (!start.wallTop)  start = cells[start.row][start.col - 1];
                break;
            case 1://Down:
                if (!start.wallBottom)  start = cells[start.row][start.col + 1];
                break;
            case 2://Left:
                if (!start.wallLeft)  start = cells[start.row - 1][start.col];
                break;
            case 3://Right:
                if (!start.wallRight)  start = cells[start.row + 1][start.col];
                break;
            default:
                break;
        }

        // The listener gets the level just finished, before the increment. generateMaze then puts
        // start back at the top-left cell.
        if (start == goal) {


            cols=cols+1;    // grow the grid for the next level
            rows=rows+1;

            if (listener != null) {
                listener.heat_up_mazeView(level);
            }
            level=level+1;


            baseSize = baseSize-10;
            generateMaze();
        }
        invalidate();
    }
}
