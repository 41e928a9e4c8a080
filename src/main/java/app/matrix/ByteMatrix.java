/*
 * Stores a width-by-height grid of bytes as row arrays indexed [y][x], behind accessors that take
 * x first, and prints it as text for inspection.
 */
package app.matrix;

public final class ByteMatrix {
  public final byte[][] cells;
  public final int width;
  public final int height;

  public ByteMatrix(int width, int height) {
    // Rows come first, so cells[y] is one row of width bytes; get and set swap the order back to
    // x, y.
    cells = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public byte get(int x, int y) {
    return cells[y][x];
  }

  public void set(int x, int y, int value) {
    cells[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    cells[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; y++) {
      byte[] bytesY = cells[y];
      for (int x = 0; x < width; x++) {
        byte b = bytesY[x];
        // Each cell prints as two characters: 0 gives " 0", 1 gives " 1", and any other value
        // gives two spaces. A 3x2 matrix therefore prints two lines of six characters each.
        switch (b) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }
}
