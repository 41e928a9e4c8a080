/*
 * Immutable pair of two byte arrays; the constructor stores the array references as given.
 */
package app.matrix;

public final class BytePair {
  public final byte[] first;
  public final byte[] second;

  public BytePair(byte[] first, byte[] second) {
    this.first = first;
    this.second = second;
  }
}
