package app.grid;

import app.matrix.ByteMatrix;

/**
 * Mutable holder of a row, a column and a ByteMatrix reference.
 */
public class MatrixSlot {
    public int row;
    public int column;
    public ByteMatrix matrix;

    public MatrixSlot(int row, int column, ByteMatrix matrix) {
        this.row = row;
        this.column = column;
        this.matrix = matrix;
    }
}
