/*
 * Holds an int and a String that the constructor takes in that order, value first and text second;
 * both fields are public, so the getters and setters add no checks.
 */
package com.renlabex.v2_mkiddo.model;

public class VerificationNumber {
    public String numberInWord;
    public int numberValue;

    public VerificationNumber(int numberValue, String numberInWord) {
        this.numberValue = numberValue;
        this.numberInWord = numberInWord;
    }

    public String getNumberInWord() {
        return this.numberInWord;
    }

    public int getNumberValue() {
        return this.numberValue;
    }

    public void setNumberInWord(String numberInWord) {
        this.numberInWord = numberInWord;
    }

    public void setNumberValue(int numberValue) {
        this.numberValue = numberValue;
    }
}
