/*
 * Groups three int values, background, item and container, with public fields and accessors. The
 * constructor takes them in that order, while the getters and setters are listed alphabetically,
 * so check the order when calling it.
 */
package com.renlabex.v2_mkiddo.model;

public class MazeContentModel {

    public int background;
    public int item;
    public int container;

    public MazeContentModel(int background, int item, int container) {
        this.background = background;
        this.item = item;
        this.container = container;
    }

    public int getBackground() {
        return background;
    }

    public int getContainer() {
        return container;
    }

    public int getItem() {
        return item;
    }

    public void setBackground(int background) {
        this.background = background;
    }

    public void setContainer(int container) {
        this.container = container;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
