package app.model.canvas;

/**
 * Response of the canvas campaign images request.
 */

public class CanvasImages {
}
