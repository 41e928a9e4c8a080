/*
 * Finds, checks and lists the audio and image files used for letter and combination content, all
 * stored below the app's external files folder. A static block fixes one base path and four folder
 * prefixes once. Every check and path method in the class joins a file name onto one of those
 * prefixes, so checks and resolvers always point into the same folders. The existence checks stop
 * at the first missing file, which lets a caller test a whole set before playing any of it. The
 * content tables are rebuilt on each call, and the same seven set names pick both the folder and
 * the letter list; a shake animation factory completes the helpers.
 */
package app.download;

import android.util.Log;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SortItem;

import app.model.letter.CombinationModel;
import app.model.letter.LetterDrop;
import app.util.StringHelper;

import com.facebook.FacebookSdk;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * Every member is static and no instance field exists, so nothing here depends on creating an
 * object. The five path fields are final and are set during class initialization, which the JVM
 * runs once and publishes to all threads. After that the class holds no mutable shared state.
 */
public class DragAssets {
    /**
     * Ends in "/.", so a folder name joined straight after it begins with a dot. The four folder
     * fields below are all built from this one value, so changing it moves every file the class
     * checks or resolves.
     */
    public static final String baseDir;
    /**
     * Holds the intro, fail and score clips as well as every combination's audio and PNG images.
     * It ends with a slash, so file names can be appended directly.
     */
    public static final String combinationDir;
    /**
     * The folder for the BANGLA1, BANGLA2 and BAN_NUMBER sets in both audioSetExists and
     * letterAudioPath.
     */
    public static final String banglaDir;
    /**
     * Shared by CAPITAL, SMALL and ENG_NUMBER, which is why the number check in audioSetExists
     * also requires the letter clips.
     */
    public static final String englishDir;
    /**
     * Used only by the ARABIC set.
     */
    public static final String arabicDir;

    static {
        baseDir = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";
        combinationDir = StringHelper.concatTwo(baseDir, "drag_comb/");
        banglaDir = StringHelper.concatTwo(baseDir, "drag_b/");
        englishDir = StringHelper.concatTwo(baseDir, "drag_en/");
        arabicDir = StringHelper.concatTwo(baseDir, "drag_ar/");
    }

    /**
     * Reports whether every fixed clip and every combination's audio, container image and item
     * image is present, despite the name covering only audio. It returns false at the first
     * missing file, after logging which group failed, and true only after all 133 files are found.
     * That is 3 intro, 1 end, 3 fail and 3 score clips, plus 3 files for each of the 41
     * combinations.
     */
    public static boolean allAudioExists() {
        // The list is built once and reused by the three loops below, so all 41 audio files are
        // checked before any container image, and those before any item image.
        List<CombinationModel> itemCombination = combinationItems();

        // These are the same three paths randomIntroAudio chooses from. If all three pass here,
        // any clip it returns existed at check time.
        final File audio_intro_ = new File(combinationDir + "in1.mp3");
        final File audio_intro_2 = new File(combinationDir + "in2.mp3");
        final File audio_intro_3 = new File(combinationDir + "in3.mp3");

        // A single missing clip in the group fails the whole check. The log line names the group,
        // not the file.
        if (!audio_intro_.exists() || !audio_intro_2.exists() || !audio_intro_3.exists()) {
            Log.d("mKiddo", "============== intro not found");
            return false;

        }


        // The end clip is required as well, although none of the random pickers below ever returns
        // it.
        final File audio_intro_end = new File(StringHelper.concatTwo(combinationDir, "in_end.mp3"));
        if (!audio_intro_end.exists()) {
            Log.d("mKiddo", "============== audio_intro_end not found");
            return false;
        }

        // These match the three candidates of randomFailAudio.
        final File audio_no_ = new File(StringHelper.concatTwo(combinationDir, "fa1.mp3"));
        final File audio_no_2 = new File(StringHelper.concatTwo(combinationDir, "fa2.mp3"));
        final File audio_no_3 = new File(StringHelper.concatTwo(combinationDir, "fa3.mp3"));
        if (!audio_no_.exists() || !audio_no_2.exists() || !audio_no_3.exists()) {
            Log.d("mKiddo", "============== audio_no_ not found");
            return false;
        }

        // These match the three candidates of randomScoreAudio.
        final File audio_yes_ = new File(StringHelper.concatTwo(combinationDir, "sc1.mp3"));
        final File audio_yes_2 = new File(StringHelper.concatTwo(combinationDir, "sc2.mp3"));
        final File audio_yes_3 = new File(StringHelper.concatTwo(combinationDir, "sc3.mp3"));
        if (!audio_yes_.exists() || !audio_yes_2.exists() || !audio_yes_3.exists()) {
            Log.d("mKiddo", "============== audio_yes not found");
            return false;
        }


        // The path is joined from the same pieces that combinationAudioPath uses (combinationDir,
        // the model's combinationAudio and ".mp3"), so passing this loop covers every path that
        // method can return for these 41 models.
        for (CombinationModel combinationModel : itemCombination) {
            final File getCombinationAudio = new File(
                    StringHelper.appendTwoGet(new StringBuilder().append(combinationDir),
                            combinationModel.combinationAudio, ".mp3")

            );
            if (!getCombinationAudio.exists()) {
                Log.d("mKiddo", "============== getCombinationAudio not found");
                return false;
            }
        }

        // Images are looked up with a ".png" suffix in the same folder as the audio, using each
        // model's containerImage field.
        for (CombinationModel combinationModel : itemCombination) {
            final File getContainerImage = new File(
                    StringHelper.appendTwoGet(new StringBuilder().append(combinationDir),
                            combinationModel.containerImage, ".png"
                    )
            );
            if (!getContainerImage.exists()) {
                Log.d("mKiddo", "============== getContainerImage not found");
                return false;
            }
        }
        // This is the only loop whose log line includes the failing model's toString output, so
        // the log identifies the exact combination without an image.
        for (CombinationModel combinationModel : itemCombination) {


            final File getItemImage = new File(StringHelper.appendTwoGet(
                    new StringBuilder().append(combinationDir),
                    combinationModel.itemImage,
                    ".png"
            ));
            if (!getItemImage.exists()) {
                Log.d("mKiddo", StringHelper.newBuilder("============== getItemImage not found ").append(combinationModel.toString()).toString());
                return false;
            }
        }


        // Reached only when none of the 133 lookups above returned early.
        return true;
    }

    /**
     * Checks the 26 letter clips numbered 1 to 26 in englishDir. The name pieces are "en_", the
     * number and ".mp3", which matches the en_1 to en_26 keys that letters() gives to both CAPITAL
     * and SMALL. For example, i = 5 tests the clip for key "en_5", which plays for both "E" and
     * "e".
     */
    public static boolean englishAudioExists() {
        // The bound is inclusive, giving exactly 26 checks, one per Latin letter in letters().
        for (int i = 1; i <= 26; i++) {
            final File audio_file = new File(StringHelper.appendMixedGet(
                            new StringBuilder(),
                            englishDir,
                            "en_",
                            i,
                            ".mp3"
                    )
            );
            // Stops at the first gap, so a partly downloaded folder costs at most one lookup past
            // the last present file.
            if (!audio_file.exists()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Reports whether every clip a named set can play is present. The set name must match one of
     * the seven case labels exactly; any other string gives false. A null name throws
     * NullPointerException, as any Java switch on a String does.
     */
    public static boolean audioSetExists(String set) {
        switch (set) {
            case "CAPITAL":
            case "SMALL":
                // The ternary makes the result equal to englishAudioExists(). On success the
                // 26-file scan simply runs a second time.
                return (englishAudioExists() ? englishAudioExists() : false);

            // Numbers share englishDir with the letters, and this branch demands the 26 letter
            // clips before testing the 10 number clips, 36 files in total.
            case "ENG_NUMBER":
                if (!englishAudioExists()) {
                    return false;
                }
                // The range 1 to 10 inclusive matches the keys en_num_1 to en_num_10 used by the
                // ENG_NUMBER entries in letters().
                for (int i = 1; i <= 10; i++) {
                    final File audio_file = new File(StringHelper.appendMixedGet(
                            new StringBuilder(), englishDir, "en_num_", i, ".mp3"));
                    if (!audio_file.exists()) {
                        return false;
                    }
                }
                return true;

            // all Bangla sets share one folder, so every Bangla file must be present
            case "BANGLA1":
            case "BANGLA2":
            // All three Bangla names run the same 60 checks: 11 ban_sor, 39 ban_banj and 10
            // ban_num clips. So asking about BAN_NUMBER alone still fails if a single ban_banj
            // clip is missing.
            case "BAN_NUMBER": {
                boolean audio_exist = true;
                // The 11 checks line up with the 11 BANGLA1 entries in letters(), keys ban_sor_1
                // to ban_sor_11.
                for (int i = 1; i <= 11; i++) {


                    final File audio_file = new File(
                            StringHelper.appendMixedGet(new StringBuilder(),
                                    banglaDir,
                                    "ban_sor_",
                                    i,
                                    ".mp3"
                            )
                    );
                    // Breaking here, rather than returning, leaves the flag false for the test
                    // that follows the loop, which gives the same result as an early return.
                    if (!audio_file.exists()) {
                        audio_exist = false;
                        break;
                    }
                }
                // Without this test, the next loop would start with the flag already false and
                // could never set it back to true.
                if (!audio_exist) {
                    return false;
                }

                // The 39 checks match the BANGLA2 entries ban_banj_1 to ban_banj_39, one for each
                // of the 39 letters split across that set's five parts.
                for (int j = 1; j <= 39; j++) {
                    final File audio_file = new File(
                            StringHelper.appendMixedGet(
                                    new StringBuilder(),
                                    banglaDir,
                                    "ban_banj_",
                                    j,
                                    ".mp3"
                            )
                    );
                    if (!audio_file.exists()) {
                        audio_exist = false;
                        break;
                    }
                }
                if (!audio_exist) {
                    return false;
                }

                // The last group covers the ten BAN_NUMBER keys ban_num_1 to ban_num_10. Its flag
                // becomes the branch's result directly.
                for (int k = 1; k <= 10; k++) {

                    final String key = "ban_num_";
                    final File audio_file = new File(
                            StringHelper.appendMixedGet(
                                    new StringBuilder(),
                                    banglaDir,
                                    key, k, ".mp3"));
                    if (!audio_file.exists()) {
                        audio_exist = false;
                        break;
                    }
                }
                return audio_exist;
            }

            // Scans ar_1 through ar_29 in arabicDir and stops at the first missing clip. All 29
            // must exist for true.
            case "ARABIC": {
                boolean audio_exist = true;
                for (int i = 1; i <= 29; i++) {
                    final File audio_file = new File(
                            StringHelper.appendMixedGet(
                                    new StringBuilder(),
                                    arabicDir,
                                    "ar_", i, ".mp3"
                            ));
                    if (!audio_file.exists()) {
                        audio_exist = false;
                        break;
                    }
                }
                return audio_exist;

            }
            // Any unlisted name, including one with different letter case such as "capital",
            // counts as missing rather than raising an error.
            default:
                return false;
        }
    }

    /**
     * Turns a set name and a letter key from letters() into a clip path, choosing the folder by
     * set and appending key plus ".mp3". It does not check that the file exists; audioSetExists is
     * the method that does. An unknown set gives null, so callers must handle a null path.
     */
    public static String letterAudioPath(String set, String key) {
        switch (set) {
            case "CAPITAL":
            case "SMALL":
            case "ENG_NUMBER":
                // For example, set "SMALL" with key "en_5" resolves into englishDir with the file
                // name en_5.mp3, the same clip used for CAPITAL "E".
                return StringHelper.appendThreeGet(
                        new StringBuilder(),
                        englishDir,
                        key,
                        ".mp3"
                );
            case "BANGLA1":
            case "BANGLA2":
            case "BAN_NUMBER":
                // Any of the three Bangla names resolves into banglaDir. The set name only picks
                // the folder; the key alone picks the file.
                return StringHelper.appendThreeGet(
                        new StringBuilder(),
                        banglaDir,
                        key,
                        ".mp3"
                );
            case "ARABIC":
                // For example, key "ar_3" gives arabicDir followed by "ar_3.mp3".
                return StringHelper.appendThreeGet(
                        new StringBuilder(),
                        arabicDir, key, ".mp3");
            default:
                // Reached for any name outside the seven labels. The caller receives null rather
                // than a path into a guessed folder.
                return null;
        }
    }

    /**
     * Returns one of the three intro clip paths at random. A fresh list is built, shuffled with
     * the default random source and its first element taken, so each clip comes back with
     * probability one third. Nothing here checks that the file exists.
     */
    public static String randomIntroAudio() {
        final List<String> audioFiles = new ArrayList<>();
        audioFiles.add(combinationDir + "in1.mp3");
        audioFiles.add(combinationDir + "in2.mp3");
        audioFiles.add(combinationDir + "in3.mp3");
        Collections.shuffle(audioFiles);
        // After the shuffle, index 0 is the chosen clip. The list always holds three items, so
        // this cannot go out of range.
        return audioFiles.get(0);
    }

    /**
     * Works the same way as randomIntroAudio, drawing from fa1 to fa3. These are the same three
     * files allAudioExists requires.
     */
    public static String randomFailAudio() {
        final List<String> audioFiles = new ArrayList<>();
        audioFiles.add(combinationDir + "fa1.mp3");
        audioFiles.add(combinationDir + "fa2.mp3");
        audioFiles.add(combinationDir + "fa3.mp3");
        Collections.shuffle(audioFiles);
        return audioFiles.get(0);
    }

    /**
     * Works the same way as randomIntroAudio, drawing from sc1 to sc3. Each call is independent,
     * so the same clip can come back twice in a row.
     */
    public static String randomScoreAudio() {
        final List<String> audioFiles = new ArrayList<>();
        audioFiles.add(combinationDir + "sc1.mp3");
        audioFiles.add(combinationDir + "sc2.mp3");
        audioFiles.add(combinationDir + "sc3.mp3");
        Collections.shuffle(audioFiles);
        return audioFiles.get(0);
    }

    /**
     * Builds the model's audio path from combinationDir, its combinationAudio value and ".mp3",
     * the same pieces allAudioExists tests. A model taken from combinationItems therefore resolves
     * to a file that check has covered.
     */
    public static String combinationAudioPath(CombinationModel combinationModel) {
        return StringHelper.appendTwoGet(
                new StringBuilder().append(combinationDir),
                combinationModel.combinationAudio,
                ".mp3");
    }

    /**
     * Builds a new list of 41 combination models on every call, so a caller can shuffle or trim
     * its copy without affecting other callers. In each entry, every numbered value and every
     * numbered key carry the same number, which runs from 1 at index 0 to 41 at index 40.
     */
    public static List<CombinationModel> combinationItems() {
        final List<CombinationModel> items = new ArrayList<>();
        // Every entry shares the layout R.layout.drop_letter_layout and the same three name strings. Only the
        // numbered values and keys differ between entries.
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                1,
                "combination_name",
                "aud_comb_1",
                1,
                "item_name",
                "comb_itm_1",
                "im_comb_1",
                1,
                "container_name",
                "comb_cont_1"
        ));

        // Entry 2 follows the pattern of entry 1 with every number raised by one. Each later entry
        // does the same, so the keys can be predicted from the list position.
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                2,
                "combination_name",
                "aud_comb_2",
                2,
                "item_name",
                "comb_itm_2",
                "im_comb_2",
                2,
                "container_name",
                "comb_cont_2"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                3,
                "combination_name",
                "aud_comb_3",
                3,
                "item_name",
                "comb_itm_3",
                "im_comb_3",
                3,
                "container_name",
                "comb_cont_3"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                4,
                "combination_name",
                "aud_comb_4",
                4,
                "item_name",
                "comb_itm_4",
                "im_comb_4",
                4,
                "container_name",
                "comb_cont_4"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                5,
                "combination_name",
                "aud_comb_5",
                5,
                "item_name",
                "comb_itm_5",
                "im_comb_5",
                5,
                "container_name",
                "comb_cont_5"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                6,
                "combination_name",
                "aud_comb_6",
                6,
                "item_name",
                "comb_itm_6",
                "im_comb_6",
                6,
                "container_name",
                "comb_cont_6"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                7,
                "combination_name",
                "aud_comb_7",
                7,
                "item_name",
                "comb_itm_7",
                "im_comb_7",
                7,
                "container_name",
                "comb_cont_7"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                8,
                "combination_name",
                "aud_comb_8",
                8,
                "item_name",
                "comb_itm_8",
                "im_comb_8",
                8,
                "container_name",
                "comb_cont_8"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                9,
                "combination_name",
                "aud_comb_9",
                9,
                "item_name",
                "comb_itm_9",
                "im_comb_9",
                9,
                "container_name",
                "comb_cont_9"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                10,
                "combination_name",
                "aud_comb_10",
                10,
                "item_name",
                "comb_itm_10",
                "im_comb_10",
                10,
                "container_name",
                "comb_cont_10"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                11,
                "combination_name",
                "aud_comb_11",
                11,
                "item_name",
                "comb_itm_11",
                "im_comb_11",
                11,
                "container_name",
                "comb_cont_11"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                12,
                "combination_name",
                "aud_comb_12",
                12,
                "item_name",
                "comb_itm_12",
                "im_comb_12",
                12,
                "container_name",
                "comb_cont_12"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                13,
                "combination_name",
                "aud_comb_13",
                13,
                "item_name",
                "comb_itm_13",
                "im_comb_13",
                13,
                "container_name",
                "comb_cont_13"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                14,
                "combination_name",
                "aud_comb_14",
                14,
                "item_name",
                "comb_itm_14",
                "im_comb_14",
                14,
                "container_name",
                "comb_cont_14"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                15,
                "combination_name",
                "aud_comb_15",
                15,
                "item_name",
                "comb_itm_15",
                "im_comb_15",
                15,
                "container_name",
                "comb_cont_15"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                16,
                "combination_name",
                "aud_comb_16",
                16,
                "item_name",
                "comb_itm_16",
                "im_comb_16",
                16,
                "container_name",
                "comb_cont_16"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                17,
                "combination_name",
                "aud_comb_17",
                17,
                "item_name",
                "comb_itm_17",
                "im_comb_17",
                17,
                "container_name",
                "comb_cont_17"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                18,
                "combination_name",
                "aud_comb_18",
                18,
                "item_name",
                "comb_itm_18",
                "im_comb_18",
                18,
                "container_name",
                "comb_cont_18"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                19,
                "combination_name",
                "aud_comb_19",
                19,
                "item_name",
                "comb_itm_19",
                "im_comb_19",
                19,
                "container_name",
                "comb_cont_19"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                20,
                "combination_name",
                "aud_comb_20",
                20,
                "item_name",
                "comb_itm_20",
                "im_comb_20",
                20,
                "container_name",
                "comb_cont_20"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                21,
                "combination_name",
                "aud_comb_21",
                21,
                "item_name",
                "comb_itm_21",
                "im_comb_21",
                21,
                "container_name",
                "comb_cont_21"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                22,
                "combination_name",
                "aud_comb_22",
                22,
                "item_name",
                "comb_itm_22",
                "im_comb_22",
                22,
                "container_name",
                "comb_cont_22"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                23,
                "combination_name",
                "aud_comb_23",
                23,
                "item_name",
                "comb_itm_23",
                "im_comb_23",
                23,
                "container_name",
                "comb_cont_23"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                24,
                "combination_name",
                "aud_comb_24",
                24,
                "item_name",
                "comb_itm_24",
                "im_comb_24",
                24,
                "container_name",
                "comb_cont_24"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                25,
                "combination_name",
                "aud_comb_25",
                25,
                "item_name",
                "comb_itm_25",
                "im_comb_25",
                25,
                "container_name",
                "comb_cont_25"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                26,
                "combination_name",
                "aud_comb_26",
                26,
                "item_name",
                "comb_itm_26",
                "im_comb_26",
                26,
                "container_name",
                "comb_cont_26"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                27,
                "combination_name",
                "aud_comb_27",
                27,
                "item_name",
                "comb_itm_27",
                "im_comb_27",
                27,
                "container_name",
                "comb_cont_27"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                28,
                "combination_name",
                "aud_comb_28",
                28,
                "item_name",
                "comb_itm_28",
                "im_comb_28",
                28,
                "container_name",
                "comb_cont_28"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                29,
                "combination_name",
                "aud_comb_29",
                29,
                "item_name",
                "comb_itm_29",
                "im_comb_29",
                29,
                "container_name",
                "comb_cont_29"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                30,
                "combination_name",
                "aud_comb_30",
                30,
                "item_name",
                "comb_itm_30",
                "im_comb_30",
                30,
                "container_name",
                "comb_cont_30"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                31,
                "combination_name",
                "aud_comb_31",
                31,
                "item_name",
                "comb_itm_31",
                "im_comb_31",
                31,
                "container_name",
                "comb_cont_31"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                32,
                "combination_name",
                "aud_comb_32",
                32,
                "item_name",
                "comb_itm_32",
                "im_comb_32",
                32,
                "container_name",
                "comb_cont_32"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                33,
                "combination_name",
                "aud_comb_33",
                33,
                "item_name",
                "comb_itm_33",
                "im_comb_33",
                33,
                "container_name",
                "comb_cont_33"
        ));

        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                34,
                "combination_name",
                "aud_comb_34",
                34,
                "item_name",
                "comb_itm_34",
                "im_comb_34",
                34,
                "container_name",
                "comb_cont_34"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                35,
                "combination_name",
                "aud_comb_35",
                35,
                "item_name",
                "comb_itm_35",
                "im_comb_35",
                35,
                "container_name",
                "comb_cont_35"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                36,
                "combination_name",
                "aud_comb_36",
                36,
                "item_name",
                "comb_itm_36",
                "im_comb_36",
                36,
                "container_name",
                "comb_cont_36"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                37,
                "combination_name",
                "aud_comb_37",
                37,
                "item_name",
                "comb_itm_37",
                "im_comb_37",
                37,
                "container_name",
                "comb_cont_37"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                38,
                "combination_name",
                "aud_comb_38",
                38,
                "item_name",
                "comb_itm_38",
                "im_comb_38",
                38,
                "container_name",
                "comb_cont_38"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                39,
                "combination_name",
                "aud_comb_39",
                39,
                "item_name",
                "comb_itm_39",
                "im_comb_39",
                39,
                "container_name",
                "comb_cont_39"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                40,
                "combination_name",
                "aud_comb_40",
                40,
                "item_name",
                "comb_itm_40",
                "im_comb_40",
                40,
                "container_name",
                "comb_cont_40"
        ));
        items.add(new CombinationModel(
                R.layout.drop_letter_layout,
                41,
                "combination_name",
                "aud_comb_41",
                41,
                "item_name",
                "comb_itm_41",
                "im_comb_41",
                41,
                "container_name",
                "comb_cont_41"
        ));


        // Returns all 41 entries. Adding or removing an entry changes the files allAudioExists
        // demands, because that check walks this list.
        return items;
    }

    /**
     * Returns one part of the letter list for a set as a subList view over a list built during
     * this call. The caller can read, edit or remove through the view, and no other caller shares
     * it. Parts run from 1, and null means no set matched or control fell out of the last case.
     * IDs keep rising across sets (1 to 151, with 150 unused), so no two entries share an ID.
     */
    public static List<LetterDrop> letters(String set, int part) {
        List<LetterDrop> dropLetters = new ArrayList<>();
        // a part that a set does not have falls through into the next set's checks
        switch (set) {
            // Holds 26 entries, IDs 1 to 26, "A" to "Z", with audio keys en_1 to en_26.
            case "CAPITAL": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        1,
                        "A",
                        "en_1"
                ));

                letters.add(new LetterDrop(
                        2,
                        "B",
                        "en_2"
                ));
                letters.add(new LetterDrop(
                        3,
                        "C",
                        "en_3"
                ));
                letters.add(new LetterDrop(
                        4,
                        "D",
                        "en_4"
                ));
                letters.add(new LetterDrop(
                        5,
                        "E",
                        "en_5"
                ));
                letters.add(new LetterDrop(
                        6,
                        "F",
                        "en_6"
                ));
                letters.add(new LetterDrop(
                        7,
                        "G",
                        "en_7"
                ));
                letters.add(new LetterDrop(
                        8,
                        "H",
                        "en_8"
                ));
                letters.add(new LetterDrop(
                        9,
                        "I",
                        "en_9"
                ));
                letters.add(new LetterDrop(
                        10,
                        "J",
                        "en_10"
                ));
                letters.add(new LetterDrop(
                        11,
                        "K",
                        "en_11"
                ));
                letters.add(new LetterDrop(
                        12,
                        "L",
                        "en_12"
                ));
                letters.add(new LetterDrop(
                        13,
                        "M",
                        "en_13"
                ));
                letters.add(new LetterDrop(
                        14,
                        "N",
                        "en_14"
                ));
                letters.add(new LetterDrop(
                        15,
                        "O",
                        "en_15"
                ));
                letters.add(new LetterDrop(
                        16,
                        "P",
                        "en_16"
                ));
                letters.add(new LetterDrop(
                        17,
                        "Q",
                        "en_17"
                ));
                letters.add(new LetterDrop(
                        18,
                        "R",
                        "en_18"
                ));
                letters.add(new LetterDrop(
                        19,
                        "S",
                        "en_19"
                ));
                letters.add(new LetterDrop(
                        20,
                        "T",
                        "en_20"
                ));
                letters.add(new LetterDrop(
                        21,
                        "U",
                        "en_21"
                ));
                letters.add(new LetterDrop(
                        22,
                        "V",
                        "en_22"
                ));
                letters.add(new LetterDrop(
                        23,
                        "W",
                        "en_23"
                ));
                letters.add(new LetterDrop(
                        24,
                        "X",
                        "en_24"
                ));

                letters.add(new LetterDrop(
                        25,
                        "Y",
                        "en_25"
                ));
                letters.add(new LetterDrop(
                        26,
                        "Z",
                        "en_26"
                ));


                // Parts 1 to 4 take five letters each, and part 5 takes the last six. For example,
                // part 2 gives indexes 5 to 9, the letters "F" to "J".
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 10);

                } else if (part == 3) {
                    return letters.subList(10, 15);

                } else if (part == 4) {
                    return letters.subList(15, 20);
                } else if (part == 5) {
                    // The end index 26 is the list size, so part 5 runs from "U" to "Z". Any part
                    // other than 1 to 5 drops into the SMALL case below.
                    return letters.subList(20, 26);
                }

            }

            // IDs 27 to 52 keep the small letters apart from the capitals, but the keys reuse en_1
            // to en_26. So "a" and "A" resolve to the same clip in letterAudioPath.
            case "SMALL": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        27,
                        "a",
                        "en_1"
                ));

                letters.add(new LetterDrop(
                        28,
                        "b",
                        "en_2"
                ));
                letters.add(new LetterDrop(
                        29,
                        "c",
                        "en_3"
                ));
                letters.add(new LetterDrop(
                        30,
                        "d",
                        "en_4"
                ));
                letters.add(new LetterDrop(
                        31,
                        "e",
                        "en_5"
                ));
                letters.add(new LetterDrop(
                        32,
                        "f",
                        "en_6"
                ));
                letters.add(new LetterDrop(
                        33,
                        "g",
                        "en_7"
                ));
                letters.add(new LetterDrop(
                        34,
                        "h",
                        "en_8"
                ));
                letters.add(new LetterDrop(
                        35,
                        "i",
                        "en_9"
                ));
                letters.add(new LetterDrop(
                        36,
                        "j",
                        "en_10"
                ));
                letters.add(new LetterDrop(
                        37,
                        "k",
                        "en_11"
                ));
                letters.add(new LetterDrop(
                        38,
                        "l",
                        "en_12"
                ));
                letters.add(new LetterDrop(
                        39,
                        "m",
                        "en_13"
                ));
                letters.add(new LetterDrop(
                        40,
                        "n",
                        "en_14"
                ));
                letters.add(new LetterDrop(
                        41,
                        "o",
                        "en_15"
                ));
                letters.add(new LetterDrop(
                        42,
                        "p",
                        "en_16"
                ));
                letters.add(new LetterDrop(
                        43,
                        "q",
                        "en_17"
                ));
                letters.add(new LetterDrop(
                        44,
                        "r",
                        "en_18"
                ));
                letters.add(new LetterDrop(
                        45,
                        "s",
                        "en_19"
                ));
                letters.add(new LetterDrop(
                        46,
                        "t",
                        "en_20"
                ));
                letters.add(new LetterDrop(
                        47,
                        "u",
                        "en_21"
                ));
                letters.add(new LetterDrop(
                        48,
                        "v",
                        "en_22"
                ));
                letters.add(new LetterDrop(
                        49,
                        "w",
                        "en_23"
                ));
                letters.add(new LetterDrop(
                        50,
                        "x",
                        "en_24"
                ));

                letters.add(new LetterDrop(
                        51,
                        "y",
                        "en_25"
                ));
                letters.add(new LetterDrop(
                        52,
                        "z",
                        "en_26"
                ));


                // Same 5, 5, 5, 5, 6 split as CAPITAL. For example, part 5 gives "u" to "z".
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 10);

                } else if (part == 3) {
                    return letters.subList(10, 15);

                } else if (part == 4) {
                    return letters.subList(15, 20);
                } else if (part == 5) {
                    return letters.subList(20, 26);
                }

            }

            // Holds 11 letters, IDs 53 to 63, with keys ban_sor_1 to ban_sor_11, the same 11 files
            // audioSetExists checks first.
            case "BANGLA1": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        53,
                        "অ",
                        "ban_sor_1"
                ));
                letters.add(new LetterDrop(
                        54,
                        "আ",
                        "ban_sor_2"
                ));
                letters.add(new LetterDrop(
                        55,
                        "ই",
                        "ban_sor_3"
                ));
                letters.add(new LetterDrop(
                        56,
                        "ঈ",
                        "ban_sor_4"
                ));
                letters.add(new LetterDrop(
                        57,
                        "উ",
                        "ban_sor_5"
                ));
                letters.add(new LetterDrop(
                        58,
                        "ঊ",
                        "ban_sor_6"
                ));
                letters.add(new LetterDrop(
                        59,
                        "ঋ",
                        "ban_sor_7"
                ));
                letters.add(new LetterDrop(
                        60,
                        "এ",
                        "ban_sor_8"
                ));
                letters.add(new LetterDrop(
                        61,
                        "ঐ",
                        "ban_sor_9"
                ));
                letters.add(new LetterDrop(
                        62,
                        "ও",
                        "ban_sor_10"
                ));
                letters.add(new LetterDrop(
                        63,
                        "ঔ",
                        "ban_sor_11"
                ));


                // Only parts 1 and 2 exist: five letters, then the remaining six. A larger part
                // does not return empty. For example, BANGLA1 with part 3 falls into BANGLA2 and
                // returns that set's part 3, indexes 15 to 22.
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 11);

                }
            }

            // Holds 39 letters, IDs 64 to 102, with keys ban_banj_1 to ban_banj_39 stored in
            // banglaDir.
            case "BANGLA2": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        64,
                        "ক",
                        "ban_banj_1"
                ));
                letters.add(new LetterDrop(
                        65,
                        "খ",
                        "ban_banj_2"
                ));
                letters.add(new LetterDrop(
                        66,
                        "গ",
                        "ban_banj_3"
                ));
                letters.add(new LetterDrop(
                        67,
                        "ঘ",
                        "ban_banj_4"
                ));
                letters.add(new LetterDrop(
                        68,
                        "ঙ",
                        "ban_banj_5"
                ));
                letters.add(new LetterDrop(
                        69,
                        "চ",
                        "ban_banj_6"
                ));
                letters.add(new LetterDrop(
                        70,
                        "ছ",
                        "ban_banj_7"
                ));
                letters.add(new LetterDrop(
                        71,
                        "জ",
                        "ban_banj_8"
                ));
                letters.add(new LetterDrop(
                        72,
                        "ঝ",
                        "ban_banj_9"
                ));
                letters.add(new LetterDrop(
                        73,
                        "ঞ",
                        "ban_banj_10"
                ));
                letters.add(new LetterDrop(
                        74,
                        "ট",
                        "ban_banj_11"
                ));
                letters.add(new LetterDrop(
                        75,
                        "ঠ",
                        "ban_banj_12"
                ));
                letters.add(new LetterDrop(
                        76,
                        "ড",
                        "ban_banj_13"
                ));
                letters.add(new LetterDrop(
                        77,
                        "ঢ",
                        "ban_banj_14"
                ));
                letters.add(new LetterDrop(
                        78,
                        "ণ",
                        "ban_banj_15"
                ));
                letters.add(new LetterDrop(
                        79,
                        "ত",
                        "ban_banj_16"
                ));
                letters.add(new LetterDrop(
                        80,
                        "থ",
                        "ban_banj_17"
                ));
                letters.add(new LetterDrop(
                        81,
                        "দ",
                        "ban_banj_18"
                ));
                letters.add(new LetterDrop(
                        82,
                        "ধ",
                        "ban_banj_19"
                ));
                letters.add(new LetterDrop(
                        83,
                        "ন",
                        "ban_banj_20"
                ));
                letters.add(new LetterDrop(
                        84,
                        "প",
                        "ban_banj_21"
                ));
                letters.add(new LetterDrop(
                        85,
                        "ফ",
                        "ban_banj_22"
                ));
                letters.add(new LetterDrop(
                        86,
                        "ব",
                        "ban_banj_23"
                ));
                letters.add(new LetterDrop(
                        87,
                        "ভ",
                        "ban_banj_24"
                ));
                letters.add(new LetterDrop(
                        88,
                        "ম",
                        "ban_banj_25"
                ));
                letters.add(new LetterDrop(
                        89,
                        "য",
                        "ban_banj_26"
                ));
                letters.add(new LetterDrop(
                        90,
                        "র",
                        "ban_banj_27"
                ));
                letters.add(new LetterDrop(
                        91,
                        "ল",
                        "ban_banj_28"
                ));
                letters.add(new LetterDrop(
                        92,
                        "শ",
                        "ban_banj_29"
                ));
                letters.add(new LetterDrop(
                        93,
                        "ষ",
                        "ban_banj_30"
                ));
                letters.add(new LetterDrop(
                        94,
                        "স",
                        "ban_banj_31"
                ));
                letters.add(new LetterDrop(
                        95,
                        "হ",
                        "ban_banj_32"
                ));
                letters.add(new LetterDrop(
                        96,
                        "\u09a1\u09bc",
                        "ban_banj_33"
                ));
                letters.add(new LetterDrop(
                        97,
                        "\u09a2\u09bc",
                        "ban_banj_34"
                ));
                letters.add(new LetterDrop(
                        98,
                        "\u09af\u09bc",
                        "ban_banj_35"
                ));
                letters.add(new LetterDrop(
                        99,
                        "ৎ",
                        "ban_banj_36"
                ));
                letters.add(new LetterDrop(
                        100,
                        "ং",
                        "ban_banj_37"
                ));
                letters.add(new LetterDrop(
                        101,
                        "ঃ ",
                        "ban_banj_38"
                ));
                letters.add(new LetterDrop(
                        102,
                        "ঁ",
                        "ban_banj_39"
                ));

                // The parts hold 9, 6, 8, 7 and 9 letters, taking indexes 0 to 38 in order.
                if (part == 1) {
                    return letters.subList(0, 9);

                } else if (part == 2) {
                    return letters.subList(9, 15);

                } else if (part == 3) {
                    return letters.subList(15, 23);

                } else if (part == 4) {
                    return letters.subList(23, 30);
                } else if (part == 5) {
                    return letters.subList(30, 39);
                }
            }

            // Holds ten numerals, IDs 103 to 112. The last display string, "10", is two characters
            // long, unlike the others.
            case "ENG_NUMBER": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        103,
                        "1",
                        "en_num_1"
                ));
                letters.add(new LetterDrop(
                        104,
                        "2",
                        "en_num_2"
                ));
                letters.add(new LetterDrop(
                        105,
                        "3",
                        "en_num_3"
                ));
                letters.add(new LetterDrop(
                        106,
                        "4",
                        "en_num_4"
                ));
                letters.add(new LetterDrop(
                        107,
                        "5",
                        "en_num_5"
                ));
                letters.add(new LetterDrop(
                        108,
                        "6",
                        "en_num_6"
                ));
                letters.add(new LetterDrop(
                        109,
                        "7",
                        "en_num_7"
                ));
                letters.add(new LetterDrop(
                        110,
                        "8",
                        "en_num_8"
                ));
                letters.add(new LetterDrop(
                        111,
                        "9",
                        "en_num_9"
                ));
                letters.add(new LetterDrop(
                        112,
                        "10",
                        "en_num_10"
                ));
                // Only two parts of five exist. For example, ENG_NUMBER with part 3 passes through
                // BAN_NUMBER, which also lacks part 3, and returns ARABIC part 3, indexes 10 to
                // 14.
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 10);

                }
            }

            // Holds ten numerals, IDs 113 to 122, with keys ban_num_1 to ban_num_10 resolved in
            // banglaDir.
            case "BAN_NUMBER": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        113,
                        "১",
                        "ban_num_1"
                ));
                letters.add(new LetterDrop(
                        114,
                        "২",
                        "ban_num_2"
                ));
                letters.add(new LetterDrop(
                        115,
                        "৩",
                        "ban_num_3"
                ));
                letters.add(new LetterDrop(
                        116,
                        "৪",
                        "ban_num_4"
                ));
                letters.add(new LetterDrop(
                        117,
                        "৫",
                        "ban_num_5"
                ));
                letters.add(new LetterDrop(
                        118,
                        "৬",
                        "ban_num_6"
                ));
                letters.add(new LetterDrop(
                        119,
                        "৭",
                        "ban_num_7"
                ));
                letters.add(new LetterDrop(
                        120,
                        "৮",
                        "ban_num_8"
                ));
                letters.add(new LetterDrop(
                        121,
                        "৯",
                        "ban_num_9"
                ));
                letters.add(new LetterDrop(
                        122,
                        "১০",
                        "ban_num_10"
                ));
                // Same two five-item parts as ENG_NUMBER. Any other part continues into ARABIC.
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 10);

                }
            }
            // Holds 28 entries. IDs run from 123 to 149 and then 151, and keys run from ar_1 to
            // ar_27 and then ar_29, so list index and key number match only up to index 26.
            case "ARABIC": {
                List<LetterDrop> letters = new ArrayList<>();
                letters.add(new LetterDrop(
                        123,
                        "ا",
                        "ar_1"
                ));
                letters.add(new LetterDrop(
                        124,
                        "ب",
                        "ar_2"
                ));
                letters.add(new LetterDrop(
                        125,
                        "ت",
                        "ar_3"
                ));
                letters.add(new LetterDrop(
                        126,
                        "ث",
                        "ar_4"
                ));
                letters.add(new LetterDrop(
                        127,
                        "ج",
                        "ar_5"
                ));
                letters.add(new LetterDrop(
                        128,
                        "ح",
                        "ar_6"
                ));
                letters.add(new LetterDrop(
                        129,
                        "خ",
                        "ar_7"
                ));
                letters.add(new LetterDrop(
                        130,
                        "د",
                        "ar_8"
                ));
                letters.add(new LetterDrop(
                        131,
                        "ذ",
                        "ar_9"
                ));
                letters.add(new LetterDrop(
                        132,
                        "ر",
                        "ar_10"
                ));
                letters.add(new LetterDrop(
                        133,
                        "ز",
                        "ar_11"
                ));
                letters.add(new LetterDrop(
                        134,
                        "س",
                        "ar_12"
                ));
                letters.add(new LetterDrop(
                        135,
                        "ش",
                        "ar_13"
                ));
                letters.add(new LetterDrop(
                        136,
                        "ص",
                        "ar_14"
                ));
                letters.add(new LetterDrop(
                        137,
                        "ض",
                        "ar_15"
                ));
                letters.add(new LetterDrop(
                        138,
                        "ط",
                        "ar_16"
                ));

                letters.add(new LetterDrop(
                        139,
                        "ظ",
                        "ar_17"
                ));
                letters.add(new LetterDrop(
                        140,
                        "ع",
                        "ar_18"
                ));


                letters.add(new LetterDrop(
                        141,
                        "غ",
                        "ar_19"
                ));

                letters.add(new LetterDrop(
                        142,
                        "ف",
                        "ar_20"
                ));
                letters.add(new LetterDrop(
                        143,
                        "ق",
                        "ar_21"
                ));
                letters.add(new LetterDrop(
                        144,
                        "ك",
                        "ar_22"
                ));
                letters.add(new LetterDrop(
                        145,
                        "ل",
                        "ar_23"
                ));
                letters.add(new LetterDrop(
                        146,
                        "م",
                        "ar_24"
                ));
                letters.add(new LetterDrop(
                        147,
                        "ن",
                        "ar_25"
                ));

                letters.add(new LetterDrop(
                        148,
                        "و",
                        "ar_26"
                ));
                letters.add(new LetterDrop(
                        149,
                        "ه",
                        "ar_27"
                ));


                // This entry sits at index 27, the last one, so it belongs to part 5.
                letters.add(new LetterDrop(
                        151,
                        "ي",
                        "ar_29"
                ));

                // Part sizes are 5, 5, 5, 7 and 6, covering indexes 0 to 27. For example, part 4
                // gives indexes 15 to 21, seven letters.
                if (part == 1) {
                    return letters.subList(0, 5);

                } else if (part == 2) {
                    return letters.subList(5, 10);

                } else if (part == 3) {
                    return letters.subList(10, 15);

                } else if (part == 4) {
                    return letters.subList(15, 22);
                } else if (part == 5) {
                    return letters.subList(22, 28);
                }
            }
            // Reached only when control has fallen through to ARABIC with a part outside 1 to 5.
            // Leaving the switch here leads to the null return below.
            break;
        }
        // Also reached when the set matches no case at all, so null covers both an unknown set and
        // an unknown part.
        return null;
    }


    /**
     * Builds six items, one for each pairing of a first value 0 to 2 with a second value 1 or 2,
     * all with false as the third argument. Each call returns a new list in a new random order.
     */
    public static List<SortItem> sortItems() {
        List<SortItem> sortItems = new ArrayList<>();
        sortItems.add(new SortItem(0, 1, false));
        sortItems.add(new SortItem(1, 1, false));
        sortItems.add(new SortItem(2, 1, false));
        sortItems.add(new SortItem(0, 2, false));
        sortItems.add(new SortItem(1, 2, false));
        sortItems.add(new SortItem(2, 2, false));
        // Shuffles with the default random source, so the six pairings appear in any of 720
        // orders, while the set of items stays the same.
        Collections.shuffle(sortItems);
        return sortItems;
    }

    /**
     * Builds an endless jitter in pixel offsets from the view's own position, with the path chosen
     * by type. Any type other than 1 to 4 gets the last variant. Each call returns a new
     * animation, so several views can shake independently.
     */
    public static TranslateAnimation shakeAnimation(int type) {
        TranslateAnimation shake;
        // Type 1 moves from (0, 0) toward (4, 4). With the cycle interpolator, each axis offset is
        // 4 times a sine value, so the view swings along a diagonal between (-4, -4) and (4, 4).
        if (type == 1) {
            shake = new TranslateAnimation(
                    0f,
                    4,
                    0f,
                    4
            );
        } else if (type == 2) {
            // Type 2 runs the same diagonal from the other end. Each offset is 4 minus 4 times the
            // sine value, so both axes swing between 0 and 8 pixels, around (4, 4).
            shake = new TranslateAnimation(
                    4,
                    0f,
                    4,
                    0f
            );
        } else if (type == 3) {
            // Type 3 keeps x fixed. y is 4 minus 4 times the sine value, so the view bobs only
            // vertically, between 0 and 8 pixels.
            shake = new TranslateAnimation(
                    0f,
                    0f,
                    4,
                    0f
            );
        } else if (type == 4) {
            // Type 4 holds x at a steady 4 pixels and swings y between 0 and 8, giving a vertical
            // bob shifted slightly to the side.
            shake = new TranslateAnimation(
                    4,
                    4,
                    4,
                    0f
            );
        } else {
            // The fallback moves x by 4 times the sine value (from -4 to 4) and y by 4 minus 4
            // times the sine value (from 0 to 8). Because the two axes move in opposite
            // directions, the path is a diagonal slanting the other way from type 1.
            shake = new TranslateAnimation(
                    0f,
                    4,
                    4,
                    0f
            );
        }
        // Each 5000 ms run holds the seven cycles set below, so one back-and-forth swing takes
        // about 714 ms.
        shake.setDuration(5000);
        // The cycle interpolator outputs a sine of 7 full turns across the run. It starts and ends
        // at 0, so every run begins and ends at the start offset and the next repeat joins without
        // a jump.
        shake.setInterpolator(new CycleInterpolator(7));
        // A count of -1 is the platform's value for infinite repetition, so the shake continues
        // until the animation is cancelled or cleared from its view.
        shake.setRepeatCount(-1);
        return shake;
    }
}
