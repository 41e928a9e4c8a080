package app.model.letter;

/**
 * Model class to hold the fields required by letter drop.
 */
public class LetterDrop {
    /**
     * The serial number of the letter.
     */
    public int letterSerialNumber;
    /**
     * The letter.
     */
    public String letter;
    /**
     * The audio file of the letter.
     */
    public String letterAudioFile;

    /**
     * Stores the values as given. The serial number is a primitive and so never null.
     */
    public LetterDrop(int letterSerialNumber, String letter, String letterAudioFile) {
        this.letterSerialNumber = letterSerialNumber;
        this.letter = letter;
        this.letterAudioFile = letterAudioFile;
    }

    /**
     * Meant for logging. A null letter or audio file prints as 'null' inside the quotes.
     */
    @Override
    public String toString() {
        return "LetterDrop{" +
                "letterSerialNumber=" + letterSerialNumber +
                ", letter='" + letter + '\'' +
                ", letterAudioFile='" + letterAudioFile + '\'' +
                '}';
    }
}
