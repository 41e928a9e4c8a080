/*
 * Groups a named category with an Integer drawable value and a list of CanvasImageModel entries.
 * All three are set through the constructor and read back through getters; none of them is parsed
 * from JSON.
 */
package com.renlabex.v2_mkiddo.model;

import java.util.List;

public class CanvasCategoryModel {
   private Integer categoryDrawable;
   private String categoryName;

    private List<CanvasImageModel> canvasImageModelList;

    /**
     * Stores the list reference as passed, so later changes the caller makes to that list show
     * through getCanvasImageModelList, and a null list stays null.
     */
    public CanvasCategoryModel(Integer categoryDrawable, String categoryName, List<CanvasImageModel> canvasImageModelList) {
        this.categoryDrawable = categoryDrawable;
        this.categoryName = categoryName;
        this.canvasImageModelList = canvasImageModelList;
    }

    public List<CanvasImageModel> getCanvasImageModelList() {
        return canvasImageModelList;
    }

    public Integer getCategoryDrawable() {
        return categoryDrawable;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCanvasImageModelList(List<CanvasImageModel> canvasImageModelList) {
        this.canvasImageModelList = canvasImageModelList;
    }

    public void setCategoryDrawable(Integer categoryDrawable) {
        this.categoryDrawable = categoryDrawable;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    /**
     * Built by string concatenation, so the list part calls toString on each CanvasImageModel, and
     * a null list prints as null.
     */
    @Override
    public String toString() {
        return "CanvasCategoryModel{" +
                "categoryDrawable=" + categoryDrawable +
                ", categoryName='" + categoryName + '\'' +
                ", canvasImageModelList=" + canvasImageModelList +
                '}';
    }
}
