/*
 * Ties a LetterDrop to a label and three boxed Integer numbers, any of which may be null. The
 * constructor keeps the given LetterDrop reference itself, so later changes to that object show
 * through.
 */
package app.model.letter;

public class LetterGroup {
    public Integer firstNumber;
    public Integer secondNumber;
    public Integer thirdNumber;

    public String label;

    public LetterDrop letterDrop;

    public LetterGroup(Integer firstNumber, Integer secondNumber, Integer thirdNumber, String label, LetterDrop letterDrop) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
        this.thirdNumber = thirdNumber;
        this.label = label;
        this.letterDrop = letterDrop;
    }
}
