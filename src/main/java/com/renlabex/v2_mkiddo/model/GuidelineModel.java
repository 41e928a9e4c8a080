/*
 * Pairs a question string with its answer and an expanded flag, all set in the constructor.
 * Setters can replace any of the three, and nothing here validates the text or ties the flag to
 * it.
 */
package com.renlabex.v2_mkiddo.model;

public class GuidelineModel {

    private String question;
    private String answer;
    private boolean isExpanded;

    public GuidelineModel(String question, String answer, boolean isExpanded) {
        this.question = question;
        this.answer = answer;
        this.isExpanded = isExpanded;
    }

    public String getAnswer() {
        return answer;
    }

    public String getQuestion() {
        return question;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public void setQuestion(String question) {
        this.question = question;
    }
}
