/*
 * Pairs a piece number with an image location string; unlike the Gson models it has no serialized
 * names and is built through its constructor, with public fields that the setters also change.
 */
package com.renlabex.v2_mkiddo.model;

public class JigSawPieces {

    public int pieceNumber;
    public String imageLocation;

    public JigSawPieces(int pieceNumber, String imageLocation) {
        this.pieceNumber = pieceNumber;
        this.imageLocation = imageLocation;
    }

    public String getImageLocation() {
        return imageLocation;
    }

    public int getPieceNumber() {
        return pieceNumber;
    }

    public void setImageLocation(String imageLocation) {
        this.imageLocation = imageLocation;
    }

    public void setPieceNumber(int pieceNumber) {
        this.pieceNumber = pieceNumber;
    }
}
