/*
 * Pairs a color code string with an Integer drawable value, set by the constructor and changed
 * only through the setters.
 */
package com.renlabex.v2_mkiddo.model;

public class CanvasColorModel {
    private String ColorCode;
    private Integer colorDrawable;

    /**
     * Takes the drawable first and the code second, the reverse of the field order.
     */
    public CanvasColorModel(Integer colorDrawable, String colorCode) {
        this.colorDrawable = colorDrawable;
        ColorCode = colorCode;
    }


    public String getColorCode() {
        return ColorCode;
    }

    public Integer getColorDrawable() {
        return colorDrawable;
    }

    public void setColorCode(String colorCode) {
        ColorCode = colorCode;
    }

    public void setColorDrawable(Integer colorDrawable) {
        this.colorDrawable = colorDrawable;
    }
}
