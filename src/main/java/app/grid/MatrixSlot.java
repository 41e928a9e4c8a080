package app.grid;

/**
 * Mutable holder of a row, a column and a GridMatrix reference.
 */
public class MatrixSlot {
    public int row;
    public int column;
    public GridMatrix matrix;

    public MatrixSlot(int row, int column, GridMatrix matrix) {
        this.row = row;
        this.column = column;
        this.matrix = matrix;
    }
}
