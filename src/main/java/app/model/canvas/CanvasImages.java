package app.model.canvas;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the canvas campaign images request.
 */

public class CanvasImages {
    @SerializedName("data")
    private List<CanvasBase> data;

    public List<CanvasBase> getData() {
        return data;
    }
}
