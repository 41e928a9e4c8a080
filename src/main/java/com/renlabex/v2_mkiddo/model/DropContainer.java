/*
 * Tracks one drop target by its integer id and whether something has been dropped on it. The
 * fields are public, so the getters and setters are optional routes to the same two values.
 */
package com.renlabex.v2_mkiddo.model;

public class DropContainer {

    public int containerId;
    public boolean isDropped;

    public DropContainer(int containerId, boolean isDropped) {
        this.containerId = containerId;
        this.isDropped = isDropped;
    }

    public int getContainerId() {
        return containerId;
    }

    public boolean isDropped() {
        return isDropped;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    public void setDropped(boolean dropped) {
        isDropped = dropped;
    }
}
