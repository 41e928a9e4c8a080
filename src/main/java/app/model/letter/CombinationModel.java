/*
 * Holds one combination entry as plain public fields: a layout number, plus an id, a name and
 * image strings for the combination, its item and its container, and the combination's audio. The
 * constructor copies its eleven arguments into the fields in declaration order, and toString
 * prints them all.
 */
package app.model.letter;

public class CombinationModel {
    public int combinationLayout;
    public int combinationId;
    public String combinationName;
    public String combinationAudio;
    public int itemId;
    public String itemName;
    public String itemImage;
    public String combinationImage;
    public int containerId;
    public String containerName;
    public String containerImage;

    /**
     * Four int and seven String parameters sit side by side, so swapping two adjacent strings,
     * such as itemImage and combinationImage, still compiles; match each argument to its parameter
     * by name.
     */
    public CombinationModel(int combinationLayout, int combinationId, String combinationName, String combinationAudio,
                            int itemId, String itemName, String itemImage, String combinationImage, int containerId, String containerName, String containerImage) {
        this.combinationLayout = combinationLayout;
        this.combinationId = combinationId;
        this.combinationName = combinationName;
        this.combinationAudio = combinationAudio;
        this.itemId = itemId;
        this.itemName = itemName;
        this.itemImage = itemImage;
        this.combinationImage = combinationImage;
        this.containerId = containerId;
        this.containerName = containerName;
        this.containerImage = containerImage;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and ints are not, so a null name prints
        // inside the quotes, for example combinationName='null'.
        return "CombinationModel{" +
                "combinationLayout=" + combinationLayout +
                ", combinationId=" + combinationId +
                ", combinationName='" + combinationName + '\'' +
                ", combinationAudio='" + combinationAudio + '\'' +
                ", itemId=" + itemId +
                ", itemName='" + itemName + '\'' +
                ", itemImage='" + itemImage + '\'' +
                ", combinationImage='" + combinationImage + '\'' +
                ", containerId=" + containerId +
                ", containerName='" + containerName + '\'' +
                ", containerImage='" + containerImage + '\'' +
                '}';
    }
}
