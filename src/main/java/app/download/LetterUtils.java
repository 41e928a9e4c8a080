package app.download;

import android.content.Context;
import android.net.Uri;

import com.facebook.FacebookSdk;
import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.Letter;

import app.model.letter.LetterDrop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Letter sets of the tracing and level screens. The letters, serial numbers and audio keys are
 * the tables of DragAssets.letters; each letter's outline is the vector drawable "letter_" +
 * serial number, and its audio is the file of its key in the set's pack folder.
 */
public class LetterUtils {

    /**
     * CAPITAL, SMALL, BANGLA2 and ARABIC have five levels, the other sets two.
     */
    private static int levelCount(String type) {
        return type.equals("CAPITAL") || type.equals("SMALL") || type.equals("BANGLA2") || type.equals("ARABIC") ? 5 : 2;
    }

    /**
     * The letters of one level, or null for a set DragAssets does not know.
     */
    public static List<Letter> getLetters(String type, int level) {
        List<LetterDrop> drops = DragAssets.letters(type, level);
        if (drops == null) {
            return null;
        }
        Context context = FacebookSdk.getApplicationContext();
        List<Letter> letters = new ArrayList<>();
        for (LetterDrop drop : drops) {
            int image = context.getResources().getIdentifier("letter_" + drop.letterSerialNumber, "drawable", context.getPackageName());
            letters.add(new Letter(drop.letterSerialNumber, drop.letter, image, DragAssets.letterAudioPath(type, drop.letterAudioFile)));
        }
        return letters;
    }

    /**
     * Every letter of a set, level after level.
     */
    public static List<Letter> getLetters(String type) {
        List<Letter> letters = new ArrayList<>();
        for (int level = 1; level <= levelCount(type); level++) {
            letters.addAll(getLetters(type, level));
        }
        return letters;
    }

    /**
     * Name of the set's pack: the zip is saved as this name + ".zip", and its folder unpacks to "." +
     * this name (the folders DragAssets reads).
     */
    public static String getFileName(String type) {
        switch (type) {
            case "BANGLA1":
            case "BANGLA2":
            case "BAN_NUMBER":
                return "drag_b";
            case "ARABIC":
                return "drag_ar";
            default:
                return "drag_en";
        }
    }

    /**
     * True when the audio of every letter of the set is in directory + "." + getFileName(type).
     */
    public static boolean isDownloaded(String type, String directory) {
        for (int level = 1; level <= levelCount(type); level++) {
            for (LetterDrop drop : DragAssets.letters(type, level)) {
                if (!new File(directory + "." + getFileName(type), drop.letterAudioFile + ".mp3").exists()) {
                    return false;
                }
            }
        }
        return true;
    }

    public static Uri getIntroSound() {
        return rawUri(R.raw.letter_intro);
    }

    public static Uri getPraiseSound() {
        return rawUri(R.raw.letter_praise);
    }

    private static Uri rawUri(int resId) {
        return Uri.parse("android.resource://" + FacebookSdk.getApplicationContext().getPackageName() + "/" + resId);
    }
}
