package com.renlabex.v2_mkiddo.model;

/**
 * Describes one selectable theme with a name, a color string, a number and a selected flag; unlike
 * the Gson models around it, it has no serialization keys and is built only through its
 * four-argument constructor.
 */
public class ThemeModel {

    /**
     * Public and read by isSelected(); code can flip it either directly or through setSelected,
     * and nothing here keeps just one theme in a list selected.
     */
    public boolean isSelected;

    public String themeName;
    public String themeColor;
    public int themeNumber;

    public ThemeModel(String themeName, String themeColor, int themeNumber, boolean isSelected) {
        this.themeName = themeName;
        this.themeColor = themeColor;
        this.themeNumber = themeNumber;
        this.isSelected = isSelected;
    }

    public String getThemeColor() {
        return themeColor;
    }

    public String getThemeName() {
        return themeName;
    }

    public int getThemeNumber() {
        return themeNumber;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setThemeColor(String themeColor) {
        this.themeColor = themeColor;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setThemeNumber(int themeNumber) {
        this.themeNumber = themeNumber;
    }
}
