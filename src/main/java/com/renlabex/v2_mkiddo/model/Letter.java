/*
 * Holds one letter: its serial number, the letter text, an int image value and an audio string. It
 * is built through the four-argument constructor and has no Gson annotations.
 */
package com.renlabex.v2_mkiddo.model;

public class Letter {

    private String letter;
    private String letterAudio;
    private int letterImage;
    private int letterSerialNumber;

    /**
     * Argument order is serial number, letter, image, audio, which differs from the field order;
     * both int and both String parameters can be swapped without a compile error.
     */
    public Letter(int letterSerialNumber, String letter, int letterImage, String letterAudio) {
        this.letterSerialNumber = letterSerialNumber;
        this.letter = letter;
        this.letterImage = letterImage;
        this.letterAudio = letterAudio;
    }

    public String getLetter() {
        return letter;
    }

    public String getLetterAudio() {
        return letterAudio;
    }

    public int getLetterImage() {
        return letterImage;
    }

    public int getLetterSerialNumber() {
        return letterSerialNumber;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public void setLetterAudio(String letterAudio) {
        this.letterAudio = letterAudio;
    }

    public void setLetterImage(int letterImage) {
        this.letterImage = letterImage;
    }

    public void setLetterSerialNumber(int letterSerialNumber) {
        this.letterSerialNumber = letterSerialNumber;
    }
}
