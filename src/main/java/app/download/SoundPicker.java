package app.download;

import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collections;

public class SoundPicker {

    /**
     * Computed when the class loads, so the Facebook SDK's application context must be available
     * by then.
     */
    public static final String rootPath = FacebookSdk.getApplicationContext().getExternalFilesDir("").getAbsolutePath() + "/.";

    /**
     * Ends with a separator, so names append directly, e.g. "<files dir>/.in_fa/in1.mp3".
     */
    public static final String inFaPath = rootPath + "in_fa/";

    /**
     * Returns the path of one of the three "in" sounds, chosen at random.
     */
    public static String randomInSound() {
        ArrayList<String> in_list = new ArrayList<String>();
        in_list.add(inFaPath + "in1.mp3");
        in_list.add(inFaPath + "in2.mp3");
        in_list.add(inFaPath + "in3.mp3");
        // Only index 0 is read, so after shuffling each of the three paths is equally likely.
        Collections.shuffle(in_list);
        Collections.shuffle(in_list);
        return in_list.get(0);
    }

    /**
     * Returns the path of one of the three "fa" sounds, chosen at random.
     */
    public static String randomFaSound() {
        ArrayList<String> s_list = new ArrayList<String>();
        s_list.add(inFaPath + "fa1.mp3");
        s_list.add(inFaPath + "fa2.mp3");
        s_list.add(inFaPath + "fa3.mp3");
        Collections.shuffle(s_list);
        Collections.shuffle(s_list);
        return s_list.get(0);
    }

    /**
     * Returns the path of one of the three "sc" sounds, chosen at random.
     */
    public static String randomScSound() {
        ArrayList<String> s_list = new ArrayList<String>();
        s_list.add(inFaPath + "sc1.mp3");
        s_list.add(inFaPath + "sc2.mp3");
        s_list.add(inFaPath + "sc3.mp3");
        Collections.shuffle(s_list);
        return s_list.get(0);
    }

}
