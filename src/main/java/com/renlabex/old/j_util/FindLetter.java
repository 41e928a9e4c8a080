/*
 * Maps one letter index, from 1 to 151, to the assets for that letter: a drawable name
 * (getLetterImage, getLetterColoredImage), a PNG path under the app's external files directory
 * (the two FromDisk image methods), or a list of integer values. Those values are either
 * hard-coded (getLetterColors and its private builders) or read from a text_data.txt JSON file
 * (getLetterColorFromDisk). The index is split into fixed blocks: 1–26 capital, 27–52 small,
 * 53–102 Bangla letters, 103–112 English numbers, 113–122 Bangla numbers and 123–151 Arabic
 * letters. Each lookup repeats these boundaries, so growing one block means moving every later
 * boundary in all of them. Disk paths come from prefixes that the static initializer fixes once,
 * when the class loads, from the Facebook SDK's application context. The JSON route runs
 * getLetterColorFromDisk, then loadTextDataFromStorage, then getJson, then Gson, and it is
 * repeated on every call.
 */
package com.renlabex.old.j_util;

import android.content.Context;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.renlabex.old.j_util.model.TextInformation;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every method is static. They depend on static state (the path prefixes below and JutilityClass's
 * folder fields), never on an instance of this class.
 */
public class FindLetter {

    /**
     * Absolute path on shared storage that ends in a slash, so a file name can be appended to it
     * directly. Unlike base, it is not derived from the app's own files directory.
     */
    private static String locationTextFile = "/storage/emulated/0/Download/";
    public String folderName = "";
    /**
     * Both instance fields start empty. getNumberOfFiles and loadTextDataFromStorage take a
     * parameter of this same name, and getLetterColorFromDisk declares a local with it, so inside
     * those methods the name refers to their own variable and not to this field.
     */
    public String folderPath = "";
    /**
     * Assigned once in the static initializer and ends in "/.", so the first directory of every
     * prefix below gets a leading dot, e.g. "<files>/.english/...".
     */
    private static String base = "";
    /**
     * This and the following prefixes each stop just before a file number. The FromDisk methods
     * append the number and ".png". The "front" prefixes point into display folders and the
     * "invisible" ones into colored folders.
     */
    private static String engCapital1frontImageLocation = "";
    private static String engCapital1invisibleImageLocation = "";
    private static String engSmall1FrontImageLocation = "";
    private static String engSmall1InvisibleImageLocation = "";
    private static String engNum1frontImageLocation = "";
    private static String engNum1invisibleImageLocation = "";
    /**
     * Used for index values 53–63, which become file numbers 1–11 in the soroborno folders.
     */
    private static String ban1frontImageLocation = "";
    private static String ban1invisibleImageLocation = "";
    /**
     * Used for index values 64–102. These keep counting from 12 to 50 and use the same file stem
     * as ban1, but they live in the benjonborno folders.
     */
    private static String ban12frontImageLocation = "";
    private static String ban12invisibleImageLocation = "";
    private static String banNum1frontImageLocation = "";
    private static String banNum1invisibleImageLocation = "";
    private static String arb1frontImageLocation = "";
    private static String arb1invisibleImageLocation = "";

    static {
        // Runs once, the first time the class is used. If FacebookSdk.getApplicationContext()
        // throws, or getExternalFilesDir returns null (Android does so when shared storage is
        // unavailable), the initializer fails with ExceptionInInitializerError. Every later use of
        // the class then gets NoClassDefFoundError, so the SDK must be ready before anything
        // touches this class.
        base = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";
        // Worked example: if the files directory is "/x", this prefix becomes
        // "/x/.english/capital/eng_capital_display/img_capital_", and getLetterImageFromDisk(3)
        // turns it into ".../img_capital_3.png". Disk files use numbers where getLetterImage uses
        // letters.
        engCapital1frontImageLocation = base + "english/capital/eng_capital_display/img_capital_";
        engCapital1invisibleImageLocation = base + "english/capital/eng_capital_colored/img_capital_colored_";
        engSmall1FrontImageLocation = base + "english/small/eng_small_display/img_small_";
        engSmall1InvisibleImageLocation = base + "english/small/eng_small_colored/img_small_colored_";
        // English numbers sit under english/number. Their index values 103–112 come after the
        // Bangla letters, not after the small letters.
        engNum1frontImageLocation = base + "english/number/eng_number_display/img_eng_number_";
        engNum1invisibleImageLocation = base + "english/number/eng_number_colored/img_eng_number_colored_";
        ban1frontImageLocation = base + "bangla/soroborno/ban_soro_display/img_ban_alphabet_";
        ban1invisibleImageLocation = base + "bangla/soroborno/ban_soro_colored/img_ban_alphabet_colored_";
        // Same file stem as the prefix above but a different folder. The boundary between 63 and
        // 64 in the FromDisk methods therefore decides which folder a Bangla file number is looked
        // up in.
        ban12frontImageLocation = base + "bangla/benjonborno/ban_benjo_display/img_ban_alphabet_";
        ban12invisibleImageLocation = base + "bangla/benjonborno/ban_benjo_colored/img_ban_alphabet_colored_";
        banNum1frontImageLocation = base + "bangla/ban_number/ban_number_display/img_ban_number_";
        banNum1invisibleImageLocation = base + "bangla/ban_number/ban_number_colored/img_ban_number_colored_";
        // Arabic has no middle category folder, so its display and colored folders sit directly
        // under arabic.
        arb1frontImageLocation = base + "arabic/arb_display/img_arb_alphabet_";
        arb1invisibleImageLocation = base + "arabic/arb_colored/img_arb_alphabet_colored_";
    }

    /**
     * Returns a fixed name for each index without touching the disk. The two Latin blocks name the
     * letter (3 gives img_capital_c, 29 gives img_small_c); the other blocks use a 1-based number
     * within the block (70 gives 70 − 52 = 18, so img_ban_alphabet_18). Anything outside 1–151,
     * including 0 and negatives, reaches default and yields null.
     */
    public static String getLetterImage(int asciiValue) {
        // Each case returns at once, so there is no fall-through between cases. The case ranges
        // must stay in step with the thresholds in getLetterImageFromDisk and
        // getLetterColorFromDisk.
        switch (asciiValue) {
            // Values 1–26 map in order to capital a through z.
            case 1: {
                return "img_capital_a";
            }
            case 2: {
                return "img_capital_b";
            }
            case 3: {
                return "img_capital_c";
            }
            case 4: {
                return "img_capital_d";
            }
            case 5: {
                return "img_capital_e";
            }
            case 6: {
                return "img_capital_f";
            }
            case 7: {
                return "img_capital_g";
            }
            case 8: {
                return "img_capital_h";
            }
            case 9: {
                return "img_capital_i";
            }
            case 10: {
                return "img_capital_j";
            }
            case 11: {
                return "img_capital_k";
            }
            case 12: {
                return "img_capital_l";
            }
            case 13: {
                return "img_capital_m";
            }
            case 14: {
                return "img_capital_n";
            }
            case 15: {
                return "img_capital_o";
            }
            case 16: {
                return "img_capital_p";
            }
            case 17: {
                return "img_capital_q";
            }
            case 18: {
                return "img_capital_r";
            }
            case 19: {
                return "img_capital_s";
            }
            case 20: {
                return "img_capital_t";
            }
            case 21: {
                return "img_capital_u";
            }
            case 22: {
                return "img_capital_v";
            }
            case 23: {
                return "img_capital_w";
            }
            case 24: {
                return "img_capital_x";
            }
            case 25: {
                return "img_capital_y";
            }
            case 26: {
                return "img_capital_z";
            }

            // Values 27–52 map to small a–z. Subtracting 26 gives the letter's position, e.g. 29 −
            // 26 = 3, which is c.
            case 27: {
                return "img_small_a";
            }
            case 28: {
                return "img_small_b";
            }
            case 29: {
                return "img_small_c";
            }
            case 30: {
                return "img_small_d";
            }
            case 31: {
                return "img_small_e";
            }
            case 32: {
                return "img_small_f";
            }
            case 33: {
                return "img_small_g";
            }
            case 34: {
                return "img_small_h";
            }
            case 35: {
                return "img_small_i";
            }
            case 36: {
                return "img_small_j";
            }
            case 37: {
                return "img_small_k";
            }
            case 38: {
                return "img_small_l";
            }
            case 39: {
                return "img_small_m";
            }
            case 40: {
                return "img_small_n";
            }
            case 41: {
                return "img_small_o";
            }
            case 42: {
                return "img_small_p";
            }
            case 43: {
                return "img_small_q";
            }
            case 44: {
                return "img_small_r";
            }
            case 45: {
                return "img_small_s";
            }
            case 46: {
                return "img_small_t";
            }
            case 47: {
                return "img_small_u";
            }
            case 48: {
                return "img_small_v";
            }
            case 49: {
                return "img_small_w";
            }
            case 50: {
                return "img_small_x";
            }
            case 51: {
                return "img_small_y";
            }
            case 52: {
                return "img_small_z";
            }

            // Values 53–102 form one unbroken run numbered 1–50 (value minus 52). The disk lookups
            // split the same run into two folders at 63/64 but keep these numbers.
            case 53: {
                return "img_ban_alphabet_1";
            }
            case 54: {
                return "img_ban_alphabet_2";
            }
            case 55: {
                return "img_ban_alphabet_3";
            }
            case 56: {
                return "img_ban_alphabet_4";
            }
            case 57: {
                return "img_ban_alphabet_5";
            }
            case 58: {
                return "img_ban_alphabet_6";
            }
            case 59: {
                return "img_ban_alphabet_7";
            }
            case 60: {
                return "img_ban_alphabet_8";
            }
            case 61: {
                return "img_ban_alphabet_9";
            }
            case 62: {
                return "img_ban_alphabet_10";
            }
            case 63: {
                return "img_ban_alphabet_11";
            }
            case 64: {
                return "img_ban_alphabet_12";
            }
            case 65: {
                return "img_ban_alphabet_13";
            }
            case 66: {
                return "img_ban_alphabet_14";
            }
            case 67: {
                return "img_ban_alphabet_15";
            }
            case 68: {
                return "img_ban_alphabet_16";
            }
            case 69: {
                return "img_ban_alphabet_17";
            }
            case 70: {
                return "img_ban_alphabet_18";
            }
            case 71: {
                return "img_ban_alphabet_19";
            }
            case 72: {
                return "img_ban_alphabet_20";
            }
            case 73: {
                return "img_ban_alphabet_21";
            }
            case 74: {
                return "img_ban_alphabet_22";
            }
            case 75: {
                return "img_ban_alphabet_23";
            }
            case 76: {
                return "img_ban_alphabet_24";
            }
            case 77: {
                return "img_ban_alphabet_25";
            }
            case 78: {
                return "img_ban_alphabet_26";
            }
            case 79: {
                return "img_ban_alphabet_27";
            }
            case 80: {
                return "img_ban_alphabet_28";
            }
            case 81: {
                return "img_ban_alphabet_29";
            }
            case 82: {
                return "img_ban_alphabet_30";
            }
            case 83: {
                return "img_ban_alphabet_31";
            }
            case 84: {
                return "img_ban_alphabet_32";
            }
            case 85: {
                return "img_ban_alphabet_33";
            }
            case 86: {
                return "img_ban_alphabet_34";
            }
            case 87: {
                return "img_ban_alphabet_35";
            }
            case 88: {
                return "img_ban_alphabet_36";
            }
            case 89: {
                return "img_ban_alphabet_37";
            }
            case 90: {
                return "img_ban_alphabet_38";
            }
            case 91: {
                return "img_ban_alphabet_39";
            }
            case 92: {
                return "img_ban_alphabet_40";
            }
            case 93: {
                return "img_ban_alphabet_41";
            }
            case 94: {
                return "img_ban_alphabet_42";
            }
            case 95: {
                return "img_ban_alphabet_43";
            }
            case 96: {
                return "img_ban_alphabet_44";
            }
            case 97: {
                return "img_ban_alphabet_45";
            }
            case 98: {
                return "img_ban_alphabet_46";
            }
            case 99: {
                return "img_ban_alphabet_47";
            }
            case 100: {
                return "img_ban_alphabet_48";
            }
            case 101: {
                return "img_ban_alphabet_49";
            }
            case 102: {
                return "img_ban_alphabet_50";
            }

            // Values 103–112 are numbered 1–10, value minus 102: 103 gives img_eng_number_1.
            case 103: {
                return "img_eng_number_1";
            }
            case 104: {
                return "img_eng_number_2";
            }
            case 105: {
                return "img_eng_number_3";
            }
            case 106: {
                return "img_eng_number_4";
            }
            case 107: {
                return "img_eng_number_5";
            }
            case 108: {
                return "img_eng_number_6";
            }
            case 109: {
                return "img_eng_number_7";
            }
            case 110: {
                return "img_eng_number_8";
            }
            case 111: {
                return "img_eng_number_9";
            }
            case 112: {
                return "img_eng_number_10";
            }

            // Values 113–122 are numbered 1–10, value minus 112.
            case 113: {
                return "img_ban_number_1";
            }
            case 114: {
                return "img_ban_number_2";
            }
            case 115: {
                return "img_ban_number_3";
            }
            case 116: {
                return "img_ban_number_4";
            }
            case 117: {
                return "img_ban_number_5";
            }
            case 118: {
                return "img_ban_number_6";
            }
            case 119: {
                return "img_ban_number_7";
            }
            case 120: {
                return "img_ban_number_8";
            }
            case 121: {
                return "img_ban_number_9";
            }
            case 122: {
                return "img_ban_number_10";
            }

            // Values 123–151 are numbered 1–29, value minus 122. 151, which gives
            // img_arb_alphabet_29, is the highest mapped value.
            case 123: {
                return "img_arb_alphabet_1";
            }
            case 124: {
                return "img_arb_alphabet_2";
            }
            case 125: {
                return "img_arb_alphabet_3";
            }
            case 126: {
                return "img_arb_alphabet_4";
            }
            case 127: {
                return "img_arb_alphabet_5";
            }
            case 128: {
                return "img_arb_alphabet_6";
            }
            case 129: {
                return "img_arb_alphabet_7";
            }
            case 130: {
                return "img_arb_alphabet_8";
            }
            case 131: {
                return "img_arb_alphabet_9";
            }
            case 132: {
                return "img_arb_alphabet_10";
            }
            case 133: {
                return "img_arb_alphabet_11";
            }
            case 134: {
                return "img_arb_alphabet_12";
            }
            case 135: {
                return "img_arb_alphabet_13";
            }
            case 136: {
                return "img_arb_alphabet_14";
            }
            case 137: {
                return "img_arb_alphabet_15";
            }
            case 138: {
                return "img_arb_alphabet_16";
            }
            case 139: {
                return "img_arb_alphabet_17";
            }
            case 140: {
                return "img_arb_alphabet_18";
            }
            case 141: {
                return "img_arb_alphabet_19";
            }
            case 142: {
                return "img_arb_alphabet_20";
            }
            case 143: {
                return "img_arb_alphabet_21";
            }
            case 144: {
                return "img_arb_alphabet_22";
            }
            case 145: {
                return "img_arb_alphabet_23";
            }
            case 146: {
                return "img_arb_alphabet_24";
            }
            case 147: {
                return "img_arb_alphabet_25";
            }
            case 148: {
                return "img_arb_alphabet_26";
            }
            case 149: {
                return "img_arb_alphabet_27";
            }
            case 150: {
                return "img_arb_alphabet_28";
            }
            case 151: {
                return "img_arb_alphabet_29";
            }
            // Returns null, not an empty string, for unmapped values. The disk-based methods
            // return "" in the same situation.
            default:
                return null;
        }
    }

    /**
     * Uses the same index layout as getLetterImage, but where the word colored goes depends on the
     * block. For values 1–63 "_colored" is appended after the name (63 gives
     * img_ban_alphabet_11_colored). From 64 to 151 "colored_" comes before the number (64 gives
     * img_ban_alphabet_colored_12). A new or renamed entry has to follow its block's own pattern,
     * or the name will not match its resource.
     */
    public static String getLetterColoredImage(int asciiValue) {
        switch (asciiValue) {
            // Capitals: the letter name plus "_colored", e.g. 1 gives img_capital_a_colored.
            case 1: {
                return "img_capital_a_colored";
            }
            case 2: {
                return "img_capital_b_colored";
            }
            case 3: {
                return "img_capital_c_colored";
            }
            case 4: {
                return "img_capital_d_colored";
            }
            case 5: {
                return "img_capital_e_colored";
            }
            case 6: {
                return "img_capital_f_colored";
            }
            case 7: {
                return "img_capital_g_colored";
            }
            case 8: {
                return "img_capital_h_colored";
            }
            case 9: {
                return "img_capital_i_colored";
            }
            case 10: {
                return "img_capital_j_colored";
            }
            case 11: {
                return "img_capital_k_colored";
            }
            case 12: {
                return "img_capital_l_colored";
            }
            case 13: {
                return "img_capital_m_colored";
            }
            case 14: {
                return "img_capital_n_colored";
            }
            case 15: {
                return "img_capital_o_colored";
            }
            case 16: {
                return "img_capital_p_colored";
            }
            case 17: {
                return "img_capital_q_colored";
            }
            case 18: {
                return "img_capital_r_colored";
            }
            case 19: {
                return "img_capital_s_colored";
            }
            case 20: {
                return "img_capital_t_colored";
            }
            case 21: {
                return "img_capital_u_colored";
            }
            case 22: {
                return "img_capital_v_colored";
            }
            case 23: {
                return "img_capital_w_colored";
            }
            case 24: {
                return "img_capital_x_colored";
            }
            case 25: {
                return "img_capital_y_colored";
            }
            case 26: {
                return "img_capital_z_colored";
            }

            // Small letters follow the capital pattern, offset by 26.
            case 27: {
                return "img_small_a_colored";
            }
            case 28: {
                return "img_small_b_colored";
            }
            case 29: {
                return "img_small_c_colored";
            }
            case 30: {
                return "img_small_d_colored";
            }
            case 31: {
                return "img_small_e_colored";
            }
            case 32: {
                return "img_small_f_colored";
            }
            case 33: {
                return "img_small_g_colored";
            }
            case 34: {
                return "img_small_h_colored";
            }
            case 35: {
                return "img_small_i_colored";
            }
            case 36: {
                return "img_small_j_colored";
            }
            case 37: {
                return "img_small_k_colored";
            }
            case 38: {
                return "img_small_l_colored";
            }
            case 39: {
                return "img_small_m_colored";
            }
            case 40: {
                return "img_small_n_colored";
            }
            case 41: {
                return "img_small_o_colored";
            }
            case 42: {
                return "img_small_p_colored";
            }
            case 43: {
                return "img_small_q_colored";
            }
            case 44: {
                return "img_small_r_colored";
            }
            case 45: {
                return "img_small_s_colored";
            }
            case 46: {
                return "img_small_t_colored";
            }
            case 47: {
                return "img_small_u_colored";
            }
            case 48: {
                return "img_small_v_colored";
            }
            case 49: {
                return "img_small_w_colored";
            }
            case 50: {
                return "img_small_x_colored";
            }
            case 51: {
                return "img_small_y_colored";
            }
            case 52: {
                return "img_small_z_colored";
            }

            // Values 53–63 still put "_colored" at the end of the name.
            case 53: {
                return "img_ban_alphabet_1_colored";
            }
            case 54: {
                return "img_ban_alphabet_2_colored";
            }
            case 55: {
                return "img_ban_alphabet_3_colored";
            }
            case 56: {
                return "img_ban_alphabet_4_colored";
            }
            case 57: {
                return "img_ban_alphabet_5_colored";
            }
            case 58: {
                return "img_ban_alphabet_6_colored";
            }
            case 59: {
                return "img_ban_alphabet_7_colored";
            }
            case 60: {
                return "img_ban_alphabet_8_colored";
            }
            case 61: {
                return "img_ban_alphabet_9_colored";
            }
            case 62: {
                return "img_ban_alphabet_10_colored";
            }
            case 63: {
                return "img_ban_alphabet_11_colored";
            }
            // From here on the pattern changes to "colored_" before the number. This matches the
            // file stems that getLetterColoredImageFromDisk builds for every Bangla letter.
            case 64: {
                return "img_ban_alphabet_colored_12";
            }
            case 65: {
                return "img_ban_alphabet_colored_13";
            }
            case 66: {
                return "img_ban_alphabet_colored_14";
            }
            case 67: {
                return "img_ban_alphabet_colored_15";
            }
            case 68: {
                return "img_ban_alphabet_colored_16";
            }
            case 69: {
                return "img_ban_alphabet_colored_17";
            }
            case 70: {
                return "img_ban_alphabet_colored_18";
            }
            case 71: {
                return "img_ban_alphabet_colored_19";
            }
            case 72: {
                return "img_ban_alphabet_colored_20";
            }
            case 73: {
                return "img_ban_alphabet_colored_21";
            }
            case 74: {
                return "img_ban_alphabet_colored_22";
            }
            case 75: {
                return "img_ban_alphabet_colored_23";
            }
            case 76: {
                return "img_ban_alphabet_colored_24";
            }
            case 77: {
                return "img_ban_alphabet_colored_25";
            }
            case 78: {
                return "img_ban_alphabet_colored_26";
            }
            case 79: {
                return "img_ban_alphabet_colored_27";
            }
            case 80: {
                return "img_ban_alphabet_colored_28";
            }
            case 81: {
                return "img_ban_alphabet_colored_29";
            }
            case 82: {
                return "img_ban_alphabet_colored_30";
            }
            case 83: {
                return "img_ban_alphabet_colored_31";
            }
            case 84: {
                return "img_ban_alphabet_colored_32";
            }
            case 85: {
                return "img_ban_alphabet_colored_33";
            }
            case 86: {
                return "img_ban_alphabet_colored_34";
            }
            case 87: {
                return "img_ban_alphabet_colored_35";
            }
            case 88: {
                return "img_ban_alphabet_colored_36";
            }
            case 89: {
                return "img_ban_alphabet_colored_37";
            }
            case 90: {
                return "img_ban_alphabet_colored_38";
            }
            case 91: {
                return "img_ban_alphabet_colored_39";
            }
            case 92: {
                return "img_ban_alphabet_colored_40";
            }
            case 93: {
                return "img_ban_alphabet_colored_41";
            }
            case 94: {
                return "img_ban_alphabet_colored_42";
            }
            case 95: {
                return "img_ban_alphabet_colored_43";
            }
            case 96: {
                return "img_ban_alphabet_colored_44";
            }
            case 97: {
                return "img_ban_alphabet_colored_45";
            }
            case 98: {
                return "img_ban_alphabet_colored_46";
            }
            case 99: {
                return "img_ban_alphabet_colored_47";
            }
            case 100: {
                return "img_ban_alphabet_colored_48";
            }
            case 101: {
                return "img_ban_alphabet_colored_49";
            }
            case 102: {
                return "img_ban_alphabet_colored_50";
            }

            // English numbers use the "colored_" before-number form: 103 gives
            // img_eng_number_colored_1.
            case 103: {
                return "img_eng_number_colored_1";
            }
            case 104: {
                return "img_eng_number_colored_2";
            }
            case 105: {
                return "img_eng_number_colored_3";
            }
            case 106: {
                return "img_eng_number_colored_4";
            }
            case 107: {
                return "img_eng_number_colored_5";
            }
            case 108: {
                return "img_eng_number_colored_6";
            }
            case 109: {
                return "img_eng_number_colored_7";
            }
            case 110: {
                return "img_eng_number_colored_8";
            }
            case 111: {
                return "img_eng_number_colored_9";
            }
            case 112: {
                return "img_eng_number_colored_10";
            }

            // Bangla numbers use the same before-number form, offset by 112.
            case 113: {
                return "img_ban_number_colored_1";
            }
            case 114: {
                return "img_ban_number_colored_2";
            }
            case 115: {
                return "img_ban_number_colored_3";
            }
            case 116: {
                return "img_ban_number_colored_4";
            }
            case 117: {
                return "img_ban_number_colored_5";
            }
            case 118: {
                return "img_ban_number_colored_6";
            }
            case 119: {
                return "img_ban_number_colored_7";
            }
            case 120: {
                return "img_ban_number_colored_8";
            }
            case 121: {
                return "img_ban_number_colored_9";
            }
            case 122: {
                return "img_ban_number_colored_10";
            }

            // Arabic letters use the same before-number form, offset by 122, up to 29 at value
            // 151.
            case 123: {
                return "img_arb_alphabet_colored_1";
            }
            case 124: {
                return "img_arb_alphabet_colored_2";
            }
            case 125: {
                return "img_arb_alphabet_colored_3";
            }
            case 126: {
                return "img_arb_alphabet_colored_4";
            }
            case 127: {
                return "img_arb_alphabet_colored_5";
            }
            case 128: {
                return "img_arb_alphabet_colored_6";
            }
            case 129: {
                return "img_arb_alphabet_colored_7";
            }
            case 130: {
                return "img_arb_alphabet_colored_8";
            }
            case 131: {
                return "img_arb_alphabet_colored_9";
            }
            case 132: {
                return "img_arb_alphabet_colored_10";
            }
            case 133: {
                return "img_arb_alphabet_colored_11";
            }
            case 134: {
                return "img_arb_alphabet_colored_12";
            }
            case 135: {
                return "img_arb_alphabet_colored_13";
            }
            case 136: {
                return "img_arb_alphabet_colored_14";
            }
            case 137: {
                return "img_arb_alphabet_colored_15";
            }
            case 138: {
                return "img_arb_alphabet_colored_16";
            }
            case 139: {
                return "img_arb_alphabet_colored_17";
            }
            case 140: {
                return "img_arb_alphabet_colored_18";
            }
            case 141: {
                return "img_arb_alphabet_colored_19";
            }
            case 142: {
                return "img_arb_alphabet_colored_20";
            }
            case 143: {
                return "img_arb_alphabet_colored_21";
            }
            case 144: {
                return "img_arb_alphabet_colored_22";
            }
            case 145: {
                return "img_arb_alphabet_colored_23";
            }
            case 146: {
                return "img_arb_alphabet_colored_24";
            }
            case 147: {
                return "img_arb_alphabet_colored_25";
            }
            case 148: {
                return "img_arb_alphabet_colored_26";
            }
            case 149: {
                return "img_arb_alphabet_colored_27";
            }
            case 150: {
                return "img_arb_alphabet_colored_28";
            }
            case 151: {
                return "img_arb_alphabet_colored_29";
            }
            // Unmapped values give null here, just as in getLetterImage.
            default:
                return null;
        }
    }

    /**
     * Builds a display-image path by testing thresholds in ascending order; the first match wins,
     * so reordering the branches would send values to the wrong folder. Worked example: 70 fails
     * the tests for 26, 52 and 63 but passes 102, so the result is the benjonborno display prefix
     * + (70 − 52 = 18) + ".png". The path is only built as a string and is never checked for
     * existence. Zero and negative values pass the first test and give file numbers of 0 or below.
     */
    public static String getLetterImageFromDisk(int asciiValue) {
        if (asciiValue <= 26) {
            return engCapital1frontImageLocation + asciiValue + ".png";
        } else if (asciiValue <= 52) {
            // 27 gives small file 1 and 52 gives 26.
            return engSmall1FrontImageLocation + (asciiValue - 26) + ".png";
        } else if (asciiValue <= 63) {
            // 53 gives 1 and 63 gives 11, both in the soroborno display folder.
            return ban1frontImageLocation + (asciiValue - 52) + ".png";
        } else if (asciiValue <= 102) {
            // Subtracting 52 again, not 63, keeps the numbering continuous across the folder
            // change: 64 gives 12 and 102 gives 50.
            return ban12frontImageLocation + (asciiValue - 52) + ".png";
        } else if (asciiValue <= 112) {
            // 103 gives English number file 1 and 112 gives 10.
            return engNum1frontImageLocation + (asciiValue - 102) + ".png";
        } else if (asciiValue <= 122) {
            // 113 gives Bangla number file 1 and 122 gives 10.
            return banNum1frontImageLocation + (asciiValue - 112) + ".png";
        } else if (asciiValue <= 151) {
            // 123 gives Arabic file 1 and 151 gives 29.
            return arb1frontImageLocation + (asciiValue - 122) + ".png";
        }
        // Values above 151 produce an empty string, not null, so a caller that only checks for
        // null will pass "" on as a path.
        return "";
    }

    /**
     * Mirrors getLetterImageFromDisk branch for branch but uses the colored prefixes, whose file
     * stems all include "colored_". Worked example: 1 gives
     * "<files>/.english/capital/eng_capital_colored/img_capital_colored_1.png". The two methods
     * must keep identical thresholds and offsets, or a display image and its colored image would
     * refer to different letters.
     */
    public static String getLetterColoredImageFromDisk(int asciiValue) {
        if (asciiValue <= 26) {
            return engCapital1invisibleImageLocation + asciiValue + ".png";
        } else if (asciiValue <= 52) {
            return engSmall1InvisibleImageLocation + (asciiValue - 26) + ".png";
        } else if (asciiValue <= 63) {
            // 60 gives 60 − 52 = 8, so img_ban_alphabet_colored_8.png in the soroborno colored
            // folder.
            return ban1invisibleImageLocation + (asciiValue - 52) + ".png";
        } else if (asciiValue <= 102) {
            // 80 gives 28 in the benjonborno colored folder, again subtracting 52.
            return ban12invisibleImageLocation + (asciiValue - 52) + ".png";
        } else if (asciiValue <= 112) {
            return engNum1invisibleImageLocation + (asciiValue - 102) + ".png";
        } else if (asciiValue <= 122) {
            return banNum1invisibleImageLocation + (asciiValue - 112) + ".png";
        } else if (asciiValue <= 151) {
            // 151 gives img_arb_alphabet_colored_29.png.
            return arb1invisibleImageLocation + (asciiValue - 122) + ".png";
        }
        // Above 151 the result is an empty string, matching the display-image method.
        return "";
    }

    /**
     * Counts only the direct entries of one folder whose path ends in one of the listed suffixes;
     * subfolders are not searched. The checked FileNotFoundException means the caller must handle
     * or declare a missing folder instead of receiving a count of 0.
     */
    private static int getNumberOfFiles(String folderPath) throws FileNotFoundException {

        File folder = new File(folderPath);
        // A path that does not exist fails here. A path that exists but is a regular file passes
        // this check and fails at listFiles below.
        if (!folder.exists()) {
            throw new FileNotFoundException();
        }
        // Matches on the whole path string with endsWith, so the test is case-sensitive. ".JPG"
        // and ".PNG" are listed separately, while ".Jpeg", ".JPEG", ".MP3" and ".TXT" do not
        // match. Nothing checks isFile, so a directory whose name ends in one of these suffixes is
        // counted as well.
        FileFilter fileFilter = file -> (file.getPath().endsWith(".jpg") || file.getPath().endsWith(".JPG") ||
                file.getPath().endsWith(".jpeg") || file.getPath().endsWith(".png") || file.getPath().endsWith(".PNG") ||
                file.getPath().endsWith(".mp3") || file.getPath().endsWith(".txt"));
        // listFiles returns null when the path is not a directory or cannot be read.
        File[] files = folder.listFiles(fileFilter);
        // Turns that null into a NullPointerException, so such a folder fails with an exception
        // instead of being counted as 0.
        Objects.requireNonNull(files);
        // An existing folder with no matching entries gives 0.
        return files.length;
    }

    /**
     * Dispatches each value from 1 to 151 to its own hard-coded builder and returns null for
     * anything else. Each builder makes a new ArrayList on every call, so a caller can modify the
     * returned list without changing what later calls return. The lists hold from 2 to 16 values
     * depending on the letter, so reads must stay below size(). Nothing here touches storage;
     * getLetterColorFromDisk is the file-backed counterpart.
     */
    public static List<Integer> getLetterColors(int asciiValue) {
        switch (asciiValue) {
            // Values 1–26 go to the capital builders, A through Z.
            case 1:
                return getColorOfCapitalA();
            case 2:
                return getColorOfCapitalB();
            case 3:
                return getColorOfCapitalC();
            case 4:
                return getColorOfCapitalD();
            case 5:
                return getColorOfCapitalE();
            case 6:
                return getColorOfCapitalF();
            case 7:
                return getColorOfCapitalG();
            case 8:
                return getColorOfCapitalH();
            case 9:
                return getColorOfCapitalI();
            case 10:
                return getColorOfCapitalJ();
            case 11:
                return getColorOfCapitalK();
            case 12:
                return getColorOfCapitalL();
            case 13:
                return getColorOfCapitalM();
            case 14:
                return getColorOfCapitalN();
            case 15:
                return getColorOfCapitalO();
            case 16:
                return getColorOfCapitalP();
            case 17:
                return getColorOfCapitalQ();
            case 18:
                return getColorOfCapitalR();
            case 19:
                return getColorOfCapitalS();
            case 20:
                return getColorOfCapitalT();
            case 21:
                return getColorOfCapitalU();
            case 22:
                return getColorOfCapitalV();
            case 23:
                return getColorOfCapitalW();
            case 24:
                return getColorOfCapitalX();
            case 25:
                return getColorOfCapitalY();
            case 26:
                return getColorOfCapitalZ();


            // Values 27–52 go to the small-letter builders, a through z.
            case 27:
                return getColorOfSmallA();
            case 28:
                return getColorOfSmallB();
            case 29:
                return getColorOfSmallC();
            case 30:
                return getColorOfSmallD();
            case 31:
                return getColorOfSmallE();
            case 32:
                return getColorOfSmallF();
            case 33:
                return getColorOfSmallG();
            case 34:
                return getColorOfSmallH();
            case 35:
                return getColorOfSmallI();
            case 36:
                return getColorOfSmallJ();
            case 37:
                return getColorOfSmallK();
            case 38:
                return getColorOfSmallL();
            case 39:
                return getColorOfSmallM();
            case 40:
                return getColorOfSmallN();
            case 41:
                return getColorOfSmallO();
            case 42:
                return getColorOfSmallP();
            case 43:
                return getColorOfSmallQ();
            case 44:
                return getColorOfSmallR();
            case 45:
                return getColorOfSmallS();
            case 46:
                return getColorOfSmallT();
            case 47:
                return getColorOfSmallU();
            case 48:
                return getColorOfSmallV();
            case 49:
                return getColorOfSmallW();
            case 50:
                return getColorOfSmallX();
            case 51:
                return getColorOfSmallY();
            case 52:
                return getColorOfSmallZ();


            // Values 53–102 go to Bangla letter builders 1–50, so the builder number is value
            // minus 52.
            case 53:
                return getColorOfBanglaAlphabet1();
            case 54:
                return getColorOfBanglaAlphabet2();
            case 55:
                return getColorOfBanglaAlphabet3();
            case 56:
                return getColorOfBanglaAlphabet4();
            case 57:
                return getColorOfBanglaAlphabet5();
            case 58:
                return getColorOfBanglaAlphabet6();
            case 59:
                return getColorOfBanglaAlphabet7();
            case 60:
                return getColorOfBanglaAlphabet8();
            case 61:
                return getColorOfBanglaAlphabet9();
            case 62:
                return getColorOfBanglaAlphabet10();
            case 63:
                return getColorOfBanglaAlphabet11();
            case 64:
                return getColorOfBanglaAlphabet12();
            case 65:
                return getColorOfBanglaAlphabet13();
            case 66:
                return getColorOfBanglaAlphabet14();
            case 67:
                return getColorOfBanglaAlphabet15();
            case 68:
                return getColorOfBanglaAlphabet16();
            case 69:
                return getColorOfBanglaAlphabet17();
            case 70:
                return getColorOfBanglaAlphabet18();
            case 71:
                return getColorOfBanglaAlphabet19();
            case 72:
                return getColorOfBanglaAlphabet20();
            case 73:
                return getColorOfBanglaAlphabet21();
            case 74:
                return getColorOfBanglaAlphabet22();
            case 75:
                return getColorOfBanglaAlphabet23();
            case 76:
                return getColorOfBanglaAlphabet24();
            case 77:
                return getColorOfBanglaAlphabet25();
            case 78:
                return getColorOfBanglaAlphabet26();
            case 79:
                return getColorOfBanglaAlphabet27();
            case 80:
                return getColorOfBanglaAlphabet28();
            case 81:
                return getColorOfBanglaAlphabet29();
            case 82:
                return getColorOfBanglaAlphabet30();
            case 83:
                return getColorOfBanglaAlphabet31();
            case 84:
                return getColorOfBanglaAlphabet32();
            case 85:
                return getColorOfBanglaAlphabet33();
            case 86:
                return getColorOfBanglaAlphabet34();
            case 87:
                return getColorOfBanglaAlphabet35();
            case 88:
                return getColorOfBanglaAlphabet36();
            case 89:
                return getColorOfBanglaAlphabet37();
            case 90:
                return getColorOfBanglaAlphabet38();
            case 91:
                return getColorOfBanglaAlphabet39();
            case 92:
                return getColorOfBanglaAlphabet40();
            case 93:
                return getColorOfBanglaAlphabet41();
            case 94:
                return getColorOfBanglaAlphabet42();
            case 95:
                return getColorOfBanglaAlphabet43();
            case 96:
                return getColorOfBanglaAlphabet44();
            case 97:
                return getColorOfBanglaAlphabet45();
            case 98:
                return getColorOfBanglaAlphabet46();
            case 99:
                return getColorOfBanglaAlphabet47();
            case 100:
                return getColorOfBanglaAlphabet48();
            case 101:
                return getColorOfBanglaAlphabet49();
            case 102:
                return getColorOfBanglaAlphabet50();


            // Values 103–112 go to English number builders 1–10.
            case 103:
                return getColorOfEnglishNumber1();
            case 104:
                return getColorOfEnglishNumber2();
            case 105:
                return getColorOfEnglishNumber3();
            case 106:
                return getColorOfEnglishNumber4();
            case 107:
                return getColorOfEnglishNumber5();
            case 108:
                return getColorOfEnglishNumber6();
            case 109:
                return getColorOfEnglishNumber7();
            case 110:
                return getColorOfEnglishNumber8();
            case 111:
                return getColorOfEnglishNumber9();
            case 112:
                return getColorOfEnglishNumber10();


            // Values 113–122 go to Bangla number builders 1–10.
            case 113:
                return getColorOfBanglaNumber1();
            case 114:
                return getColorOfBanglaNumber2();
            case 115:
                return getColorOfBanglaNumber3();
            case 116:
                return getColorOfBanglaNumber4();
            case 117:
                return getColorOfBanglaNumber5();
            case 118:
                return getColorOfBanglaNumber6();
            case 119:
                return getColorOfBanglaNumber7();
            case 120:
                return getColorOfBanglaNumber8();
            case 121:
                return getColorOfBanglaNumber9();
            case 122:
                return getColorOfBanglaNumber10();


            // Values 123–151 go to Arabic builders 1–29.
            case 123:
                return getColorOfArabicAlphabet1();
            case 124:
                return getColorOfArabicAlphabet2();
            case 125:
                return getColorOfArabicAlphabet3();
            case 126:
                return getColorOfArabicAlphabet4();
            case 127:
                return getColorOfArabicAlphabet5();
            case 128:
                return getColorOfArabicAlphabet6();
            case 129:
                return getColorOfArabicAlphabet7();
            case 130:
                return getColorOfArabicAlphabet8();
            case 131:
                return getColorOfArabicAlphabet9();
            case 132:
                return getColorOfArabicAlphabet10();
            case 133:
                return getColorOfArabicAlphabet11();
            case 134:
                return getColorOfArabicAlphabet12();
            case 135:
                return getColorOfArabicAlphabet13();
            case 136:
                return getColorOfArabicAlphabet14();
            case 137:
                return getColorOfArabicAlphabet15();
            case 138:
                return getColorOfArabicAlphabet16();
            case 139:
                return getColorOfArabicAlphabet17();
            case 140:
                return getColorOfArabicAlphabet18();
            case 141:
                return getColorOfArabicAlphabet19();
            case 142:
                return getColorOfArabicAlphabet20();
            case 143:
                return getColorOfArabicAlphabet21();
            case 144:
                return getColorOfArabicAlphabet22();
            case 145:
                return getColorOfArabicAlphabet23();
            case 146:
                return getColorOfArabicAlphabet24();
            case 147:
                return getColorOfArabicAlphabet25();
            case 148:
                return getColorOfArabicAlphabet26();
            case 149:
                return getColorOfArabicAlphabet27();
            case 150:
                return getColorOfArabicAlphabet28();
            case 151:
                return getColorOfArabicAlphabet29();

            // Unmapped values return null, not an empty list, so calling size() on the result
            // would throw.
            default:
                return null;
        }
    }

    /**
     * Reached through getLetterColors(1). Builds 16 values; its first 9, 11 and 12 entries are
     * exactly the lists for capital S, G and Z. Each of those methods builds its own list, so
     * editing values here does not carry over to them.
     */
    private static List<Integer> getColorOfCapitalA() {
        List<Integer> colorOfCapitalA = new ArrayList<>();
        // Hex literals with the top bit set are negative Java ints; 0xff880015 is −7864299. Code
        // that sorts or compares these values numerically sees them below zero.
        colorOfCapitalA.add(0xff880015);
        colorOfCapitalA.add(0xffed1c24);
        colorOfCapitalA.add(0xffff7f27);
        colorOfCapitalA.add(0xfffff200);
        colorOfCapitalA.add(0xff22b14c);
        colorOfCapitalA.add(0xff00a2e8);
        colorOfCapitalA.add(0xff3f48cc);
        colorOfCapitalA.add(0xffa349a4);
        colorOfCapitalA.add(0xffc8bfe7);
        colorOfCapitalA.add(0xff7092be);
        colorOfCapitalA.add(0xff99d9ea);
        colorOfCapitalA.add(0xffb5e61d);
        colorOfCapitalA.add(0xffefe4b0);
        colorOfCapitalA.add(0xffffc90e);
        colorOfCapitalA.add(0xffffaec9);
        colorOfCapitalA.add(0xffb97a57);
        return colorOfCapitalA;
    }

    /**
     * Value 2. Fifteen entries, three of which (0xff00ffff, 0xffd3c11f, 0xff9797ff) occur in no
     * other capital list.
     */
    private static List<Integer> getColorOfCapitalB() {
        List<Integer> colorOfCapitalB = new ArrayList<>();
        colorOfCapitalB.add(0xff880015);
        colorOfCapitalB.add(0xffff7f27);
        colorOfCapitalB.add(0xffed1c24);
        colorOfCapitalB.add(0xffb5e61d);
        colorOfCapitalB.add(0xff00ff00);
        colorOfCapitalB.add(0xff00ffff);
        colorOfCapitalB.add(0xffffaec9);
        colorOfCapitalB.add(0xffd3c11f);
        colorOfCapitalB.add(0xff9797ff);
        colorOfCapitalB.add(0xffefe4b0);
        colorOfCapitalB.add(0xffffc90e);
        colorOfCapitalB.add(0xffa349a4);
        colorOfCapitalB.add(0xff3f48cc);
        colorOfCapitalB.add(0xfffff200);
        colorOfCapitalB.add(0xff22b14c);
        return colorOfCapitalB;
    }

    /**
     * Value 3. Nine entries; 0xff7f7f7f comes first and 0xff000000 last, and the last one equals
     * −16777216, not zero.
     */
    private static List<Integer> getColorOfCapitalC() {
        List<Integer> colorOfCapitalC = new ArrayList<>();
        colorOfCapitalC.add(0xff7f7f7f);
        colorOfCapitalC.add(0xff880015);
        colorOfCapitalC.add(0xffed1c24);
        colorOfCapitalC.add(0xffff7f27);
        colorOfCapitalC.add(0xfffff200);
        colorOfCapitalC.add(0xff22b14c);
        colorOfCapitalC.add(0xff00a2e8);
        colorOfCapitalC.add(0xff3f48cc);
        colorOfCapitalC.add(0xff000000);
        return colorOfCapitalC;
    }

    /**
     * Value 4. Eleven entries; the first seven are capital S's first seven in reverse order.
     */
    private static List<Integer> getColorOfCapitalD() {
        List<Integer> colorOfCapitalD = new ArrayList<>();
        colorOfCapitalD.add(0xff3f48cc);
        colorOfCapitalD.add(0xff00a2e8);
        colorOfCapitalD.add(0xff22b14c);
        colorOfCapitalD.add(0xfffff200);
        colorOfCapitalD.add(0xffff7f27);
        colorOfCapitalD.add(0xffed1c24);
        colorOfCapitalD.add(0xff880015);
        colorOfCapitalD.add(0xff99d9ea);
        colorOfCapitalD.add(0xff7092be);
        colorOfCapitalD.add(0xffc8bfe7);
        colorOfCapitalD.add(0xffa349a4);
        return colorOfCapitalD;
    }

    /**
     * Value 5. Holds the same sixteen values as capital A in a different order: the two match
     * through index 6, then index 7 is 0xff99d9ea here and 0xffa349a4 there.
     */
    private static List<Integer> getColorOfCapitalE() {
        List<Integer> colorOfCapitalE = new ArrayList<>();
        colorOfCapitalE.add(0xff880015);
        colorOfCapitalE.add(0xffed1c24);
        colorOfCapitalE.add(0xffff7f27);
        colorOfCapitalE.add(0xfffff200);
        colorOfCapitalE.add(0xff22b14c);
        colorOfCapitalE.add(0xff00a2e8);
        colorOfCapitalE.add(0xff3f48cc);
        colorOfCapitalE.add(0xff99d9ea);
        colorOfCapitalE.add(0xffb5e61d);
        colorOfCapitalE.add(0xffefe4b0);
        colorOfCapitalE.add(0xffffc90e);
        colorOfCapitalE.add(0xffffaec9);
        colorOfCapitalE.add(0xffb97a57);
        colorOfCapitalE.add(0xffa349a4);
        colorOfCapitalE.add(0xffc8bfe7);
        colorOfCapitalE.add(0xff7092be);
        return colorOfCapitalE;
    }

    /**
     * Value 6. Thirteen entries, the same set as capital X. The two lists agree through index 6
     * and then continue differently: 0xffff7f27 here, 0xffa349a4 there.
     */
    private static List<Integer> getColorOfCapitalF() {
        List<Integer> colorOfCapitalF = new ArrayList<>();
        colorOfCapitalF.add(0xffefe4b0);
        colorOfCapitalF.add(0xffb5e61d);
        colorOfCapitalF.add(0xff99d9ea);
        colorOfCapitalF.add(0xff3f48cc);
        colorOfCapitalF.add(0xff00a2e8);
        colorOfCapitalF.add(0xff22b14c);
        colorOfCapitalF.add(0xfffff200);
        colorOfCapitalF.add(0xffff7f27);
        colorOfCapitalF.add(0xffed1c24);
        colorOfCapitalF.add(0xff880015);
        colorOfCapitalF.add(0xffa349a4);
        colorOfCapitalF.add(0xffc8bfe7);
        colorOfCapitalF.add(0xff7092be);
        return colorOfCapitalF;
    }

    /**
     * Value 7. Eleven entries, so the highest valid index is 10, while capital A's list reaches
     * 15.
     */
    private static List<Integer> getColorOfCapitalG() {
        List<Integer> colorOfCapitalG = new ArrayList<>();
        colorOfCapitalG.add(0xff880015);
        colorOfCapitalG.add(0xffed1c24);
        colorOfCapitalG.add(0xffff7f27);
        colorOfCapitalG.add(0xfffff200);
        colorOfCapitalG.add(0xff22b14c);
        colorOfCapitalG.add(0xff00a2e8);
        colorOfCapitalG.add(0xff3f48cc);
        colorOfCapitalG.add(0xffa349a4);
        colorOfCapitalG.add(0xffc8bfe7);
        colorOfCapitalG.add(0xff7092be);
        colorOfCapitalG.add(0xff99d9ea);
        return colorOfCapitalG;
    }

    /**
     * Value 8. Thirteen entries; 0xffff8040 at index 6 appears in no other list in this class.
     */
    private static List<Integer> getColorOfCapitalH() {
        List<Integer> colorOfCapitalH = new ArrayList<>();
        colorOfCapitalH.add(0xffed1c24);
        colorOfCapitalH.add(0xff880015);
        colorOfCapitalH.add(0xfffff200);
        colorOfCapitalH.add(0xff22b14c);
        colorOfCapitalH.add(0xff00a2e8);
        colorOfCapitalH.add(0xff3f48cc);
        colorOfCapitalH.add(0xffff8040);
        colorOfCapitalH.add(0xffa349a4);
        colorOfCapitalH.add(0xffb97a57);
        colorOfCapitalH.add(0xffffaec9);
        colorOfCapitalH.add(0xffffc90e);
        colorOfCapitalH.add(0xffb5e61d);
        colorOfCapitalH.add(0xff00ff00);
        return colorOfCapitalH;
    }

    /**
     * Value 9. Ten entries: three leading values, then capital S's first seven reversed, except
     * that 0xffed1c24 and 0xffff7f27 trade places.
     */
    private static List<Integer> getColorOfCapitalI() {
        List<Integer> colorOfCapitalI = new ArrayList<>();
        colorOfCapitalI.add(0xffa349a4);
        colorOfCapitalI.add(0xffb97a57);
        colorOfCapitalI.add(0xffffaec9);
        colorOfCapitalI.add(0xff3f48cc);
        colorOfCapitalI.add(0xff00a2e8);
        colorOfCapitalI.add(0xff22b14c);
        colorOfCapitalI.add(0xfffff200);
        colorOfCapitalI.add(0xffed1c24);
        colorOfCapitalI.add(0xffff7f27);
        colorOfCapitalI.add(0xff880015);
        return colorOfCapitalI;
    }

    /**
     * Value 10. Eleven entries; this is the only capital list without 0xff22b14c.
     */
    private static List<Integer> getColorOfCapitalJ() {
        List<Integer> colorOfCapitalJ = new ArrayList<>();
        colorOfCapitalJ.add(0xff880015);
        colorOfCapitalJ.add(0xffff7f27);
        colorOfCapitalJ.add(0xffed1c24);
        colorOfCapitalJ.add(0xfffff200);
        colorOfCapitalJ.add(0xff00a2e8);
        colorOfCapitalJ.add(0xff3f48cc);
        colorOfCapitalJ.add(0xffa349a4);
        colorOfCapitalJ.add(0xffb97a57);
        colorOfCapitalJ.add(0xffffaec9);
        colorOfCapitalJ.add(0xffefe4b0);
        colorOfCapitalJ.add(0xffffc90e);
        return colorOfCapitalJ;
    }

    /**
     * Value 11. Twelve entries, with 0xffefe4b0, 0xffffc90e and 0xffffaec9 at indexes 5–7, between
     * 0xff22b14c and 0xff00a2e8.
     */
    private static List<Integer> getColorOfCapitalK() {
        List<Integer> colorOfCapitalK = new ArrayList<>();
        colorOfCapitalK.add(0xff880015);
        colorOfCapitalK.add(0xffed1c24);
        colorOfCapitalK.add(0xffff7f27);
        colorOfCapitalK.add(0xfffff200);
        colorOfCapitalK.add(0xff22b14c);
        colorOfCapitalK.add(0xffefe4b0);
        colorOfCapitalK.add(0xffffc90e);
        colorOfCapitalK.add(0xffffaec9);
        colorOfCapitalK.add(0xff00a2e8);
        colorOfCapitalK.add(0xff3f48cc);
        colorOfCapitalK.add(0xffa349a4);
        colorOfCapitalK.add(0xffb97a57);
        return colorOfCapitalK;
    }

    /**
     * Value 12. Seven entries, the shortest capital list: capital S's first eight without
     * 0xffff7f27.
     */
    private static List<Integer> getColorOfCapitalL() {
        List<Integer> colorOfCapitalL = new ArrayList<>();
        colorOfCapitalL.add(0xff880015);
        colorOfCapitalL.add(0xffed1c24);
        colorOfCapitalL.add(0xfffff200);
        colorOfCapitalL.add(0xff22b14c);
        colorOfCapitalL.add(0xff00a2e8);
        colorOfCapitalL.add(0xff3f48cc);
        colorOfCapitalL.add(0xffa349a4);
        return colorOfCapitalL;
    }

    /**
     * Value 13. Nine entries, including 0xff000080, which no other list here uses.
     */
    private static List<Integer> getColorOfCapitalM() {
        List<Integer> colorOfCapitalM = new ArrayList<>();
        colorOfCapitalM.add(0xffffaec9);
        colorOfCapitalM.add(0xffa349a4);
        colorOfCapitalM.add(0xff22b14c);
        colorOfCapitalM.add(0xff00a2e8);
        colorOfCapitalM.add(0xfffff200);
        colorOfCapitalM.add(0xff000080);
        colorOfCapitalM.add(0xff880015);
        colorOfCapitalM.add(0xffed1c24);
        colorOfCapitalM.add(0xffff7f27);
        return colorOfCapitalM;
    }

    /**
     * Value 14. Eight entries: capital M's list with 0xff3f48cc in place of M's first value and
     * without M's 0xff000080.
     */
    private static List<Integer> getColorOfCapitalN() {
        List<Integer> colorOfCapitalN = new ArrayList<>();
        colorOfCapitalN.add(0xff3f48cc);
        colorOfCapitalN.add(0xffa349a4);
        colorOfCapitalN.add(0xff22b14c);
        colorOfCapitalN.add(0xff00a2e8);
        colorOfCapitalN.add(0xfffff200);
        colorOfCapitalN.add(0xff880015);
        colorOfCapitalN.add(0xffed1c24);
        colorOfCapitalN.add(0xffff7f27);
        return colorOfCapitalN;
    }

    /**
     * Value 15. Ten entries. Like the lists for values 8 and 12, it has no 0xffff7f27.
     */
    private static List<Integer> getColorOfCapitalO() {
        List<Integer> colorOfCapitalO = new ArrayList<>();
        colorOfCapitalO.add(0xff22b14c);
        colorOfCapitalO.add(0xfffff200);
        colorOfCapitalO.add(0xffed1c24);
        colorOfCapitalO.add(0xff880015);
        colorOfCapitalO.add(0xffa349a4);
        colorOfCapitalO.add(0xffb97a57);
        colorOfCapitalO.add(0xffffaec9);
        colorOfCapitalO.add(0xffefe4b0);
        colorOfCapitalO.add(0xff3f48cc);
        colorOfCapitalO.add(0xff00a2e8);
        return colorOfCapitalO;
    }

    /**
     * Value 16. Ten entries: 0xffffc90e, 0xffffaec9 and 0xffa349a4, followed by capital S's first
     * seven in the same order.
     */
    private static List<Integer> getColorOfCapitalP() {
        List<Integer> colorOfCapitalP = new ArrayList<>();
        colorOfCapitalP.add(0xffffc90e);
        colorOfCapitalP.add(0xffffaec9);
        colorOfCapitalP.add(0xffa349a4);
        colorOfCapitalP.add(0xff880015);
        colorOfCapitalP.add(0xffed1c24);
        colorOfCapitalP.add(0xffff7f27);
        colorOfCapitalP.add(0xfffff200);
        colorOfCapitalP.add(0xff22b14c);
        colorOfCapitalP.add(0xff00a2e8);
        colorOfCapitalP.add(0xff3f48cc);
        return colorOfCapitalP;
    }

    /**
     * Value 17. Thirteen entries; indexes 1–6 are capital S's first six reversed, from 0xff00a2e8
     * back to 0xff880015.
     */
    private static List<Integer> getColorOfCapitalQ() {
        List<Integer> colorOfCapitalQ = new ArrayList<>();
        colorOfCapitalQ.add(0xffefe4b0);
        colorOfCapitalQ.add(0xff00a2e8);
        colorOfCapitalQ.add(0xff22b14c);
        colorOfCapitalQ.add(0xfffff200);
        colorOfCapitalQ.add(0xffff7f27);
        colorOfCapitalQ.add(0xffed1c24);
        colorOfCapitalQ.add(0xff880015);
        colorOfCapitalQ.add(0xff3f48cc);
        colorOfCapitalQ.add(0xffa349a4);
        colorOfCapitalQ.add(0xff7092be);
        colorOfCapitalQ.add(0xffb5e61d);
        colorOfCapitalQ.add(0xffc8bfe7);
        colorOfCapitalQ.add(0xff99d9ea);
        return colorOfCapitalQ;
    }

    /**
     * Value 18. Fourteen entries; 0xfffff200, which sits near the front of most capital lists,
     * comes last here.
     */
    private static List<Integer> getColorOfCapitalR() {
        List<Integer> colorOfCapitalR = new ArrayList<>();
        colorOfCapitalR.add(0xffffc90e);
        colorOfCapitalR.add(0xffefe4b0);
        colorOfCapitalR.add(0xffb5e61d);
        colorOfCapitalR.add(0xff99d9ea);
        colorOfCapitalR.add(0xff7092be);
        colorOfCapitalR.add(0xffc8bfe7);
        colorOfCapitalR.add(0xffa349a4);
        colorOfCapitalR.add(0xff3f48cc);
        colorOfCapitalR.add(0xff00a2e8);
        colorOfCapitalR.add(0xff22b14c);
        colorOfCapitalR.add(0xffff7f27);
        colorOfCapitalR.add(0xffed1c24);
        colorOfCapitalR.add(0xff880015);
        colorOfCapitalR.add(0xfffff200);
        return colorOfCapitalR;
    }

    /**
     * Value 19. Nine entries, equal in value and order to capital A's first nine.
     */
    private static List<Integer> getColorOfCapitalS() {
        List<Integer> colorOfCapitalS = new ArrayList<>();
        colorOfCapitalS.add(0xff880015);
        colorOfCapitalS.add(0xffed1c24);
        colorOfCapitalS.add(0xffff7f27);
        colorOfCapitalS.add(0xfffff200);
        colorOfCapitalS.add(0xff22b14c);
        colorOfCapitalS.add(0xff00a2e8);
        colorOfCapitalS.add(0xff3f48cc);
        colorOfCapitalS.add(0xffa349a4);
        colorOfCapitalS.add(0xffc8bfe7);
        return colorOfCapitalS;
    }

    /**
     * Value 20. Ten entries led by 0xffb97a57; indexes 1–4 are capital S's first four reversed.
     */
    private static List<Integer> getColorOfCapitalT() {
        List<Integer> colorOfCapitalT = new ArrayList<>();
        colorOfCapitalT.add(0xffb97a57);
        colorOfCapitalT.add(0xfffff200);
        colorOfCapitalT.add(0xffff7f27);
        colorOfCapitalT.add(0xffed1c24);
        colorOfCapitalT.add(0xff880015);
        colorOfCapitalT.add(0xff22b14c);
        colorOfCapitalT.add(0xff00a2e8);
        colorOfCapitalT.add(0xff3f48cc);
        colorOfCapitalT.add(0xffa349a4);
        colorOfCapitalT.add(0xffc8bfe7);
        return colorOfCapitalT;
    }

    /**
     * Value 21. Ten entries: 0xff7092be followed by capital V's nine values in the same order.
     */
    private static List<Integer> getColorOfCapitalU() {
        List<Integer> colorOfCapitalU = new ArrayList<>();
        colorOfCapitalU.add(0xff7092be);
        colorOfCapitalU.add(0xffc8bfe7);
        colorOfCapitalU.add(0xffa349a4);
        colorOfCapitalU.add(0xff3f48cc);
        colorOfCapitalU.add(0xff00a2e8);
        colorOfCapitalU.add(0xff22b14c);
        colorOfCapitalU.add(0xfffff200);
        colorOfCapitalU.add(0xffff7f27);
        colorOfCapitalU.add(0xffed1c24);
        colorOfCapitalU.add(0xff880015);
        return colorOfCapitalU;
    }

    /**
     * Value 22. Nine entries, exactly capital S's list in reverse.
     */
    private static List<Integer> getColorOfCapitalV() {
        List<Integer> colorOfCapitalV = new ArrayList<>();
        colorOfCapitalV.add(0xffc8bfe7);
        colorOfCapitalV.add(0xffa349a4);
        colorOfCapitalV.add(0xff3f48cc);
        colorOfCapitalV.add(0xff00a2e8);
        colorOfCapitalV.add(0xff22b14c);
        colorOfCapitalV.add(0xfffff200);
        colorOfCapitalV.add(0xffff7f27);
        colorOfCapitalV.add(0xffed1c24);
        colorOfCapitalV.add(0xff880015);
        return colorOfCapitalV;
    }

    /**
     * Value 23. Twelve entries, exactly capital Z's list in reverse.
     */
    private static List<Integer> getColorOfCapitalW() {
        List<Integer> colorOfCapitalW = new ArrayList<>();
        colorOfCapitalW.add(0xffb5e61d);
        colorOfCapitalW.add(0xff99d9ea);
        colorOfCapitalW.add(0xff7092be);
        colorOfCapitalW.add(0xffc8bfe7);
        colorOfCapitalW.add(0xffa349a4);
        colorOfCapitalW.add(0xff3f48cc);
        colorOfCapitalW.add(0xff00a2e8);
        colorOfCapitalW.add(0xff22b14c);
        colorOfCapitalW.add(0xfffff200);
        colorOfCapitalW.add(0xffff7f27);
        colorOfCapitalW.add(0xffed1c24);
        colorOfCapitalW.add(0xff880015);
        return colorOfCapitalW;
    }

    /**
     * Value 24. Thirteen entries; the first seven match capital F's, and the list ends 0xffff7f27,
     * 0xffed1c24, 0xff880015.
     */
    private static List<Integer> getColorOfCapitalX() {
        List<Integer> colorOfCapitalX = new ArrayList<>();
        colorOfCapitalX.add(0xffefe4b0);
        colorOfCapitalX.add(0xffb5e61d);
        colorOfCapitalX.add(0xff99d9ea);
        colorOfCapitalX.add(0xff3f48cc);
        colorOfCapitalX.add(0xff00a2e8);
        colorOfCapitalX.add(0xff22b14c);
        colorOfCapitalX.add(0xfffff200);
        colorOfCapitalX.add(0xffa349a4);
        colorOfCapitalX.add(0xffc8bfe7);
        colorOfCapitalX.add(0xff7092be);
        colorOfCapitalX.add(0xffff7f27);
        colorOfCapitalX.add(0xffed1c24);
        colorOfCapitalX.add(0xff880015);
        return colorOfCapitalX;
    }

    /**
     * Value 25. Ten entries; from index 3 onward they match capital X's from index 6 onward.
     */
    private static List<Integer> getColorOfCapitalY() {
        List<Integer> colorOfCapitalY = new ArrayList<>();
        colorOfCapitalY.add(0xff22b14c);
        colorOfCapitalY.add(0xff00a2e8);
        colorOfCapitalY.add(0xff3f48cc);
        colorOfCapitalY.add(0xfffff200);
        colorOfCapitalY.add(0xffa349a4);
        colorOfCapitalY.add(0xffc8bfe7);
        colorOfCapitalY.add(0xff7092be);
        colorOfCapitalY.add(0xffff7f27);
        colorOfCapitalY.add(0xffed1c24);
        colorOfCapitalY.add(0xff880015);
        return colorOfCapitalY;
    }

    /**
     * Value 26, the last capital. Twelve entries, equal to capital A's first twelve.
     */
    private static List<Integer> getColorOfCapitalZ() {
        List<Integer> colorOfCapitalZ = new ArrayList<>();
        colorOfCapitalZ.add(0xff880015);
        colorOfCapitalZ.add(0xffed1c24);
        colorOfCapitalZ.add(0xffff7f27);
        colorOfCapitalZ.add(0xfffff200);
        colorOfCapitalZ.add(0xff22b14c);
        colorOfCapitalZ.add(0xff00a2e8);
        colorOfCapitalZ.add(0xff3f48cc);
        colorOfCapitalZ.add(0xffa349a4);
        colorOfCapitalZ.add(0xffc8bfe7);
        colorOfCapitalZ.add(0xff7092be);
        colorOfCapitalZ.add(0xff99d9ea);
        colorOfCapitalZ.add(0xffb5e61d);
        return colorOfCapitalZ;
    }

    /**
     * Value 27, the first small letter. Eight entries. Like the lists for values 36, 37 and 51, it
     * has no 0xff880015.
     */
    private static List<Integer> getColorOfSmallA() {
        List<Integer> colorOfSmallA = new ArrayList<>();
        colorOfSmallA.add(0xfffff200);
        colorOfSmallA.add(0xff00a2e8);
        colorOfSmallA.add(0xffa349a4);
        colorOfSmallA.add(0xff22b14c);
        colorOfSmallA.add(0xffffaec9);
        colorOfSmallA.add(0xffff7f27);
        colorOfSmallA.add(0xff99d9ea);
        colorOfSmallA.add(0xffed1c24);
        return colorOfSmallA;
    }

    /**
     * Value 28. Eight entries; its first four (0xffed1c24, 0xffff7f27, 0xfffff200, 0xff22b14c)
     * also open the lists for small j, s, u and z.
     */
    private static List<Integer> getColorOfSmallB() {
        List<Integer> colorOfSmallB = new ArrayList<>();
        colorOfSmallB.add(0xffed1c24);
        colorOfSmallB.add(0xffff7f27);
        colorOfSmallB.add(0xfffff200);
        colorOfSmallB.add(0xff22b14c);
        colorOfSmallB.add(0xff3f48cc);
        colorOfSmallB.add(0xffb97a57);
        colorOfSmallB.add(0xff880015);
        colorOfSmallB.add(0xff00a2e8);
        return colorOfSmallB;
    }

    /**
     * Value 29. Eight entries beginning with 0xffa349a4, as small f's list does.
     */
    private static List<Integer> getColorOfSmallC() {
        List<Integer> colorOfSmallC = new ArrayList<>();
        colorOfSmallC.add(0xffa349a4);
        colorOfSmallC.add(0xffed1c24);
        colorOfSmallC.add(0xff22b14c);
        colorOfSmallC.add(0xfffff200);
        colorOfSmallC.add(0xff880015);
        colorOfSmallC.add(0xff99d9ea);
        colorOfSmallC.add(0xffff7f27);
        colorOfSmallC.add(0xffb5e61d);
        return colorOfSmallC;
    }

    /**
     * Value 30. Seven entries, with 0xffff7f27 first.
     */
    private static List<Integer> getColorOfSmallD() {
        List<Integer> colorOfSmallD = new ArrayList<>();
        colorOfSmallD.add(0xffff7f27);
        colorOfSmallD.add(0xffed1c24);
        colorOfSmallD.add(0xfffff200);
        colorOfSmallD.add(0xff00a2e8);
        colorOfSmallD.add(0xff880015);
        colorOfSmallD.add(0xff3f48cc);
        colorOfSmallD.add(0xff22b14c);
        return colorOfSmallD;
    }

    /**
     * Value 31. Twelve entries, tied with small w for the longest small-letter list; 0xff400080
     * and 0xff808000 appear nowhere else in this class.
     */
    private static List<Integer> getColorOfSmallE() {
        List<Integer> colorOfSmallE = new ArrayList<>();
        colorOfSmallE.add(0xff99d9ea);
        colorOfSmallE.add(0xff00a2e8);
        colorOfSmallE.add(0xffed1c24);
        colorOfSmallE.add(0xff400080);
        colorOfSmallE.add(0xffff7f27);
        colorOfSmallE.add(0xffa349a4);
        colorOfSmallE.add(0xfffff200);
        colorOfSmallE.add(0xff880015);
        colorOfSmallE.add(0xffffaec9);
        colorOfSmallE.add(0xffb97a57);
        colorOfSmallE.add(0xff22b14c);
        colorOfSmallE.add(0xff808000);
        return colorOfSmallE;
    }

    /**
     * Value 32. Ten entries; this is the only small list with 0xffefe4b0, and one of two, with
     * small l, holding 0xff7092be.
     */
    private static List<Integer> getColorOfSmallF() {
        List<Integer> colorOfSmallF = new ArrayList<>();
        colorOfSmallF.add(0xffa349a4);
        colorOfSmallF.add(0xffed1c24);
        colorOfSmallF.add(0xffff7f27);
        colorOfSmallF.add(0xff880015);
        colorOfSmallF.add(0xff7092be);
        colorOfSmallF.add(0xff22b14c);
        colorOfSmallF.add(0xff00a2e8);
        colorOfSmallF.add(0xfffff200);
        colorOfSmallF.add(0xffb5e61d);
        colorOfSmallF.add(0xffefe4b0);
        return colorOfSmallF;
    }

    /**
     * Value 33. Eight entries without 0xffff7f27; the lists for small h, n and r also lack it.
     */
    private static List<Integer> getColorOfSmallG() {
        List<Integer> colorOfSmallG = new ArrayList<>();
        colorOfSmallG.add(0xff22b14c);
        colorOfSmallG.add(0xff00a2e8);
        colorOfSmallG.add(0xfffff200);
        colorOfSmallG.add(0xffb97a57);
        colorOfSmallG.add(0xff880015);
        colorOfSmallG.add(0xffed1c24);
        colorOfSmallG.add(0xffb5e61d);
        colorOfSmallG.add(0xffa349a4);
        return colorOfSmallG;
    }

    /**
     * Value 34. Nine entries; 0xffffc90e appears in the small-letter block only here and in small
     * v and w.
     */
    private static List<Integer> getColorOfSmallH() {
        List<Integer> colorOfSmallH = new ArrayList<>();
        colorOfSmallH.add(0xfffff200);
        colorOfSmallH.add(0xffed1c24);
        colorOfSmallH.add(0xff880015);
        colorOfSmallH.add(0xffb5e61d);
        colorOfSmallH.add(0xff22b14c);
        colorOfSmallH.add(0xffb97a57);
        colorOfSmallH.add(0xffffaec9);
        colorOfSmallH.add(0xffffc90e);
        colorOfSmallH.add(0xff99d9ea);
        return colorOfSmallH;
    }

    /**
     * Value 35. Four entries, the shortest small-letter list.
     */
    private static List<Integer> getColorOfSmallI() {
        List<Integer> colorOfSmallI = new ArrayList<>();
        colorOfSmallI.add(0xffff7f27);
        colorOfSmallI.add(0xfffff200);
        colorOfSmallI.add(0xff22b14c);
        colorOfSmallI.add(0xff880015);
        return colorOfSmallI;
    }

    /**
     * Value 36. Six entries; the first five equal the first five of small s and small z.
     */
    private static List<Integer> getColorOfSmallJ() {
        List<Integer> colorOfSmallJ = new ArrayList<>();
        colorOfSmallJ.add(0xffed1c24);
        colorOfSmallJ.add(0xffff7f27);
        colorOfSmallJ.add(0xfffff200);
        colorOfSmallJ.add(0xff22b14c);
        colorOfSmallJ.add(0xff00a2e8);
        colorOfSmallJ.add(0xffb5e61d);
        return colorOfSmallJ;
    }

    /**
     * Value 37. Seven entries, with 0xff99d9ea at index 1 between 0xffed1c24 and 0xffff7f27.
     */
    private static List<Integer> getColorOfSmallK() {
        List<Integer> colorOfSmallK = new ArrayList<>();
        colorOfSmallK.add(0xffed1c24);
        colorOfSmallK.add(0xff99d9ea);
        colorOfSmallK.add(0xffff7f27);
        colorOfSmallK.add(0xfffff200);
        colorOfSmallK.add(0xffffaec9);
        colorOfSmallK.add(0xff22b14c);
        colorOfSmallK.add(0xffb5e61d);
        return colorOfSmallK;
    }

    /**
     * Value 38. Five entries starting with 0xffb5e61d and containing no 0xfffff200.
     */
    private static List<Integer> getColorOfSmallL() {
        List<Integer> colorOfSmallL = new ArrayList<>();
        colorOfSmallL.add(0xffb5e61d);
        colorOfSmallL.add(0xff880015);
        colorOfSmallL.add(0xffff7f27);
        colorOfSmallL.add(0xffed1c24);
        colorOfSmallL.add(0xff7092be);
        return colorOfSmallL;
    }

    /**
     * Value 39. Nine entries; this is the only small-letter list with 0xff00ff00.
     */
    private static List<Integer> getColorOfSmallM() {
        List<Integer> colorOfSmallM = new ArrayList<>();
        colorOfSmallM.add(0xffed1c24);
        colorOfSmallM.add(0xffa349a4);
        colorOfSmallM.add(0xffb97a57);
        colorOfSmallM.add(0xff00ff00);
        colorOfSmallM.add(0xfffff200);
        colorOfSmallM.add(0xffff7f27);
        colorOfSmallM.add(0xffb5e61d);
        colorOfSmallM.add(0xffffaec9);
        colorOfSmallM.add(0xff880015);
        return colorOfSmallM;
    }

    /**
     * Value 40. Eight entries? No: seven entries, beginning 0xff22b14c, 0xfffff200, the same
     * opening as small r.
     */
    private static List<Integer> getColorOfSmallN() {
        List<Integer> colorOfSmallN = new ArrayList<>();
        colorOfSmallN.add(0xff22b14c);
        colorOfSmallN.add(0xfffff200);
        colorOfSmallN.add(0xffed1c24);
        colorOfSmallN.add(0xff00a2e8);
        colorOfSmallN.add(0xffb5e61d);
        colorOfSmallN.add(0xff880015);
        colorOfSmallN.add(0xffa349a4);
        return colorOfSmallN;
    }

    /**
     * Value 41. Eight entries; 0xff3f48cc is second, right after 0xff880015.
     */
    private static List<Integer> getColorOfSmallO() {
        List<Integer> colorOfSmallO = new ArrayList<>();
        colorOfSmallO.add(0xff880015);
        colorOfSmallO.add(0xff3f48cc);
        colorOfSmallO.add(0xffff7f27);
        colorOfSmallO.add(0xff22b14c);
        colorOfSmallO.add(0xffb97a57);
        colorOfSmallO.add(0xfffff200);
        colorOfSmallO.add(0xffffaec9);
        colorOfSmallO.add(0xff00a2e8);
        return colorOfSmallO;
    }

    /**
     * Value 42. Six entries: 0xff00a2e8 followed by Bangla number 2's whole list in the same
     * order.
     */
    private static List<Integer> getColorOfSmallP() {
        List<Integer> colorOfSmallP = new ArrayList<>();
        colorOfSmallP.add(0xff00a2e8);
        colorOfSmallP.add(0xff880015);
        colorOfSmallP.add(0xffed1c24);
        colorOfSmallP.add(0xffff7f27);
        colorOfSmallP.add(0xfffff200);
        colorOfSmallP.add(0xff22b14c);
        return colorOfSmallP;
    }

    /**
     * Value 43. Eight entries, ending with 0xffa349a4 and then 0xff00a2e8.
     */
    private static List<Integer> getColorOfSmallQ() {
        List<Integer> colorOfSmallQ = new ArrayList<>();
        colorOfSmallQ.add(0xffff7f27);
        colorOfSmallQ.add(0xffed1c24);
        colorOfSmallQ.add(0xffb5e61d);
        colorOfSmallQ.add(0xff22b14c);
        colorOfSmallQ.add(0xfffff200);
        colorOfSmallQ.add(0xff880015);
        colorOfSmallQ.add(0xffa349a4);
        colorOfSmallQ.add(0xff00a2e8);
        return colorOfSmallQ;
    }

    /**
     * Value 44. Seven entries; this is the only small list that ends in 0xff3f48cc.
     */
    private static List<Integer> getColorOfSmallR() {
        List<Integer> colorOfSmallR = new ArrayList<>();
        colorOfSmallR.add(0xff22b14c);
        colorOfSmallR.add(0xfffff200);
        colorOfSmallR.add(0xffa349a4);
        colorOfSmallR.add(0xffffaec9);
        colorOfSmallR.add(0xffb5e61d);
        colorOfSmallR.add(0xff880015);
        colorOfSmallR.add(0xff3f48cc);
        return colorOfSmallR;
    }

    /**
     * Value 45. Eight entries ending in 0xffb5e61d, as the lists for small c, j and k do.
     */
    private static List<Integer> getColorOfSmallS() {
        List<Integer> colorOfSmallS = new ArrayList<>();
        colorOfSmallS.add(0xffed1c24);
        colorOfSmallS.add(0xffff7f27);
        colorOfSmallS.add(0xfffff200);
        colorOfSmallS.add(0xff22b14c);
        colorOfSmallS.add(0xff00a2e8);
        colorOfSmallS.add(0xff880015);
        colorOfSmallS.add(0xffa349a4);
        colorOfSmallS.add(0xffb5e61d);
        return colorOfSmallS;
    }

    /**
     * Value 46. Nine entries, with 0xfffff200 last.
     */
    private static List<Integer> getColorOfSmallT() {
        List<Integer> colorOfSmallT = new ArrayList<>();
        colorOfSmallT.add(0xffed1c24);
        colorOfSmallT.add(0xffff7f27);
        colorOfSmallT.add(0xffffaec9);
        colorOfSmallT.add(0xff00a2e8);
        colorOfSmallT.add(0xff880015);
        colorOfSmallT.add(0xffb5e61d);
        colorOfSmallT.add(0xffa349a4);
        colorOfSmallT.add(0xff22b14c);
        colorOfSmallT.add(0xfffff200);
        return colorOfSmallT;
    }

    /**
     * Value 47. Nine entries. After the shared opening four, 0xff880015 comes at index 4, and
     * 0xff00a2e8 comes last.
     */
    private static List<Integer> getColorOfSmallU() {
        List<Integer> colorOfSmallU = new ArrayList<>();
        colorOfSmallU.add(0xffed1c24);
        colorOfSmallU.add(0xffff7f27);
        colorOfSmallU.add(0xfffff200);
        colorOfSmallU.add(0xff22b14c);
        colorOfSmallU.add(0xff880015);
        colorOfSmallU.add(0xffb5e61d);
        colorOfSmallU.add(0xffb97a57);
        colorOfSmallU.add(0xffa349a4);
        colorOfSmallU.add(0xff00a2e8);
        return colorOfSmallU;
    }

    /**
     * Value 48. Nine? No: eight entries, ending in 0xffffc90e.
     */
    private static List<Integer> getColorOfSmallV() {
        List<Integer> colorOfSmallV = new ArrayList<>();
        colorOfSmallV.add(0xffed1c24);
        colorOfSmallV.add(0xffff7f27);
        colorOfSmallV.add(0xffa349a4);
        colorOfSmallV.add(0xff22b14c);
        colorOfSmallV.add(0xfffff200);
        colorOfSmallV.add(0xffb97a57);
        colorOfSmallV.add(0xff880015);
        colorOfSmallV.add(0xffffc90e);
        return colorOfSmallV;
    }

    /**
     * Value 49. Twelve entries; 0xffffc90e and 0xffffaec9 sit together at indexes 2 and 3.
     */
    private static List<Integer> getColorOfSmallW() {
        List<Integer> colorOfSmallW = new ArrayList<>();
        colorOfSmallW.add(0xffed1c24);
        colorOfSmallW.add(0xffff7f27);
        colorOfSmallW.add(0xffffc90e);
        colorOfSmallW.add(0xffffaec9);
        colorOfSmallW.add(0xfffff200);
        colorOfSmallW.add(0xff880015);
        colorOfSmallW.add(0xffb97a57);
        colorOfSmallW.add(0xff99d9ea);
        colorOfSmallW.add(0xff22b14c);
        colorOfSmallW.add(0xffb5e61d);
        colorOfSmallW.add(0xff00a2e8);
        colorOfSmallW.add(0xffa349a4);

        return colorOfSmallW;
    }

    /**
     * Value 50. Nine entries; 0xff880015 is third, after 0xffed1c24 and 0xffff7f27.
     */
    private static List<Integer> getColorOfSmallX() {
        List<Integer> colorOfSmallX = new ArrayList<>();
        colorOfSmallX.add(0xffed1c24);
        colorOfSmallX.add(0xffff7f27);
        colorOfSmallX.add(0xff880015);
        colorOfSmallX.add(0xff3f48cc);
        colorOfSmallX.add(0xff00a2e8);
        colorOfSmallX.add(0xffa349a4);
        colorOfSmallX.add(0xffb5e61d);
        colorOfSmallX.add(0xff22b14c);
        colorOfSmallX.add(0xfffff200);
        return colorOfSmallX;
    }

    /**
     * Value 51. Eight entries, including 0xff808040, which appears nowhere else and differs from
     * small e's 0xff808000 only in its last byte.
     */
    private static List<Integer> getColorOfSmallY() {
        List<Integer> colorOfSmallY = new ArrayList<>();
        colorOfSmallY.add(0xffed1c24);
        colorOfSmallY.add(0xffff7f27);
        colorOfSmallY.add(0xff808040);
        colorOfSmallY.add(0xff3f48cc);
        colorOfSmallY.add(0xffa349a4);
        colorOfSmallY.add(0xffffaec9);
        colorOfSmallY.add(0xff22b14c);
        colorOfSmallY.add(0xfffff200);
        return colorOfSmallY;
    }

    /**
     * Value 52, the last small letter. Eight entries: small j's first five, then 0xffa349a4,
     * 0xffb97a57 and 0xff880015.
     */
    private static List<Integer> getColorOfSmallZ() {
        List<Integer> colorOfSmallZ = new ArrayList<>();
        colorOfSmallZ.add(0xffed1c24);
        colorOfSmallZ.add(0xffff7f27);
        colorOfSmallZ.add(0xfffff200);
        colorOfSmallZ.add(0xff22b14c);
        colorOfSmallZ.add(0xff00a2e8);
        colorOfSmallZ.add(0xffa349a4);
        colorOfSmallZ.add(0xffb97a57);
        colorOfSmallZ.add(0xff880015);
        return colorOfSmallZ;
    }

    /**
     * Value 53, the first Bangla letter. Fourteen entries opening with 0xff51b5b7, which recurs
     * only in the lists for values 54, 55 and 95.
     */
    private static List<Integer> getColorOfBanglaAlphabet1() {
        List<Integer> colorOfBanglaAlphabet1 = new ArrayList<>();
        colorOfBanglaAlphabet1.add(0xff51b5b7);
        // From here to 0xff00ff01, most values differ by one in a single byte from the values
        // other lists use (0xff880016 against 0xff880015, 0xff23b14d against 0xff22b14c). As
        // integers they are distinct, so an exact comparison against the common values does not
        // match them.
        colorOfBanglaAlphabet1.add(0xff880016);
        colorOfBanglaAlphabet1.add(0xffed1b24);
        colorOfBanglaAlphabet1.add(0xfffef200);
        colorOfBanglaAlphabet1.add(0xffff7f26);
        colorOfBanglaAlphabet1.add(0xff23b14d);
        colorOfBanglaAlphabet1.add(0xff00a3e8);
        colorOfBanglaAlphabet1.add(0xffa349a3);
        colorOfBanglaAlphabet1.add(0xffb97a57);
        colorOfBanglaAlphabet1.add(0xfffeaec9);
        colorOfBanglaAlphabet1.add(0xffefe3af);
        colorOfBanglaAlphabet1.add(0xffb5e51d);
        colorOfBanglaAlphabet1.add(0xff7092bf);
        colorOfBanglaAlphabet1.add(0xff00ff01);
        return colorOfBanglaAlphabet1;
    }

    /**
     * Value 54. Sixteen entries, tied with capitals A and E for the longest list. It uses the same
     * off-by-one variants as value 53, plus 0xff810040, which appears nowhere else, and
     * 0xff01ffff, one off from capital B's 0xff00ffff.
     */
    private static List<Integer> getColorOfBanglaAlphabet2() {
        List<Integer> colorOfBanglaAlphabet2 = new ArrayList<>();
        colorOfBanglaAlphabet2.add(0xff880016);
        colorOfBanglaAlphabet2.add(0xffed1b24);
        colorOfBanglaAlphabet2.add(0xfffef200);
        colorOfBanglaAlphabet2.add(0xffff7f26);
        colorOfBanglaAlphabet2.add(0xffff0080);
        colorOfBanglaAlphabet2.add(0xff810040);
        colorOfBanglaAlphabet2.add(0xff51b5b7);
        colorOfBanglaAlphabet2.add(0xff3f47cc);
        colorOfBanglaAlphabet2.add(0xffa349a3);
        colorOfBanglaAlphabet2.add(0xffb97a57);
        colorOfBanglaAlphabet2.add(0xfffeaec9);
        colorOfBanglaAlphabet2.add(0xffb5e51d);
        colorOfBanglaAlphabet2.add(0xff00ff01);
        colorOfBanglaAlphabet2.add(0xff01ffff);
        colorOfBanglaAlphabet2.add(0xff23b14d);
        colorOfBanglaAlphabet2.add(0xff00a3e8);
        return colorOfBanglaAlphabet2;
    }

    /**
     * Value 55. Nine entries that use the common values again, with 0xff51b5b7 last instead of
     * first.
     */
    private static List<Integer> getColorOfBanglaAlphabet3() {
        List<Integer> colorOfBanglaAlphabet3 = new ArrayList<>();
        colorOfBanglaAlphabet3.add(0xff880015);
        colorOfBanglaAlphabet3.add(0xffff7f27);
        colorOfBanglaAlphabet3.add(0xfffff200);
        colorOfBanglaAlphabet3.add(0xff00a2e8);
        colorOfBanglaAlphabet3.add(0xff3f48cc);
        colorOfBanglaAlphabet3.add(0xffa349a4);
        colorOfBanglaAlphabet3.add(0xffb97a57);
        colorOfBanglaAlphabet3.add(0xffffaec9);
        colorOfBanglaAlphabet3.add(0xff51b5b7);
        return colorOfBanglaAlphabet3;
    }

    /**
     * Value 56. Ten entries, with neither 0xfffff200 nor 0xff22b14c.
     */
    private static List<Integer> getColorOfBanglaAlphabet4() {
        List<Integer> colorOfBanglaAlphabet4 = new ArrayList<>();
        colorOfBanglaAlphabet4.add(0xff880015);
        colorOfBanglaAlphabet4.add(0xffed1c24);
        colorOfBanglaAlphabet4.add(0xffff7f27);
        colorOfBanglaAlphabet4.add(0xff00a2e8);
        colorOfBanglaAlphabet4.add(0xffa349a4);
        colorOfBanglaAlphabet4.add(0xffffaec9);
        colorOfBanglaAlphabet4.add(0xffb97a57);
        colorOfBanglaAlphabet4.add(0xffffc90e);
        colorOfBanglaAlphabet4.add(0xffb5e61d);
        colorOfBanglaAlphabet4.add(0xff00ff00);
        return colorOfBanglaAlphabet4;
    }

    /**
     * Value 57. Thirteen entries, with 0xffff0080 at index 9.
     */
    private static List<Integer> getColorOfBanglaAlphabet5() {
        List<Integer> colorOfBanglaAlphabet5 = new ArrayList<>();
        colorOfBanglaAlphabet5.add(0xff880015);
        colorOfBanglaAlphabet5.add(0xffed1c24);
        colorOfBanglaAlphabet5.add(0xffff7f27);
        colorOfBanglaAlphabet5.add(0xfffff200);
        colorOfBanglaAlphabet5.add(0xff22b14c);
        colorOfBanglaAlphabet5.add(0xff3f48cc);
        colorOfBanglaAlphabet5.add(0xffa349a4);
        colorOfBanglaAlphabet5.add(0xffb97a57);
        colorOfBanglaAlphabet5.add(0xffffaec9);
        colorOfBanglaAlphabet5.add(0xffff0080);
        colorOfBanglaAlphabet5.add(0xffefe4b0);
        colorOfBanglaAlphabet5.add(0xffb5e61d);
        colorOfBanglaAlphabet5.add(0xff00ff00);
        return colorOfBanglaAlphabet5;
    }

    /**
     * Value 58. Eleven entries; 0xffff2291 at index 9 appears in no other list.
     */
    private static List<Integer> getColorOfBanglaAlphabet6() {
        List<Integer> colorOfBanglaAlphabet6 = new ArrayList<>();
        colorOfBanglaAlphabet6.add(0xff880015);
        colorOfBanglaAlphabet6.add(0xffff7f27);
        colorOfBanglaAlphabet6.add(0xfffff200);
        colorOfBanglaAlphabet6.add(0xff22b14c);
        colorOfBanglaAlphabet6.add(0xffb97a57);
        colorOfBanglaAlphabet6.add(0xffffaec9);
        colorOfBanglaAlphabet6.add(0xffffc90e);
        colorOfBanglaAlphabet6.add(0xffefe4b0);
        colorOfBanglaAlphabet6.add(0xffb5e61d);
        colorOfBanglaAlphabet6.add(0xffff2291);
        colorOfBanglaAlphabet6.add(0xff00ff00);
        return colorOfBanglaAlphabet6;
    }

    /**
     * Value 59. Twelve entries, led by 0xffff0281, which no other list uses, and ending with
     * 0xff880015.
     */
    private static List<Integer> getColorOfBanglaAlphabet7() {
        List<Integer> colorOfBanglaAlphabet7 = new ArrayList<>();
        colorOfBanglaAlphabet7.add(0xffff0281);
        colorOfBanglaAlphabet7.add(0xff00ff00);
        colorOfBanglaAlphabet7.add(0xffb5e61d);
        colorOfBanglaAlphabet7.add(0xffffc90e);
        colorOfBanglaAlphabet7.add(0xffffaec9);
        colorOfBanglaAlphabet7.add(0xffb97a57);
        colorOfBanglaAlphabet7.add(0xffa349a4);
        colorOfBanglaAlphabet7.add(0xff3f48cc);
        colorOfBanglaAlphabet7.add(0xff22b14c);
        colorOfBanglaAlphabet7.add(0xfffff200);
        colorOfBanglaAlphabet7.add(0xffed1c24);
        colorOfBanglaAlphabet7.add(0xff880015);
        return colorOfBanglaAlphabet7;
    }

    /**
     * Value 60. Seven entries: Arabic value 126's list reversed. It is also identical to the lists
     * for Arabic values 134 and 136.
     */
    private static List<Integer> getColorOfBanglaAlphabet8() {
        List<Integer> colorOfBanglaAlphabet8 = new ArrayList<>();
        colorOfBanglaAlphabet8.add(0xffa349a4);
        colorOfBanglaAlphabet8.add(0xff3f48cc);
        colorOfBanglaAlphabet8.add(0xff22b14c);
        colorOfBanglaAlphabet8.add(0xfffff200);
        colorOfBanglaAlphabet8.add(0xffff7f27);
        colorOfBanglaAlphabet8.add(0xffed1c24);
        colorOfBanglaAlphabet8.add(0xff880015);
        return colorOfBanglaAlphabet8;
    }

    /**
     * Value 61. Nine entries, with 0xffff7f27 last instead of near the front.
     */
    private static List<Integer> getColorOfBanglaAlphabet9() {
        List<Integer> colorOfBanglaAlphabet9 = new ArrayList<>();
        colorOfBanglaAlphabet9.add(0xff880015);
        colorOfBanglaAlphabet9.add(0xffed1c24);
        colorOfBanglaAlphabet9.add(0xffa349a4);
        colorOfBanglaAlphabet9.add(0xff22b14c);
        colorOfBanglaAlphabet9.add(0xff3f48cc);
        colorOfBanglaAlphabet9.add(0xffb97a57);
        colorOfBanglaAlphabet9.add(0xffb5e61d);
        colorOfBanglaAlphabet9.add(0xff00ff00);
        colorOfBanglaAlphabet9.add(0xffff7f27);
        return colorOfBanglaAlphabet9;
    }

    /**
     * Value 62. Seven entries, without 0xfffff200.
     */
    private static List<Integer> getColorOfBanglaAlphabet10() {
        List<Integer> colorOfBanglaAlphabet10 = new ArrayList<>();
        colorOfBanglaAlphabet10.add(0xff880015);
        colorOfBanglaAlphabet10.add(0xffed1c24);
        colorOfBanglaAlphabet10.add(0xffff7f27);
        colorOfBanglaAlphabet10.add(0xff22b14c);
        colorOfBanglaAlphabet10.add(0xff3f48cc);
        colorOfBanglaAlphabet10.add(0xffa349a4);
        colorOfBanglaAlphabet10.add(0xffb97a57);
        return colorOfBanglaAlphabet10;
    }

    /**
     * Value 63, the last value the disk lookups send to the soroborno folders. Seven entries, with
     * neither 0xfffff200 nor 0xff22b14c.
     */
    private static List<Integer> getColorOfBanglaAlphabet11() {
        List<Integer> colorOfBanglaAlphabet11 = new ArrayList<>();
        colorOfBanglaAlphabet11.add(0xff3f48cc);
        colorOfBanglaAlphabet11.add(0xffa349a4);
        colorOfBanglaAlphabet11.add(0xffb97a57);
        colorOfBanglaAlphabet11.add(0xffb5e61d);
        colorOfBanglaAlphabet11.add(0xffff7f27);
        colorOfBanglaAlphabet11.add(0xffed1c24);
        colorOfBanglaAlphabet11.add(0xff880015);
        return colorOfBanglaAlphabet11;
    }

    /**
     * Value 64, where both the benjonborno folder range and the "colored_" naming in
     * getLetterColoredImage begin. Seven entries: 0xffb97a57 followed by value 60's list without
     * its 0xff3f48cc.
     */
    private static List<Integer> getColorOfBanglaAlphabet12() {
        List<Integer> colorOfBanglaAlphabet12 = new ArrayList<>();
        colorOfBanglaAlphabet12.add(0xffb97a57);
        colorOfBanglaAlphabet12.add(0xffa349a4);
        colorOfBanglaAlphabet12.add(0xff22b14c);
        colorOfBanglaAlphabet12.add(0xfffff200);
        colorOfBanglaAlphabet12.add(0xffff7f27);
        colorOfBanglaAlphabet12.add(0xffed1c24);
        colorOfBanglaAlphabet12.add(0xff880015);
        return colorOfBanglaAlphabet12;
    }

    /**
     * Value 65. Eight entries: value 69's list with 0xff22b14c moved ahead of 0xfffff200.
     */
    private static List<Integer> getColorOfBanglaAlphabet13() {
        List<Integer> colorOfBanglaAlphabet13 = new ArrayList<>();
        colorOfBanglaAlphabet13.add(0xff880015);
        colorOfBanglaAlphabet13.add(0xffed1c24);
        colorOfBanglaAlphabet13.add(0xffff7f27);
        colorOfBanglaAlphabet13.add(0xff22b14c);
        colorOfBanglaAlphabet13.add(0xfffff200);
        colorOfBanglaAlphabet13.add(0xff3f48cc);
        colorOfBanglaAlphabet13.add(0xffa349a4);
        colorOfBanglaAlphabet13.add(0xffffaec9);
        return colorOfBanglaAlphabet13;
    }

    /**
     * Value 66. Seven entries; 0xff3f48cc comes before 0xff22b14c.
     */
    private static List<Integer> getColorOfBanglaAlphabet14() {
        List<Integer> colorOfBanglaAlphabet14 = new ArrayList<>();
        colorOfBanglaAlphabet14.add(0xff880015);
        colorOfBanglaAlphabet14.add(0xffed1c24);
        colorOfBanglaAlphabet14.add(0xffff7f27);
        colorOfBanglaAlphabet14.add(0xfffff200);
        colorOfBanglaAlphabet14.add(0xff3f48cc);
        colorOfBanglaAlphabet14.add(0xff22b14c);
        colorOfBanglaAlphabet14.add(0xffffaec9);
        return colorOfBanglaAlphabet14;
    }

    /**
     * Value 67. Nine entries ending 0xfffff200, 0xffff7f27, 0xffed1c24, 0xff880015.
     */
    private static List<Integer> getColorOfBanglaAlphabet15() {
        List<Integer> colorOfBanglaAlphabet15 = new ArrayList<>();
        colorOfBanglaAlphabet15.add(0xffb5e61d);
        colorOfBanglaAlphabet15.add(0xffffaec9);
        colorOfBanglaAlphabet15.add(0xffb97a57);
        colorOfBanglaAlphabet15.add(0xffa349a4);
        colorOfBanglaAlphabet15.add(0xff3f48cc);
        colorOfBanglaAlphabet15.add(0xfffff200);
        colorOfBanglaAlphabet15.add(0xffff7f27);
        colorOfBanglaAlphabet15.add(0xffed1c24);
        colorOfBanglaAlphabet15.add(0xff880015);
        return colorOfBanglaAlphabet15;
    }

    /**
     * Value 68. Nine entries. 0xffff7f27 comes before 0xffed1c24 at indexes 1–2, the same order
     * the lists for values 76, 78 and 102 use.
     */
    private static List<Integer> getColorOfBanglaAlphabet16() {
        List<Integer> colorOfBanglaAlphabet16 = new ArrayList<>();
        colorOfBanglaAlphabet16.add(0xff880015);
        colorOfBanglaAlphabet16.add(0xffff7f27);
        colorOfBanglaAlphabet16.add(0xffed1c24);
        colorOfBanglaAlphabet16.add(0xfffff200);
        colorOfBanglaAlphabet16.add(0xff22b14c);
        colorOfBanglaAlphabet16.add(0xffa349a4);
        colorOfBanglaAlphabet16.add(0xff3f48cc);
        colorOfBanglaAlphabet16.add(0xffb97a57);
        colorOfBanglaAlphabet16.add(0xffffaec9);
        return colorOfBanglaAlphabet16;
    }

    /**
     * Value 69. Eight entries; the lists for values 80, 82, 91 and 98 hold exactly these values in
     * this order, each built separately, so an edit here changes none of them.
     */
    private static List<Integer> getColorOfBanglaAlphabet17() {
        List<Integer> colorOfBanglaAlphabet17 = new ArrayList<>();
        colorOfBanglaAlphabet17.add(0xff880015);
        colorOfBanglaAlphabet17.add(0xffed1c24);
        colorOfBanglaAlphabet17.add(0xffff7f27);
        colorOfBanglaAlphabet17.add(0xfffff200);
        colorOfBanglaAlphabet17.add(0xff22b14c);
        colorOfBanglaAlphabet17.add(0xff3f48cc);
        colorOfBanglaAlphabet17.add(0xffa349a4);
        colorOfBanglaAlphabet17.add(0xffffaec9);
        return colorOfBanglaAlphabet17;
    }

    /**
     * Value 70. Eleven entries; the first nine equal value 73's whole list.
     */
    private static List<Integer> getColorOfBanglaAlphabet18() {
        List<Integer> colorOfBanglaAlphabet18 = new ArrayList<>();
        colorOfBanglaAlphabet18.add(0xff880015);
        colorOfBanglaAlphabet18.add(0xffed1c24);
        colorOfBanglaAlphabet18.add(0xffff7f27);
        colorOfBanglaAlphabet18.add(0xfffff200);
        colorOfBanglaAlphabet18.add(0xff22b14c);
        colorOfBanglaAlphabet18.add(0xff3f48cc);
        colorOfBanglaAlphabet18.add(0xffa349a4);
        colorOfBanglaAlphabet18.add(0xffb97a57);
        colorOfBanglaAlphabet18.add(0xffffaec9);
        colorOfBanglaAlphabet18.add(0xffb5e61d);
        colorOfBanglaAlphabet18.add(0xff00ff00);
        return colorOfBanglaAlphabet18;
    }

    /**
     * Value 71. Eleven entries: value 69's eight followed by 0xffb5e61d, 0xff00ff00 and
     * 0xffff0080.
     */
    private static List<Integer> getColorOfBanglaAlphabet19() {
        List<Integer> colorOfBanglaAlphabet19 = new ArrayList<>();
        colorOfBanglaAlphabet19.add(0xff880015);
        colorOfBanglaAlphabet19.add(0xffed1c24);
        colorOfBanglaAlphabet19.add(0xffff7f27);
        colorOfBanglaAlphabet19.add(0xfffff200);
        colorOfBanglaAlphabet19.add(0xff22b14c);
        colorOfBanglaAlphabet19.add(0xff3f48cc);
        colorOfBanglaAlphabet19.add(0xffa349a4);
        colorOfBanglaAlphabet19.add(0xffffaec9);
        colorOfBanglaAlphabet19.add(0xffb5e61d);
        colorOfBanglaAlphabet19.add(0xff00ff00);
        colorOfBanglaAlphabet19.add(0xffff0080);
        return colorOfBanglaAlphabet19;
    }

    /**
     * Value 72. Ten entries; index 5 holds 0xdb4566c7, whose top byte is 0xdb where every other
     * entry in this list has 0xff.
     */
    private static List<Integer> getColorOfBanglaAlphabet20() {
        List<Integer> colorOfBanglaAlphabet20 = new ArrayList<>();
        colorOfBanglaAlphabet20.add(0xff880015);
        colorOfBanglaAlphabet20.add(0xffed1c24);
        colorOfBanglaAlphabet20.add(0xffff7f27);
        colorOfBanglaAlphabet20.add(0xfffff200);
        colorOfBanglaAlphabet20.add(0xff22b14c);
        // The high bit of 0xdb is set, so this literal is also a negative int.
        colorOfBanglaAlphabet20.add(0xdb4566c7);
        colorOfBanglaAlphabet20.add(0xffa349a4);
        colorOfBanglaAlphabet20.add(0xffb97a57);
        colorOfBanglaAlphabet20.add(0xffffaec9);
        colorOfBanglaAlphabet20.add(0xffb5e61d);
        return colorOfBanglaAlphabet20;
    }

    /**
     * Value 73. Nine entries, with 0xffffaec9 last.
     */
    private static List<Integer> getColorOfBanglaAlphabet21() {
        List<Integer> colorOfBanglaAlphabet21 = new ArrayList<>();
        colorOfBanglaAlphabet21.add(0xff880015);
        colorOfBanglaAlphabet21.add(0xffed1c24);
        colorOfBanglaAlphabet21.add(0xffff7f27);
        colorOfBanglaAlphabet21.add(0xfffff200);
        colorOfBanglaAlphabet21.add(0xff22b14c);
        colorOfBanglaAlphabet21.add(0xff3f48cc);
        colorOfBanglaAlphabet21.add(0xffa349a4);
        colorOfBanglaAlphabet21.add(0xffb97a57);
        colorOfBanglaAlphabet21.add(0xffffaec9);
        return colorOfBanglaAlphabet21;
    }

    /**
     * Value 74. Ten entries starting with 0xff22b14c and ending with 0xffed1c24, 0xff880015.
     */
    private static List<Integer> getColorOfBanglaAlphabet22() {
        List<Integer> colorOfBanglaAlphabet22 = new ArrayList<>();
        colorOfBanglaAlphabet22.add(0xff22b14c);
        colorOfBanglaAlphabet22.add(0xfffff200);
        colorOfBanglaAlphabet22.add(0xffff7f27);
        colorOfBanglaAlphabet22.add(0xff3f48cc);
        colorOfBanglaAlphabet22.add(0xffa349a4);
        colorOfBanglaAlphabet22.add(0xffb97a57);
        colorOfBanglaAlphabet22.add(0xffffaec9);
        colorOfBanglaAlphabet22.add(0xffb5e61d);
        colorOfBanglaAlphabet22.add(0xffed1c24);
        colorOfBanglaAlphabet22.add(0xff880015);
        return colorOfBanglaAlphabet22;
    }

    /**
     * Value 75. Ten entries, with 0xffed1c24 first and 0xffa349a4 last; Arabic value 124 uses its
     * first five.
     */
    private static List<Integer> getColorOfBanglaAlphabet23() {
        List<Integer> colorOfBanglaAlphabet23 = new ArrayList<>();
        colorOfBanglaAlphabet23.add(0xffed1c24);
        colorOfBanglaAlphabet23.add(0xff22b14c);
        colorOfBanglaAlphabet23.add(0xfffff200);
        colorOfBanglaAlphabet23.add(0xffff7f27);
        colorOfBanglaAlphabet23.add(0xff880015);
        colorOfBanglaAlphabet23.add(0xff3f48cc);
        colorOfBanglaAlphabet23.add(0xffffaec9);
        colorOfBanglaAlphabet23.add(0xffb5e61d);
        colorOfBanglaAlphabet23.add(0xffb97a57);
        colorOfBanglaAlphabet23.add(0xffa349a4);
        return colorOfBanglaAlphabet23;
    }

    /**
     * Value 76. Ten entries, with 0xffff0080 at the end.
     */
    private static List<Integer> getColorOfBanglaAlphabet24() {
        List<Integer> colorOfBanglaAlphabet24 = new ArrayList<>();
        colorOfBanglaAlphabet24.add(0xff880015);
        colorOfBanglaAlphabet24.add(0xffff7f27);
        colorOfBanglaAlphabet24.add(0xffed1c24);
        colorOfBanglaAlphabet24.add(0xfffff200);
        colorOfBanglaAlphabet24.add(0xff22b14c);
        colorOfBanglaAlphabet24.add(0xffa349a4);
        colorOfBanglaAlphabet24.add(0xff3f48cc);
        colorOfBanglaAlphabet24.add(0xffb97a57);
        colorOfBanglaAlphabet24.add(0xffb5e61d);
        colorOfBanglaAlphabet24.add(0xffff0080);
        return colorOfBanglaAlphabet24;
    }

    /**
     * Value 77. Eight entries; 0xffff7f27 leads and 0xff880015 is third.
     */
    private static List<Integer> getColorOfBanglaAlphabet25() {
        List<Integer> colorOfBanglaAlphabet25 = new ArrayList<>();
        colorOfBanglaAlphabet25.add(0xffff7f27);
        colorOfBanglaAlphabet25.add(0xffed1c24);
        colorOfBanglaAlphabet25.add(0xff880015);
        colorOfBanglaAlphabet25.add(0xfffff200);
        colorOfBanglaAlphabet25.add(0xff22b14c);
        colorOfBanglaAlphabet25.add(0xffffaec9);
        colorOfBanglaAlphabet25.add(0xffa349a4);
        colorOfBanglaAlphabet25.add(0xff3f48cc);
        return colorOfBanglaAlphabet25;
    }

    /**
     * Value 78. Seven entries, with 0xff22b14c last.
     */
    private static List<Integer> getColorOfBanglaAlphabet26() {
        List<Integer> colorOfBanglaAlphabet26 = new ArrayList<>();
        colorOfBanglaAlphabet26.add(0xff880015);
        colorOfBanglaAlphabet26.add(0xffff7f27);
        colorOfBanglaAlphabet26.add(0xffed1c24);
        colorOfBanglaAlphabet26.add(0xfffff200);
        colorOfBanglaAlphabet26.add(0xff3f48cc);
        colorOfBanglaAlphabet26.add(0xffa349a4);
        colorOfBanglaAlphabet26.add(0xff22b14c);
        return colorOfBanglaAlphabet26;
    }

    /**
     * Value 79. Seven entries, equal to the lists for Arabic value 126 and Bangla number value
     * 121.
     */
    private static List<Integer> getColorOfBanglaAlphabet27() {
        List<Integer> colorOfBanglaAlphabet27 = new ArrayList<>();
        colorOfBanglaAlphabet27.add(0xff880015);
        colorOfBanglaAlphabet27.add(0xffed1c24);
        colorOfBanglaAlphabet27.add(0xffff7f27);
        colorOfBanglaAlphabet27.add(0xfffff200);
        colorOfBanglaAlphabet27.add(0xff22b14c);
        colorOfBanglaAlphabet27.add(0xff3f48cc);
        colorOfBanglaAlphabet27.add(0xffa349a4);
        return colorOfBanglaAlphabet27;
    }

    /**
     * Value 80. Eight entries, identical to value 69's.
     */
    private static List<Integer> getColorOfBanglaAlphabet28() {
        List<Integer> colorOfBanglaAlphabet28 = new ArrayList<>();
        colorOfBanglaAlphabet28.add(0xff880015);
        colorOfBanglaAlphabet28.add(0xffed1c24);
        colorOfBanglaAlphabet28.add(0xffff7f27);
        colorOfBanglaAlphabet28.add(0xfffff200);
        colorOfBanglaAlphabet28.add(0xff22b14c);
        colorOfBanglaAlphabet28.add(0xff3f48cc);
        colorOfBanglaAlphabet28.add(0xffa349a4);
        colorOfBanglaAlphabet28.add(0xffffaec9);
        return colorOfBanglaAlphabet28;
    }

    /**
     * Value 81. Seven entries; 0xffed1c24 comes before 0xff880015.
     */
    private static List<Integer> getColorOfBanglaAlphabet29() {
        List<Integer> colorOfBanglaAlphabet29 = new ArrayList<>();
        colorOfBanglaAlphabet29.add(0xffed1c24);
        colorOfBanglaAlphabet29.add(0xff880015);
        colorOfBanglaAlphabet29.add(0xffff7f27);
        colorOfBanglaAlphabet29.add(0xfffff200);
        colorOfBanglaAlphabet29.add(0xff3f48cc);
        colorOfBanglaAlphabet29.add(0xff22b14c);
        colorOfBanglaAlphabet29.add(0xffa349a4);
        return colorOfBanglaAlphabet29;
    }

    /**
     * Value 82. Eight entries, again identical to value 69's.
     */
    private static List<Integer> getColorOfBanglaAlphabet30() {
        List<Integer> colorOfBanglaAlphabet30 = new ArrayList<>();
        colorOfBanglaAlphabet30.add(0xff880015);
        colorOfBanglaAlphabet30.add(0xffed1c24);
        colorOfBanglaAlphabet30.add(0xffff7f27);
        colorOfBanglaAlphabet30.add(0xfffff200);
        colorOfBanglaAlphabet30.add(0xff22b14c);
        colorOfBanglaAlphabet30.add(0xff3f48cc);
        colorOfBanglaAlphabet30.add(0xffa349a4);
        colorOfBanglaAlphabet30.add(0xffffaec9);
        return colorOfBanglaAlphabet30;
    }

    /**
     * Value 83. Six entries; Arabic value 142 builds the same six.
     */
    private static List<Integer> getColorOfBanglaAlphabet31() {
        List<Integer> colorOfBanglaAlphabet31 = new ArrayList<>();
        colorOfBanglaAlphabet31.add(0xff880015);
        colorOfBanglaAlphabet31.add(0xffed1c24);
        colorOfBanglaAlphabet31.add(0xffff7f27);
        colorOfBanglaAlphabet31.add(0xfffff200);
        colorOfBanglaAlphabet31.add(0xff22b14c);
        colorOfBanglaAlphabet31.add(0xffa349a4);
        return colorOfBanglaAlphabet31;
    }

    /**
     * Value 84. Eight entries: value 69's list with 0xffa349a4 ahead of 0xff3f48cc.
     */
    private static List<Integer> getColorOfBanglaAlphabet32() {
        List<Integer> colorOfBanglaAlphabet32 = new ArrayList<>();
        colorOfBanglaAlphabet32.add(0xff880015);
        colorOfBanglaAlphabet32.add(0xffed1c24);
        colorOfBanglaAlphabet32.add(0xffff7f27);
        colorOfBanglaAlphabet32.add(0xfffff200);
        colorOfBanglaAlphabet32.add(0xff22b14c);
        colorOfBanglaAlphabet32.add(0xffa349a4);
        colorOfBanglaAlphabet32.add(0xff3f48cc);
        colorOfBanglaAlphabet32.add(0xffffaec9);
        return colorOfBanglaAlphabet32;
    }

    /**
     * Value 85. Ten entries; this is the only Bangla letter list that starts with 0xfffff200.
     */
    private static List<Integer> getColorOfBanglaAlphabet33() {
        List<Integer> colorOfBanglaAlphabet33 = new ArrayList<>();
        colorOfBanglaAlphabet33.add(0xfffff200);
        colorOfBanglaAlphabet33.add(0xff880015);
        colorOfBanglaAlphabet33.add(0xffed1c24);
        colorOfBanglaAlphabet33.add(0xffff7f27);
        colorOfBanglaAlphabet33.add(0xffffaec9);
        colorOfBanglaAlphabet33.add(0xffb97a57);
        colorOfBanglaAlphabet33.add(0xffb5e61d);
        colorOfBanglaAlphabet33.add(0xffa349a4);
        colorOfBanglaAlphabet33.add(0xff3f48cc);
        colorOfBanglaAlphabet33.add(0xff22b14c);
        return colorOfBanglaAlphabet33;
    }

    /**
     * Value 86. Eight entries, with 0xfffff200 last.
     */
    private static List<Integer> getColorOfBanglaAlphabet34() {
        List<Integer> colorOfBanglaAlphabet34 = new ArrayList<>();
        colorOfBanglaAlphabet34.add(0xff880015);
        colorOfBanglaAlphabet34.add(0xffed1c24);
        colorOfBanglaAlphabet34.add(0xffff7f27);
        colorOfBanglaAlphabet34.add(0xffffaec9);
        colorOfBanglaAlphabet34.add(0xffa349a4);
        colorOfBanglaAlphabet34.add(0xff3f48cc);
        colorOfBanglaAlphabet34.add(0xff22b14c);
        colorOfBanglaAlphabet34.add(0xfffff200);
        return colorOfBanglaAlphabet34;
    }

    /**
     * Value 87. Eight entries ending 0xffb97a57, 0xffb5e61d.
     */
    private static List<Integer> getColorOfBanglaAlphabet35() {
        List<Integer> colorOfBanglaAlphabet35 = new ArrayList<>();
        colorOfBanglaAlphabet35.add(0xff880015);
        colorOfBanglaAlphabet35.add(0xffed1c24);
        colorOfBanglaAlphabet35.add(0xffff7f27);
        colorOfBanglaAlphabet35.add(0xfffff200);
        colorOfBanglaAlphabet35.add(0xffa349a4);
        colorOfBanglaAlphabet35.add(0xff22b14c);
        colorOfBanglaAlphabet35.add(0xffb97a57);
        colorOfBanglaAlphabet35.add(0xffb5e61d);
        return colorOfBanglaAlphabet35;
    }

    /**
     * Value 88. Six entries, with 0xffa349a4 third, ahead of 0xffff7f27.
     */
    private static List<Integer> getColorOfBanglaAlphabet36() {
        List<Integer> colorOfBanglaAlphabet36 = new ArrayList<>();
        colorOfBanglaAlphabet36.add(0xff880015);
        colorOfBanglaAlphabet36.add(0xffed1c24);
        colorOfBanglaAlphabet36.add(0xffa349a4);
        colorOfBanglaAlphabet36.add(0xffff7f27);
        colorOfBanglaAlphabet36.add(0xfffff200);
        colorOfBanglaAlphabet36.add(0xff22b14c);
        return colorOfBanglaAlphabet36;
    }

    /**
     * Value 89. Seven entries, with 0xffff7f27 moved to the end.
     */
    private static List<Integer> getColorOfBanglaAlphabet37() {
        List<Integer> colorOfBanglaAlphabet37 = new ArrayList<>();
        colorOfBanglaAlphabet37.add(0xff880015);
        colorOfBanglaAlphabet37.add(0xffed1c24);
        colorOfBanglaAlphabet37.add(0xff3f48cc);
        colorOfBanglaAlphabet37.add(0xffa349a4);
        colorOfBanglaAlphabet37.add(0xff22b14c);
        colorOfBanglaAlphabet37.add(0xfffff200);
        colorOfBanglaAlphabet37.add(0xffff7f27);
        return colorOfBanglaAlphabet37;
    }

    /**
     * Value 90. Eight entries, with 0xff22b14c last, after 0xffb97a57.
     */
    private static List<Integer> getColorOfBanglaAlphabet38() {
        List<Integer> colorOfBanglaAlphabet38 = new ArrayList<>();
        colorOfBanglaAlphabet38.add(0xff880015);
        colorOfBanglaAlphabet38.add(0xffed1c24);
        colorOfBanglaAlphabet38.add(0xffff7f27);
        colorOfBanglaAlphabet38.add(0xfffff200);
        colorOfBanglaAlphabet38.add(0xff3f48cc);
        colorOfBanglaAlphabet38.add(0xffa349a4);
        colorOfBanglaAlphabet38.add(0xffb97a57);
        colorOfBanglaAlphabet38.add(0xff22b14c);
        return colorOfBanglaAlphabet38;
    }

    /**
     * Value 91. Eight entries, the same as value 69's.
     */
    private static List<Integer> getColorOfBanglaAlphabet39() {
        List<Integer> colorOfBanglaAlphabet39 = new ArrayList<>();
        colorOfBanglaAlphabet39.add(0xff880015);
        colorOfBanglaAlphabet39.add(0xffed1c24);
        colorOfBanglaAlphabet39.add(0xffff7f27);
        colorOfBanglaAlphabet39.add(0xfffff200);
        colorOfBanglaAlphabet39.add(0xff22b14c);
        colorOfBanglaAlphabet39.add(0xff3f48cc);
        colorOfBanglaAlphabet39.add(0xffa349a4);
        colorOfBanglaAlphabet39.add(0xffffaec9);
        return colorOfBanglaAlphabet39;
    }

    /**
     * Value 92. Seven entries; 0xff3f48cc comes before 0xff22b14c, as in value 66's list.
     */
    private static List<Integer> getColorOfBanglaAlphabet40() {
        List<Integer> colorOfBanglaAlphabet40 = new ArrayList<>();
        colorOfBanglaAlphabet40.add(0xff880015);
        colorOfBanglaAlphabet40.add(0xffed1c24);
        colorOfBanglaAlphabet40.add(0xffff7f27);
        colorOfBanglaAlphabet40.add(0xfffff200);
        colorOfBanglaAlphabet40.add(0xff3f48cc);
        colorOfBanglaAlphabet40.add(0xff22b14c);
        colorOfBanglaAlphabet40.add(0xffa349a4);
        return colorOfBanglaAlphabet40;
    }

    /**
     * Value 93. Eight entries: value 69's list with its last two values swapped.
     */
    private static List<Integer> getColorOfBanglaAlphabet41() {
        List<Integer> colorOfBanglaAlphabet41 = new ArrayList<>();
        colorOfBanglaAlphabet41.add(0xff880015);
        colorOfBanglaAlphabet41.add(0xffed1c24);
        colorOfBanglaAlphabet41.add(0xffff7f27);
        colorOfBanglaAlphabet41.add(0xfffff200);
        colorOfBanglaAlphabet41.add(0xff22b14c);
        colorOfBanglaAlphabet41.add(0xff3f48cc);
        colorOfBanglaAlphabet41.add(0xffffaec9);
        colorOfBanglaAlphabet41.add(0xffa349a4);
        return colorOfBanglaAlphabet41;
    }

    /**
     * Value 94. Eight entries, with 0xff22b14c last.
     */
    private static List<Integer> getColorOfBanglaAlphabet42() {
        List<Integer> colorOfBanglaAlphabet42 = new ArrayList<>();
        colorOfBanglaAlphabet42.add(0xff880015);
        colorOfBanglaAlphabet42.add(0xffed1c24);
        colorOfBanglaAlphabet42.add(0xffff7f27);
        colorOfBanglaAlphabet42.add(0xfffff200);
        colorOfBanglaAlphabet42.add(0xffa349a4);
        colorOfBanglaAlphabet42.add(0xff3f48cc);
        colorOfBanglaAlphabet42.add(0xffffaec9);
        colorOfBanglaAlphabet42.add(0xff22b14c);
        return colorOfBanglaAlphabet42;
    }

    /**
     * Value 95. Nine entries: value 69's list with 0xff51b5b7 inserted at index 2.
     */
    private static List<Integer> getColorOfBanglaAlphabet43() {
        List<Integer> colorOfBanglaAlphabet43 = new ArrayList<>();
        colorOfBanglaAlphabet43.add(0xff880015);
        colorOfBanglaAlphabet43.add(0xffed1c24);
        colorOfBanglaAlphabet43.add(0xff51b5b7);
        colorOfBanglaAlphabet43.add(0xffff7f27);
        colorOfBanglaAlphabet43.add(0xfffff200);
        colorOfBanglaAlphabet43.add(0xff22b14c);
        colorOfBanglaAlphabet43.add(0xff3f48cc);
        colorOfBanglaAlphabet43.add(0xffa349a4);
        colorOfBanglaAlphabet43.add(0xffffaec9);
        return colorOfBanglaAlphabet43;
    }

    /**
     * Value 96. Nine entries; index 5 holds 0xfabf7550, whose top byte is 0xfa rather than 0xff.
     */
    private static List<Integer> getColorOfBanglaAlphabet44() {
        List<Integer> colorOfBanglaAlphabet44 = new ArrayList<>();
        colorOfBanglaAlphabet44.add(0xff880015);
        colorOfBanglaAlphabet44.add(0xffed1c24);
        colorOfBanglaAlphabet44.add(0xffff7f27);
        colorOfBanglaAlphabet44.add(0xfffff200);
        colorOfBanglaAlphabet44.add(0xff22b14c);
        colorOfBanglaAlphabet44.add(0xfabf7550);
        colorOfBanglaAlphabet44.add(0xffffaec9);
        colorOfBanglaAlphabet44.add(0xffb5e61d);
        colorOfBanglaAlphabet44.add(0xff3f48cc);
        return colorOfBanglaAlphabet44;
    }

    /**
     * Value 97. Ten entries ending 0xffb5e61d, 0xff00ff00.
     */
    private static List<Integer> getColorOfBanglaAlphabet45() {
        List<Integer> colorOfBanglaAlphabet45 = new ArrayList<>();
        colorOfBanglaAlphabet45.add(0xff880015);
        colorOfBanglaAlphabet45.add(0xffed1c24);
        colorOfBanglaAlphabet45.add(0xfffff200);
        colorOfBanglaAlphabet45.add(0xff22b14c);
        colorOfBanglaAlphabet45.add(0xffff7f27);
        colorOfBanglaAlphabet45.add(0xff3f48cc);
        colorOfBanglaAlphabet45.add(0xffa349a4);
        colorOfBanglaAlphabet45.add(0xffb97a57);
        colorOfBanglaAlphabet45.add(0xffb5e61d);
        colorOfBanglaAlphabet45.add(0xff00ff00);
        return colorOfBanglaAlphabet45;
    }

    /**
     * Value 98. Eight entries, the same as value 69's.
     */
    private static List<Integer> getColorOfBanglaAlphabet46() {
        List<Integer> colorOfBanglaAlphabet46 = new ArrayList<>();
        colorOfBanglaAlphabet46.add(0xff880015);
        colorOfBanglaAlphabet46.add(0xffed1c24);
        colorOfBanglaAlphabet46.add(0xffff7f27);
        colorOfBanglaAlphabet46.add(0xfffff200);
        colorOfBanglaAlphabet46.add(0xff22b14c);
        colorOfBanglaAlphabet46.add(0xff3f48cc);
        colorOfBanglaAlphabet46.add(0xffa349a4);
        colorOfBanglaAlphabet46.add(0xffffaec9);
        return colorOfBanglaAlphabet46;
    }

    /**
     * Value 99. Six entries: value 83's list with its first two values swapped.
     */
    private static List<Integer> getColorOfBanglaAlphabet47() {
        List<Integer> colorOfBanglaAlphabet47 = new ArrayList<>();
        colorOfBanglaAlphabet47.add(0xffed1c24);
        colorOfBanglaAlphabet47.add(0xff880015);
        colorOfBanglaAlphabet47.add(0xffff7f27);
        colorOfBanglaAlphabet47.add(0xfffff200);
        colorOfBanglaAlphabet47.add(0xff22b14c);
        colorOfBanglaAlphabet47.add(0xffa349a4);
        return colorOfBanglaAlphabet47;
    }

    /**
     * Value 100. Four entries, the same as Bangla number value 113's.
     */
    private static List<Integer> getColorOfBanglaAlphabet48() {
        List<Integer> colorOfBanglaAlphabet48 = new ArrayList<>();
        colorOfBanglaAlphabet48.add(0xff880015);
        colorOfBanglaAlphabet48.add(0xffed1c24);
        colorOfBanglaAlphabet48.add(0xffff7f27);
        colorOfBanglaAlphabet48.add(0xff22b14c);
        return colorOfBanglaAlphabet48;
    }

    /**
     * Value 101. Four entries; 0xfffff200 comes before 0xffff7f27.
     */
    private static List<Integer> getColorOfBanglaAlphabet49() {
        List<Integer> colorOfBanglaAlphabet49 = new ArrayList<>();
        colorOfBanglaAlphabet49.add(0xff880015);
        colorOfBanglaAlphabet49.add(0xffed1c24);
        colorOfBanglaAlphabet49.add(0xfffff200);
        colorOfBanglaAlphabet49.add(0xffff7f27);
        return colorOfBanglaAlphabet49;
    }

    /**
     * Value 102, the last Bangla letter. Three entries, the shortest list in the Bangla letter
     * block.
     */
    private static List<Integer> getColorOfBanglaAlphabet50() {
        List<Integer> colorOfBanglaAlphabet50 = new ArrayList<>();
        colorOfBanglaAlphabet50.add(0xff880015);
        colorOfBanglaAlphabet50.add(0xffff7f27);
        colorOfBanglaAlphabet50.add(0xffed1c24);
        return colorOfBanglaAlphabet50;
    }

    /**
     * Value 103, the first English number. Three entries, equal to the lists for value 109 and
     * Arabic values 131 and 150.
     */
    private static List<Integer> getColorOfEnglishNumber1() {
        List<Integer> colorOfEnglishNumber1 = new ArrayList<>();
        colorOfEnglishNumber1.add(0xff880015);
        colorOfEnglishNumber1.add(0xffed1c24);
        colorOfEnglishNumber1.add(0xfffff200);
        return colorOfEnglishNumber1;
    }

    /**
     * Value 104. Five entries, with 0xff22b14c ahead of 0xfffff200.
     */
    private static List<Integer> getColorOfEnglishNumber2() {
        List<Integer> colorOfEnglishNumber2 = new ArrayList<>();
        colorOfEnglishNumber2.add(0xff880015);
        colorOfEnglishNumber2.add(0xffed1c24);
        colorOfEnglishNumber2.add(0xffff7f27);
        colorOfEnglishNumber2.add(0xff22b14c);
        colorOfEnglishNumber2.add(0xfffff200);
        return colorOfEnglishNumber2;
    }

    /**
     * Value 105. Five entries, the same as Bangla number value 115's.
     */
    private static List<Integer> getColorOfEnglishNumber3() {
        List<Integer> colorOfEnglishNumber3 = new ArrayList<>();
        colorOfEnglishNumber3.add(0xff880015);
        colorOfEnglishNumber3.add(0xffed1c24);
        colorOfEnglishNumber3.add(0xffff7f27);
        colorOfEnglishNumber3.add(0xfffff200);
        colorOfEnglishNumber3.add(0xff3f48cc);
        return colorOfEnglishNumber3;
    }

    /**
     * Value 106. Seven entries, without 0xffff7f27.
     */
    private static List<Integer> getColorOfEnglishNumber4() {
        List<Integer> colorOfEnglishNumber4 = new ArrayList<>();
        colorOfEnglishNumber4.add(0xff880015);
        colorOfEnglishNumber4.add(0xffed1c24);
        colorOfEnglishNumber4.add(0xff22b14c);
        colorOfEnglishNumber4.add(0xffa349a4);
        colorOfEnglishNumber4.add(0xff3f48cc);
        colorOfEnglishNumber4.add(0xfffff200);
        colorOfEnglishNumber4.add(0xffffaec9);
        return colorOfEnglishNumber4;
    }

    /**
     * Value 107. Six entries, also without 0xffff7f27.
     */
    private static List<Integer> getColorOfEnglishNumber5() {
        List<Integer> colorOfEnglishNumber5 = new ArrayList<>();
        colorOfEnglishNumber5.add(0xff880015);
        colorOfEnglishNumber5.add(0xffed1c24);
        colorOfEnglishNumber5.add(0xfffff200);
        colorOfEnglishNumber5.add(0xff22b14c);
        colorOfEnglishNumber5.add(0xff3f48cc);
        colorOfEnglishNumber5.add(0xffa349a4);
        return colorOfEnglishNumber5;
    }

    /**
     * Value 108. Seven entries, with 0xfffff200 last.
     */
    private static List<Integer> getColorOfEnglishNumber6() {
        List<Integer> colorOfEnglishNumber6 = new ArrayList<>();
        colorOfEnglishNumber6.add(0xff880015);
        colorOfEnglishNumber6.add(0xffed1c24);
        colorOfEnglishNumber6.add(0xffff7f27);
        colorOfEnglishNumber6.add(0xff3f48cc);
        colorOfEnglishNumber6.add(0xffa349a4);
        colorOfEnglishNumber6.add(0xff22b14c);
        colorOfEnglishNumber6.add(0xfffff200);
        return colorOfEnglishNumber6;
    }

    /**
     * Value 109. Three entries, built separately but equal to value 103's.
     */
    private static List<Integer> getColorOfEnglishNumber7() {
        List<Integer> colorOfEnglishNumber7 = new ArrayList<>();
        colorOfEnglishNumber7.add(0xff880015);
        colorOfEnglishNumber7.add(0xffed1c24);
        colorOfEnglishNumber7.add(0xfffff200);
        return colorOfEnglishNumber7;
    }

    /**
     * Value 110. Seven entries, with 0xffed1c24 fourth.
     */
    private static List<Integer> getColorOfEnglishNumber8() {
        List<Integer> colorOfEnglishNumber8 = new ArrayList<>();
        colorOfEnglishNumber8.add(0xff880015);
        colorOfEnglishNumber8.add(0xffff7f27);
        colorOfEnglishNumber8.add(0xfffff200);
        colorOfEnglishNumber8.add(0xffed1c24);
        colorOfEnglishNumber8.add(0xff3f48cc);
        colorOfEnglishNumber8.add(0xffa349a4);
        colorOfEnglishNumber8.add(0xff22b14c);
        return colorOfEnglishNumber8;
    }

    /**
     * Value 111. Five entries, with 0xffed1c24 first.
     */
    private static List<Integer> getColorOfEnglishNumber9() {
        List<Integer> colorOfEnglishNumber9 = new ArrayList<>();
        colorOfEnglishNumber9.add(0xffed1c24);
        colorOfEnglishNumber9.add(0xff880015);
        colorOfEnglishNumber9.add(0xfffff200);
        colorOfEnglishNumber9.add(0xff22b14c);
        colorOfEnglishNumber9.add(0xff3f48cc);
        return colorOfEnglishNumber9;
    }

    /**
     * Value 112, the last English number. Six entries ending in 0xffffaec9.
     */
    private static List<Integer> getColorOfEnglishNumber10() {
        List<Integer> colorOfEnglishNumber10 = new ArrayList<>();
        colorOfEnglishNumber10.add(0xff880015);
        colorOfEnglishNumber10.add(0xffed1c24);
        colorOfEnglishNumber10.add(0xfffff200);
        colorOfEnglishNumber10.add(0xff3f48cc);
        colorOfEnglishNumber10.add(0xff22b14c);
        colorOfEnglishNumber10.add(0xffffaec9);
        return colorOfEnglishNumber10;
    }

    /**
     * Value 113, the first Bangla number. Four entries, equal to Bangla letter value 100's.
     */
    private static List<Integer> getColorOfBanglaNumber1() {
        List<Integer> colorOfBanglaNumber1 = new ArrayList<>();
        colorOfBanglaNumber1.add(0xff880015);
        colorOfBanglaNumber1.add(0xffed1c24);
        colorOfBanglaNumber1.add(0xffff7f27);
        colorOfBanglaNumber1.add(0xff22b14c);
        return colorOfBanglaNumber1;
    }

    /**
     * Value 114. Five entries, equal to value 118's.
     */
    private static List<Integer> getColorOfBanglaNumber2() {
        List<Integer> colorOfBanglaNumber2 = new ArrayList<>();
        colorOfBanglaNumber2.add(0xff880015);
        colorOfBanglaNumber2.add(0xffed1c24);
        colorOfBanglaNumber2.add(0xffff7f27);
        colorOfBanglaNumber2.add(0xfffff200);
        colorOfBanglaNumber2.add(0xff22b14c);
        return colorOfBanglaNumber2;
    }

    /**
     * Value 115. Five entries ending in 0xff3f48cc.
     */
    private static List<Integer> getColorOfBanglaNumber3() {
        List<Integer> colorOfBanglaNumber3 = new ArrayList<>();
        colorOfBanglaNumber3.add(0xff880015);
        colorOfBanglaNumber3.add(0xffed1c24);
        colorOfBanglaNumber3.add(0xffff7f27);
        colorOfBanglaNumber3.add(0xfffff200);
        colorOfBanglaNumber3.add(0xff3f48cc);
        return colorOfBanglaNumber3;
    }

    /**
     * Value 116. Nine entries, the longest in the Bangla number block, beginning 0xffed1c24,
     * 0xffb97a57.
     */
    private static List<Integer> getColorOfBanglaNumber4() {
        List<Integer> colorOfBanglaNumber4 = new ArrayList<>();
        colorOfBanglaNumber4.add(0xffed1c24);
        colorOfBanglaNumber4.add(0xffb97a57);
        colorOfBanglaNumber4.add(0xffa349a4);
        colorOfBanglaNumber4.add(0xffb5e61d);
        colorOfBanglaNumber4.add(0xff22b14c);
        colorOfBanglaNumber4.add(0xfffff200);
        colorOfBanglaNumber4.add(0xffffaec9);
        colorOfBanglaNumber4.add(0xff880015);
        colorOfBanglaNumber4.add(0xff3f48cc);
        return colorOfBanglaNumber4;
    }

    /**
     * Value 117. Six entries, with 0xffed1c24 moved to the end.
     */
    private static List<Integer> getColorOfBanglaNumber5() {
        List<Integer> colorOfBanglaNumber5 = new ArrayList<>();
        colorOfBanglaNumber5.add(0xff880015);
        colorOfBanglaNumber5.add(0xffff7f27);
        colorOfBanglaNumber5.add(0xffa349a4);
        colorOfBanglaNumber5.add(0xfffff200);
        colorOfBanglaNumber5.add(0xff22b14c);
        colorOfBanglaNumber5.add(0xffed1c24);
        return colorOfBanglaNumber5;
    }

    /**
     * Value 118. Five entries, the same as value 114's.
     */
    private static List<Integer> getColorOfBanglaNumber6() {
        List<Integer> colorOfBanglaNumber6 = new ArrayList<>();
        colorOfBanglaNumber6.add(0xff880015);
        colorOfBanglaNumber6.add(0xffed1c24);
        colorOfBanglaNumber6.add(0xffff7f27);
        colorOfBanglaNumber6.add(0xfffff200);
        colorOfBanglaNumber6.add(0xff22b14c);
        return colorOfBanglaNumber6;
    }

    /**
     * Value 119. Five entries, without 0xff880015.
     */
    private static List<Integer> getColorOfBanglaNumber7() {
        List<Integer> colorOfBanglaNumber7 = new ArrayList<>();
        colorOfBanglaNumber7.add(0xffed1c24);
        colorOfBanglaNumber7.add(0xfffff200);
        colorOfBanglaNumber7.add(0xffff7f27);
        colorOfBanglaNumber7.add(0xff22b14c);
        colorOfBanglaNumber7.add(0xffa349a4);
        return colorOfBanglaNumber7;
    }

    /**
     * Value 120. Seven entries ending in 0xffffaec9.
     */
    private static List<Integer> getColorOfBanglaNumber8() {
        List<Integer> colorOfBanglaNumber8 = new ArrayList<>();
        colorOfBanglaNumber8.add(0xff880015);
        colorOfBanglaNumber8.add(0xffed1c24);
        colorOfBanglaNumber8.add(0xfffff200);
        colorOfBanglaNumber8.add(0xff3f48cc);
        colorOfBanglaNumber8.add(0xffa349a4);
        colorOfBanglaNumber8.add(0xff22b14c);
        colorOfBanglaNumber8.add(0xffffaec9);
        return colorOfBanglaNumber8;
    }

    /**
     * Value 121. Seven entries, equal to Bangla letter value 79's list.
     */
    private static List<Integer> getColorOfBanglaNumber9() {
        List<Integer> colorOfBanglaNumber9 = new ArrayList<>();
        colorOfBanglaNumber9.add(0xff880015);
        colorOfBanglaNumber9.add(0xffed1c24);
        colorOfBanglaNumber9.add(0xffff7f27);
        colorOfBanglaNumber9.add(0xfffff200);
        colorOfBanglaNumber9.add(0xff22b14c);
        colorOfBanglaNumber9.add(0xff3f48cc);
        colorOfBanglaNumber9.add(0xffa349a4);
        return colorOfBanglaNumber9;
    }

    /**
     * Value 122, the last Bangla number. Seven entries, with 0xffffaec9 at index 4.
     */
    private static List<Integer> getColorOfBanglaNumber10() {
        List<Integer> colorOfBanglaNumber10 = new ArrayList<>();
        colorOfBanglaNumber10.add(0xff880015);
        colorOfBanglaNumber10.add(0xffed1c24);
        colorOfBanglaNumber10.add(0xffff7f27);
        colorOfBanglaNumber10.add(0xfffff200);
        colorOfBanglaNumber10.add(0xffffaec9);
        colorOfBanglaNumber10.add(0xffa349a4);
        colorOfBanglaNumber10.add(0xff22b14c);
        return colorOfBanglaNumber10;
    }

    /**
     * Value 123, the first Arabic letter. Three entries.
     */
    private static List<Integer> getColorOfArabicAlphabet1() {
        List<Integer> colorOfArabicAlphabet1 = new ArrayList<>();
        colorOfArabicAlphabet1.add(0xff880015);
        colorOfArabicAlphabet1.add(0xffed1c24);
        colorOfArabicAlphabet1.add(0xffff7f27);
        return colorOfArabicAlphabet1;
    }

    /**
     * Value 124. Five entries, equal to the first five of value 75's list.
     */
    private static List<Integer> getColorOfArabicAlphabet2() {
        List<Integer> colorOfArabicAlphabet2 = new ArrayList<>();
        colorOfArabicAlphabet2.add(0xffed1c24);
        colorOfArabicAlphabet2.add(0xff22b14c);
        colorOfArabicAlphabet2.add(0xfffff200);
        colorOfArabicAlphabet2.add(0xffff7f27);
        colorOfArabicAlphabet2.add(0xff880015);
        return colorOfArabicAlphabet2;
    }

    /**
     * Value 125. Six entries, equal to value 143's list.
     */
    private static List<Integer> getColorOfArabicAlphabet3() {
        List<Integer> colorOfArabicAlphabet3 = new ArrayList<>();
        colorOfArabicAlphabet3.add(0xff880015);
        colorOfArabicAlphabet3.add(0xffed1c24);
        colorOfArabicAlphabet3.add(0xffff7f27);
        colorOfArabicAlphabet3.add(0xfffff200);
        colorOfArabicAlphabet3.add(0xff22b14c);
        colorOfArabicAlphabet3.add(0xff3f48cc);
        return colorOfArabicAlphabet3;
    }

    /**
     * Value 126. Seven entries; the same list is built for Bangla letter 79 and Bangla number 121.
     */
    private static List<Integer> getColorOfArabicAlphabet4() {
        List<Integer> colorOfArabicAlphabet4 = new ArrayList<>();
        colorOfArabicAlphabet4.add(0xff880015);
        colorOfArabicAlphabet4.add(0xffed1c24);
        colorOfArabicAlphabet4.add(0xffff7f27);
        colorOfArabicAlphabet4.add(0xfffff200);
        colorOfArabicAlphabet4.add(0xff22b14c);
        colorOfArabicAlphabet4.add(0xff3f48cc);
        colorOfArabicAlphabet4.add(0xffa349a4);
        return colorOfArabicAlphabet4;
    }

    /**
     * Value 127. Seven entries, with neither 0xfffff200 nor 0xff22b14c.
     */
    private static List<Integer> getColorOfArabicAlphabet5() {
        List<Integer> colorOfArabicAlphabet5 = new ArrayList<>();
        colorOfArabicAlphabet5.add(0xff880015);
        colorOfArabicAlphabet5.add(0xffed1c24);
        colorOfArabicAlphabet5.add(0xffff7f27);
        colorOfArabicAlphabet5.add(0xff3f48cc);
        colorOfArabicAlphabet5.add(0xffa349a4);
        colorOfArabicAlphabet5.add(0xffffaec9);
        colorOfArabicAlphabet5.add(0xffb5e61d);
        return colorOfArabicAlphabet5;
    }

    /**
     * Value 128. Eight entries; 0x1697d1dc at index 4 has its top bit clear, so unlike the other
     * entries it is a positive int.
     */
    private static List<Integer> getColorOfArabicAlphabet6() {
        List<Integer> colorOfArabicAlphabet6 = new ArrayList<>();
        colorOfArabicAlphabet6.add(0xffff7f27);
        colorOfArabicAlphabet6.add(0xff880015);
        colorOfArabicAlphabet6.add(0xffed1c24);
        colorOfArabicAlphabet6.add(0xfffff200);
        // This literal equals 379048412, so in a numeric sort it comes after every negative
        // 0xff... value.
        colorOfArabicAlphabet6.add(0x1697d1dc);
        colorOfArabicAlphabet6.add(0xff22b14c);
        colorOfArabicAlphabet6.add(0xff3f48cc);
        colorOfArabicAlphabet6.add(0xffa349a4);
        return colorOfArabicAlphabet6;
    }

    /**
     * Value 129. Ten entries; 0x2a8cced5 at index 4 also has a top byte other than 0xff and is
     * positive.
     */
    private static List<Integer> getColorOfArabicAlphabet7() {
        List<Integer> colorOfArabicAlphabet7 = new ArrayList<>();
        colorOfArabicAlphabet7.add(0xff880015);
        colorOfArabicAlphabet7.add(0xffed1c24);
        colorOfArabicAlphabet7.add(0xffff7f27);
        colorOfArabicAlphabet7.add(0xfffff200);
        colorOfArabicAlphabet7.add(0x2a8cced5);
        colorOfArabicAlphabet7.add(0xff22b14c);
        colorOfArabicAlphabet7.add(0xff3f48cc);
        colorOfArabicAlphabet7.add(0xffa349a4);
        colorOfArabicAlphabet7.add(0xffb97a57);
        colorOfArabicAlphabet7.add(0xffffaec9);
        return colorOfArabicAlphabet7;
    }

    /**
     * Value 130. Two entries, the shortest length in this class; values 148 and 149 also have two.
     */
    private static List<Integer> getColorOfArabicAlphabet8() {
        List<Integer> colorOfArabicAlphabet8 = new ArrayList<>();
        colorOfArabicAlphabet8.add(0xff880015);
        colorOfArabicAlphabet8.add(0xffed1c24);
        return colorOfArabicAlphabet8;
    }

    /**
     * Value 131. Three entries, equal to value 150's.
     */
    private static List<Integer> getColorOfArabicAlphabet9() {
        List<Integer> colorOfArabicAlphabet9 = new ArrayList<>();
        colorOfArabicAlphabet9.add(0xff880015);
        colorOfArabicAlphabet9.add(0xffed1c24);
        colorOfArabicAlphabet9.add(0xfffff200);
        return colorOfArabicAlphabet9;
    }

    /**
     * Value 132. Three entries: value 131's list with 0xffff7f27 in place of its 0xffed1c24.
     */
    private static List<Integer> getColorOfArabicAlphabet10() {
        List<Integer> colorOfArabicAlphabet10 = new ArrayList<>();
        colorOfArabicAlphabet10.add(0xff880015);
        colorOfArabicAlphabet10.add(0xffff7f27);
        colorOfArabicAlphabet10.add(0xfffff200);
        return colorOfArabicAlphabet10;
    }

    /**
     * Value 133. Four entries, with 0xff22b14c first.
     */
    private static List<Integer> getColorOfArabicAlphabet11() {
        List<Integer> colorOfArabicAlphabet11 = new ArrayList<>();
        colorOfArabicAlphabet11.add(0xff22b14c);
        colorOfArabicAlphabet11.add(0xff880015);
        colorOfArabicAlphabet11.add(0xffed1c24);
        colorOfArabicAlphabet11.add(0xfffff200);
        return colorOfArabicAlphabet11;
    }

    /**
     * Value 134. Seven entries, built again, identically, for value 136.
     */
    private static List<Integer> getColorOfArabicAlphabet12() {
        List<Integer> colorOfArabicAlphabet12 = new ArrayList<>();
        colorOfArabicAlphabet12.add(0xffa349a4);
        colorOfArabicAlphabet12.add(0xff3f48cc);
        colorOfArabicAlphabet12.add(0xff22b14c);
        colorOfArabicAlphabet12.add(0xfffff200);
        colorOfArabicAlphabet12.add(0xffff7f27);
        colorOfArabicAlphabet12.add(0xffed1c24);
        colorOfArabicAlphabet12.add(0xff880015);
        return colorOfArabicAlphabet12;
    }

    /**
     * Value 135. Ten entries opening with 0xff00ff00, 0xffff0080.
     */
    private static List<Integer> getColorOfArabicAlphabet13() {
        List<Integer> colorOfArabicAlphabet13 = new ArrayList<>();
        colorOfArabicAlphabet13.add(0xff00ff00);
        colorOfArabicAlphabet13.add(0xffff0080);
        colorOfArabicAlphabet13.add(0xffffaec9);
        colorOfArabicAlphabet13.add(0xffb97a57);
        colorOfArabicAlphabet13.add(0xffa349a4);
        colorOfArabicAlphabet13.add(0xff3f48cc);
        colorOfArabicAlphabet13.add(0xff22b14c);
        colorOfArabicAlphabet13.add(0xffed1c24);
        colorOfArabicAlphabet13.add(0xfffff200);
        colorOfArabicAlphabet13.add(0xff880015);
        return colorOfArabicAlphabet13;
    }

    /**
     * Value 136. Seven entries, the same as value 134's.
     */
    private static List<Integer> getColorOfArabicAlphabet14() {
        List<Integer> colorOfArabicAlphabet14 = new ArrayList<>();
        colorOfArabicAlphabet14.add(0xffa349a4);
        colorOfArabicAlphabet14.add(0xff3f48cc);
        colorOfArabicAlphabet14.add(0xff22b14c);
        colorOfArabicAlphabet14.add(0xfffff200);
        colorOfArabicAlphabet14.add(0xffff7f27);
        colorOfArabicAlphabet14.add(0xffed1c24);
        colorOfArabicAlphabet14.add(0xff880015);
        return colorOfArabicAlphabet14;
    }

    /**
     * Value 137. Eight entries: value 134's list with 0xffffaec9 in front, 0xfffff200 removed and
     * 0xffb5e61d at the end.
     */
    private static List<Integer> getColorOfArabicAlphabet15() {
        List<Integer> colorOfArabicAlphabet15 = new ArrayList<>();
        colorOfArabicAlphabet15.add(0xffffaec9);
        colorOfArabicAlphabet15.add(0xffa349a4);
        colorOfArabicAlphabet15.add(0xff3f48cc);
        colorOfArabicAlphabet15.add(0xff22b14c);
        colorOfArabicAlphabet15.add(0xffff7f27);
        colorOfArabicAlphabet15.add(0xffed1c24);
        colorOfArabicAlphabet15.add(0xff880015);
        colorOfArabicAlphabet15.add(0xffb5e61d);
        return colorOfArabicAlphabet15;
    }

    /**
     * Value 138. Eight entries; 0x2893d2d2 at index 2 has a top byte of 0x28 and is positive.
     */
    private static List<Integer> getColorOfArabicAlphabet16() {
        List<Integer> colorOfArabicAlphabet16 = new ArrayList<>();
        colorOfArabicAlphabet16.add(0xff880015);
        colorOfArabicAlphabet16.add(0xffed1c24);
        colorOfArabicAlphabet16.add(0x2893d2d2);
        colorOfArabicAlphabet16.add(0xffa349a4);
        colorOfArabicAlphabet16.add(0xfffff200);
        colorOfArabicAlphabet16.add(0xffff7f27);
        colorOfArabicAlphabet16.add(0xff3f48cc);
        colorOfArabicAlphabet16.add(0xffffaec9);
        return colorOfArabicAlphabet16;
    }

    /**
     * Value 139. Seven entries, with 0xff880015 last.
     */
    private static List<Integer> getColorOfArabicAlphabet17() {
        List<Integer> colorOfArabicAlphabet17 = new ArrayList<>();
        colorOfArabicAlphabet17.add(0xffed1c24);
        colorOfArabicAlphabet17.add(0xffff7f27);
        colorOfArabicAlphabet17.add(0xffa349a4);
        colorOfArabicAlphabet17.add(0xfffff200);
        colorOfArabicAlphabet17.add(0xff3f48cc);
        colorOfArabicAlphabet17.add(0xffffaec9);
        colorOfArabicAlphabet17.add(0xff880015);
        return colorOfArabicAlphabet17;
    }

    /**
     * Value 140. Eight entries, with 0xfffff200 ahead of 0xffff7f27.
     */
    private static List<Integer> getColorOfArabicAlphabet18() {
        List<Integer> colorOfArabicAlphabet18 = new ArrayList<>();
        colorOfArabicAlphabet18.add(0xff880015);
        colorOfArabicAlphabet18.add(0xffed1c24);
        colorOfArabicAlphabet18.add(0xfffff200);
        colorOfArabicAlphabet18.add(0xffff7f27);
        colorOfArabicAlphabet18.add(0xff22b14c);
        colorOfArabicAlphabet18.add(0xff3f48cc);
        colorOfArabicAlphabet18.add(0xffa349a4);
        colorOfArabicAlphabet18.add(0xffffaec9);
        return colorOfArabicAlphabet18;
    }

    /**
     * Value 141. Nine entries; 0x1697d1d1 at index 7 differs from value 128's 0x1697d1dc only in
     * its last byte.
     */
    private static List<Integer> getColorOfArabicAlphabet19() {
        List<Integer> colorOfArabicAlphabet19 = new ArrayList<>();
        colorOfArabicAlphabet19.add(0xff880015);
        colorOfArabicAlphabet19.add(0xffed1c24);
        colorOfArabicAlphabet19.add(0xffff7f27);
        colorOfArabicAlphabet19.add(0xff22b14c);
        colorOfArabicAlphabet19.add(0xfffff200);
        colorOfArabicAlphabet19.add(0xffa349a4);
        colorOfArabicAlphabet19.add(0xffffaec9);
        colorOfArabicAlphabet19.add(0x1697d1d1);
        colorOfArabicAlphabet19.add(0xffb5e61d);
        return colorOfArabicAlphabet19;
    }

    /**
     * Value 142. Six entries, the same as Bangla letter value 83's.
     */
    private static List<Integer> getColorOfArabicAlphabet20() {
        List<Integer> colorOfArabicAlphabet20 = new ArrayList<>();
        colorOfArabicAlphabet20.add(0xff880015);
        colorOfArabicAlphabet20.add(0xffed1c24);
        colorOfArabicAlphabet20.add(0xffff7f27);
        colorOfArabicAlphabet20.add(0xfffff200);
        colorOfArabicAlphabet20.add(0xff22b14c);
        colorOfArabicAlphabet20.add(0xffa349a4);
        return colorOfArabicAlphabet20;
    }

    /**
     * Value 143. Six entries, the same as value 125's.
     */
    private static List<Integer> getColorOfArabicAlphabet21() {
        List<Integer> colorOfArabicAlphabet21 = new ArrayList<>();
        colorOfArabicAlphabet21.add(0xff880015);
        colorOfArabicAlphabet21.add(0xffed1c24);
        colorOfArabicAlphabet21.add(0xffff7f27);
        colorOfArabicAlphabet21.add(0xfffff200);
        colorOfArabicAlphabet21.add(0xff22b14c);
        colorOfArabicAlphabet21.add(0xff3f48cc);
        return colorOfArabicAlphabet21;
    }

    /**
     * Value 144. Six entries opening with 0xffffaec9, 0xffb5e61d.
     */
    private static List<Integer> getColorOfArabicAlphabet22() {
        List<Integer> colorOfArabicAlphabet22 = new ArrayList<>();
        colorOfArabicAlphabet22.add(0xffffaec9);
        colorOfArabicAlphabet22.add(0xffb5e61d);
        colorOfArabicAlphabet22.add(0xff880015);
        colorOfArabicAlphabet22.add(0xffed1c24);
        colorOfArabicAlphabet22.add(0xfffff200);
        colorOfArabicAlphabet22.add(0xffa349a4);
        return colorOfArabicAlphabet22;
    }

    /**
     * Value 145. Four entries ending in 0xff3f48cc.
     */
    private static List<Integer> getColorOfArabicAlphabet23() {
        List<Integer> colorOfArabicAlphabet23 = new ArrayList<>();
        colorOfArabicAlphabet23.add(0xff880015);
        colorOfArabicAlphabet23.add(0xffed1c24);
        colorOfArabicAlphabet23.add(0xfffff200);
        colorOfArabicAlphabet23.add(0xff3f48cc);
        return colorOfArabicAlphabet23;
    }

    /**
     * Value 146. Four entries ending in 0xff22b14c.
     */
    private static List<Integer> getColorOfArabicAlphabet24() {
        List<Integer> colorOfArabicAlphabet24 = new ArrayList<>();
        colorOfArabicAlphabet24.add(0xff880015);
        colorOfArabicAlphabet24.add(0xffed1c24);
        colorOfArabicAlphabet24.add(0xfffff200);
        colorOfArabicAlphabet24.add(0xff22b14c);
        return colorOfArabicAlphabet24;
    }

    /**
     * Value 147. Five entries: value 146's four plus 0xffa349a4.
     */
    private static List<Integer> getColorOfArabicAlphabet25() {
        List<Integer> colorOfArabicAlphabet25 = new ArrayList<>();
        colorOfArabicAlphabet25.add(0xff880015);
        colorOfArabicAlphabet25.add(0xffed1c24);
        colorOfArabicAlphabet25.add(0xfffff200);
        colorOfArabicAlphabet25.add(0xff22b14c);
        colorOfArabicAlphabet25.add(0xffa349a4);
        return colorOfArabicAlphabet25;
    }

    /**
     * Value 148. Two entries, equal to value 130's.
     */
    private static List<Integer> getColorOfArabicAlphabet26() {
        List<Integer> colorOfArabicAlphabet26 = new ArrayList<>();
        colorOfArabicAlphabet26.add(0xff880015);
        colorOfArabicAlphabet26.add(0xffed1c24);
        return colorOfArabicAlphabet26;
    }

    /**
     * Value 149. Two entries: 0xff880015 and 0xff22b14c.
     */
    private static List<Integer> getColorOfArabicAlphabet27() {
        List<Integer> colorOfArabicAlphabet27 = new ArrayList<>();
        colorOfArabicAlphabet27.add(0xff880015);
        colorOfArabicAlphabet27.add(0xff22b14c);
        return colorOfArabicAlphabet27;
    }

    /**
     * Value 150. Three entries, equal to the lists for values 131 and 103.
     */
    private static List<Integer> getColorOfArabicAlphabet28() {
        List<Integer> colorOfArabicAlphabet28 = new ArrayList<>();
        colorOfArabicAlphabet28.add(0xff880015);
        colorOfArabicAlphabet28.add(0xffed1c24);
        colorOfArabicAlphabet28.add(0xfffff200);
        return colorOfArabicAlphabet28;
    }

    /**
     * Value 151, the highest value any lookup here maps. Seven entries ending 0xffb5e61d,
     * 0xffa349a4.
     */
    private static List<Integer> getColorOfArabicAlphabet29() {
        List<Integer> colorOfArabicAlphabet29 = new ArrayList<>();
        colorOfArabicAlphabet29.add(0xff880015);
        colorOfArabicAlphabet29.add(0xffed1c24);
        colorOfArabicAlphabet29.add(0xfffff200);
        colorOfArabicAlphabet29.add(0xff22b14c);
        colorOfArabicAlphabet29.add(0xff3f48cc);
        colorOfArabicAlphabet29.add(0xffb5e61d);
        colorOfArabicAlphabet29.add(0xffa349a4);
        return colorOfArabicAlphabet29;
    }


    /**
     * Reads and parses one folder's text_data.txt in full on every call; nothing is cached, so
     * repeated lookups repeat the file I/O and the parsing.
     */
    private static TextInformation loadTextDataFromStorage(Context context, String folderPath) {

        // With folderPath "/d" this opens "/d/text_data.txt"; a folderPath that is itself empty
        // yields "/text_data.txt" at the filesystem root.
        String jsonString = getJson(context, new File(folderPath + "/text_data.txt"));
        // Gson fills TextInformation's fields from the JSON. When getJson returned an empty
        // string, fromJson returns null instead of throwing, so this method can return null;
        // malformed JSON makes Gson throw JsonSyntaxException.
        return (TextInformation) new Gson().fromJson(jsonString, TextInformation.class);
    }

    /**
     * Returns the file's text as one string, with every line trimmed and the lines joined with no
     * separator. Worked example: the lines "{", '  "a": 1', "}" become '{"a": 1}'. For valid JSON
     * this keeps the meaning, because a JSON string cannot contain a raw line break and whitespace
     * around tokens is ignored.
     */
    public static String getJson(Context context, File file) {
        StringBuilder jsonStringBuilder = new StringBuilder();
        BufferedReader bufferedReader;
        try {
            // Decodes the bytes as UTF-8 whatever the platform default is. A missing file makes
            // the FileInputStream constructor throw FileNotFoundException, which is an IOException
            // and so lands in the catch below.
            bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Trimming also removes spaces at the start and end of a line; text in the middle
                // of a line is kept as it is.
                jsonStringBuilder.append(line.trim());
            }
            bufferedReader.close();
        } catch (IOException e) {
            // On any IOException the stack trace is printed and the method still returns: the
            // result is whatever was read before the failure, or "" if the file never opened.
            e.printStackTrace();
        }
        // Never returns null; callers can only tell that a read failed from an empty or truncated
        // result.
        return jsonStringBuilder.toString();
    }

    /**
     * Picks one of three JSON files by block, then returns the entry at position value − 1 of that
     * file's color-code list. The index is global, not relative to the block: value 105 reads the
     * English file and takes element 104. Each file's list must therefore reach the highest value
     * it serves: 112 entries for English, 122 for Bangla and 151 for Arabic.
     */
    public static List<Integer> getLetterColorFromDisk(Context context, int asciiValue) {
        String folderPath;
        // Capitals and small letters (1–52) share the English file; the separate branches only
        // mirror the image lookups' boundaries.
        if (asciiValue <= 26) {
            folderPath = JutilityClass.textFileLocationEnglish;

        } else if (asciiValue <= 52) {
            folderPath = JutilityClass.textFileLocationEnglish;
        } else if (asciiValue <= 63) {
            // Both Bangla letter ranges, 53–63 and 64–102, read the same Bangla file; only the
            // image lookups split them into two folders.
            folderPath = JutilityClass.textFileLocationBangla;
        } else if (asciiValue <= 102) {
            folderPath = JutilityClass.textFileLocationBangla;
        } else if (asciiValue <= 112) {
            // English numbers (103–112) go back to the English file, so that file's list has to
            // cover index 111 even though values 53–102 are never read from it.
            folderPath = JutilityClass.textFileLocationEnglish;
        } else if (asciiValue <= 122) {
            // Bangla numbers read the Bangla file at indexes 112–121.
            folderPath = JutilityClass.textFileLocationBangla;
        } else if (asciiValue <= 151) {
            // Arabic letters read the Arabic file at indexes 122–150.
            folderPath = JutilityClass.textFileLocationArabic;
        } else {
            // Values above 151 leave the folder empty, so the lookup turns into "/text_data.txt".
            folderPath = "";
        }
        // Returns null when the file is missing, unreadable or empty, because getJson then yields
        // "" and Gson turns that into null.
        TextInformation text = loadTextDataFromStorage(context, folderPath);
        // A null text makes this line throw NullPointerException. A value of 0 or below asks for a
        // negative element, and a list shorter than the value runs past its end.
        return text.getColorCode().get(asciiValue - 1);
    }
}
