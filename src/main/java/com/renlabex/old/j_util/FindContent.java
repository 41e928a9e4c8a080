/*
 * Maps a numeric letter position to files of downloaded alphabet content and checks whether that
 * content is on disk. All paths are built once in the static initializer from the app's external
 * files directory, under dot-prefixed directory names. Positions fall into fixed ranges: 1 to 26
 * English capitals, 27 to 52 English small, 53 to 63 Bangla vowels and 64 to 102 Bangla
 * consonants. Then come 103 to 112 English numbers, 113 to 122 Bangla numbers and 123 to 151
 * Arabic letters. needDownload, getBottomListContent and getLetterSoundDisk each walk these ranges
 * with their own if-else chain, so a range change must be made in all three.
 */
package com.renlabex.old.j_util;

import com.renlabex.old.j_util.model.Letter;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;

public class FindContent {

    private static String engCapital1frontImageLocation;
    private static String engSmall1FrontImageLocation;
    private static String engNum1frontImageLocation;
    private static String ban1frontImageLocation;
    private static String ban12frontImageLocation;
    private static String banNum1frontImageLocation;
    private static String arb1frontImageLocation;
    private static String engCapital1invisibleImageLocation;
    private static String engSmall1InvisibleImageLocation;
    private static String engNum1invisibleImageLocation;
    private static String ban1invisibleImageLocation;
    private static String ban12invisibleImageLocation;
    private static String banNum1invisibleImageLocation;
    private static String arb1invisibleImageLocation;
    private static String engLetterSoundLocation;
    private static String engNumberSoundLocation;
    private static String banSorobornoSoundLocation;
    private static String banBenjonSoundLocation;
    private static String banNumberSoundLocation;
    private static String arbLetterSoundLocation;

    private static String base;

    static {
        // base ends in "/.", so "english/..." becomes a hidden ".english" directory. The context
        // comes from FacebookSdk. If getExternalFilesDir returns null, as it can when shared
        // storage is unavailable, this line throws and the class fails to initialise.
        base = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

        // Image prefixes stop just before a number; callers append the index and ".png", giving
        // for example img_capital_1.png.
        engCapital1frontImageLocation = base + "english/capital/eng_capital_display/img_capital_";
        engCapital1invisibleImageLocation = base + "english/capital/eng_capital_colored/img_capital_colored_";

        engSmall1FrontImageLocation = base + "english/small/eng_small_display/img_small_";
        engSmall1InvisibleImageLocation = base + "english/small/eng_small_colored/img_small_colored_";

        engNum1frontImageLocation = base + "english/number/eng_number_display/img_eng_number_";
        engNum1invisibleImageLocation = base + "english/number/eng_number_colored/img_eng_number_colored_";

        ban1frontImageLocation = base + "bangla/soroborno/ban_soro_display/img_ban_alphabet_";
        ban1invisibleImageLocation = base + "bangla/soroborno/ban_soro_colored/img_ban_alphabet_colored_";

        ban12frontImageLocation = base + "bangla/benjonborno/ban_benjo_display/img_ban_alphabet_";
        ban12invisibleImageLocation = base + "bangla/benjonborno/ban_benjo_colored/img_ban_alphabet_colored_";

        banNum1frontImageLocation = base + "bangla/ban_number/ban_number_display/img_ban_number_";
        banNum1invisibleImageLocation = base + "bangla/ban_number/ban_number_colored/img_ban_number_colored_";


        arb1frontImageLocation = base + "arabic/arb_display/img_arb_alphabet_";
        arb1invisibleImageLocation = base + "arabic/arb_colored/img_arb_alphabet_colored_";

        //Sound Location

        engLetterSoundLocation = base + "english/eng_alphabet_sound/sound_eng_";

        // The number sound prefixes end in "num" with no separator, so position 103 gives
        // sound_eng_num1.mp3.
        engNumberSoundLocation = base + "english/number/eng_number_sound/sound_eng_num";

        banSorobornoSoundLocation = base + "bangla/soroborno/ban_soro_sound/sound_ban_";
        banBenjonSoundLocation = base + "bangla/benjonborno/ban_benjo_sound/sound_ban_";

        banNumberSoundLocation = base + "bangla/ban_number/ban_number_sound/sound_ban_num";

        arbLetterSoundLocation = base + "arabic/arb_sound/sound_arb_";
    }

    public static int getLetterTracingGIF(int position) {
        int resid = 0;
        return resid;
    }

    public static int getSuccessGIF() {
        return 0;
    }


    /**
     * Probes only the first capital image; the rest of the English content is taken to be present
     * when that file exists.
     */
    public static boolean isEnglishAlphabetContentAvailable() {
        boolean isExists = false;
        String currentFilePath = engCapital1frontImageLocation + 1 + ".png";
        File fileEngCapital = new File(currentFilePath);
        if (fileEngCapital.exists())
            isExists = true;
        return isExists;
    }

    public static boolean isBanglaContentAvailable() {
        boolean isExists = false;
        String currentFilePath = ban1frontImageLocation + 1 + ".png";
        File fileBan = new File(currentFilePath);
        if (fileBan.exists())
            isExists = true;
        return isExists;
    }

    public static boolean isArabicAlphabetContentAvailable() {
        boolean isExists = false;
        String currentFilePath = arb1frontImageLocation + 1 + ".png";
        File fileArb = new File(currentFilePath);
        if (fileArb.exists())
            isExists = true;
        return isExists;
    }

    /**
     * Returns true when the content group for the position lacks its probe file. English numbers
     * (103 to 112) reuse the English alphabet probe, and Bangla numbers (113 to 122) reuse the
     * Bangla vowel probe. Positions above 151 always need a download, and positions of 0 or below
     * fall into the English branch.
     */
    public static boolean needDownload(int positionAlphabet) {
        boolean needDownload = true;
        if (positionAlphabet <= 52)
            needDownload = !isEnglishAlphabetContentAvailable();
        else if (positionAlphabet <= 102)
            needDownload = !isBanglaContentAvailable();
        else if (positionAlphabet <= 112)
            needDownload = !isEnglishAlphabetContentAvailable();
        else if (positionAlphabet <= 122)
            needDownload = !isBanglaContentAvailable();
        else if (positionAlphabet <= 151)
            needDownload = !isArabicAlphabetContentAvailable();
        return needDownload;
    }

    /**
     * Returns every image of the group containing position, not just that one letter, and only the
     * first entry is built with true. For position 70 the list holds 39 consonant paths numbered
     * 12 to 50, with 12 flagged. Positions above 151 give an empty list.
     */
    public static ArrayList<Letter> getBottomListContent(int position) {
        ArrayList<Letter> content = new ArrayList<>();
        String currentFilePath;
        if (position <= 26) {                  // English Capital Letter
            for (int i = 1; i <= 26; i++) {
                currentFilePath = engCapital1frontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 52) {          // English small Letter
            for (int i = 1; i <= 26; i++) {
                currentFilePath = engSmall1FrontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 63) {     //Bangla vowels
            for (int i = 1; i <= 11; i++) {
                currentFilePath = ban1frontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 102) {     //Bangla consonants
            // Consonant files continue the vowel numbering, so they start at 12, not 1.
            for (int i = 12; i <= 50; i++) {
                currentFilePath = ban12frontImageLocation + i + ".png";
                if (i == 12)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 112) {     //English Number
            for (int i = 1; i <= 10; i++) {
                currentFilePath = engNum1frontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 122) {     //Bangla Number
            for (int i = 1; i <= 10; i++) {
                currentFilePath = banNum1frontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        } else if (position <= 151) {     //Arabic Alphabet
            for (int i = 1; i <= 29; i++) {
                currentFilePath = arb1frontImageLocation + i + ".png";
                if (i == 1)
                    content.add(new Letter(currentFilePath, true));
                else
                    content.add(new Letter(currentFilePath, false));
            }
        }
        return content;
    }

    /**
     * Builds the sound path by subtracting the count of positions before the group; for example,
     * Arabic position 123 gives file 1. Small letters share the capital sounds: positions 1 and 27
     * both give sound_eng_1.mp3. Consonants subtract 52 like vowels do, so position 64 gives file
     * 12, matching the consonant image numbering. Positions above 151 return an empty string.
     */
    public static String getLetterSoundDisk(int position) {
        String letterSound = "";
        if (position <= 26)               // English Capital Letter
            letterSound = engLetterSoundLocation + position + ".mp3";
        else if (position <= 52)              // English small Letter
            letterSound = engLetterSoundLocation + (position - 26) + ".mp3";
        else if (position <= 63)              //Bangla vowels
            letterSound = banSorobornoSoundLocation + (position - 52) + ".mp3";
        else if (position <= 102)               //Bangla consonants
            letterSound = banBenjonSoundLocation + (position - 52) + ".mp3";
        else if (position <= 112)               // English numbers
            letterSound = engNumberSoundLocation + (position - 102) + ".mp3";
        else if (position <= 122)               // Bangla numbers
            letterSound = banNumberSoundLocation + (position - 112) + ".mp3";
        else if (position <= 151)             //Arabic Alphabet
            letterSound = arbLetterSoundLocation + (position - 122) + ".mp3";
        return letterSound;
    }
}
