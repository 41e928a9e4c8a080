/*
 * Describes one image by Integer id, name, width and height, all set in the constructor. It
 * exposes them through getters, setters and a toString that CanvasCategoryModel's toString relies
 * on when it prints its list.
 */
package com.renlabex.v2_mkiddo.model;

public class CanvasImageModel {
    private Integer imageId;
    private String imageName;
    private Integer imageWidth;
    private Integer imageHeight;

    /**
     * Takes its arguments in the order id, name, width, height; swapping the two sizes still
     * compiles because they share a type.
     */
    public CanvasImageModel(Integer imageId, String imageName, Integer imageWidth, Integer imageHeight) {
        this.imageId = imageId;
        this.imageName = imageName;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }

    public Integer getImageHeight() {
        return imageHeight;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getImageName() {
        return imageName;
    }

    public Integer getImageWidth() {
        return imageWidth;
    }

    public void setImageHeight(Integer imageHeight) {
        this.imageHeight = imageHeight;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public void setImageWidth(Integer imageWidth) {
        this.imageWidth = imageWidth;
    }

    /**
     * For id 7, name star and a 100 by 80 size, this prints CanvasImageModel{imageId=7,
     * imageName='star', imageWidth=100, imageHeight=80}.
     */
    @Override
    public String toString() {
        return "CanvasImageModel{" +
                "imageId=" + imageId +
                ", imageName='" + imageName + '\'' +
                ", imageWidth=" + imageWidth +
                ", imageHeight=" + imageHeight +
                '}';
    }
}
