/*
 * An empty interface that a class implements only to carry this type.
 */
package app.swipe.transform;

public interface TransformMarker {
}
