/*
 * Pairs a row number with a row name. It has no Gson annotations and is filled only through its
 * constructor, and rowNumber is a primitive int that can never be null.
 */
package com.renlabex.v2_mkiddo.model;

public class RowMainRvHome {
    private int rowNumber;
    private String rowName;

    public RowMainRvHome(int rowNumber, String rowName) {
        this.rowNumber = rowNumber;
        this.rowName = rowName;
    }

    public String getRowName() {
        return rowName;
    }

    public int getRowNumber() {
        return rowNumber;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public void setRowNumber(int rowNumber) {
        this.rowNumber = rowNumber;
    }
}
