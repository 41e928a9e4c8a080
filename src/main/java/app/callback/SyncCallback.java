/*
 * Listener for clearing, resetting, merging local with remote LetterDrop lists, and toggling.
 */
package app.callback;

import app.model.letter.LetterDrop;

import java.util.List;

public interface SyncCallback {

    void clear();

    void reset();

    void merge(List<LetterDrop> local, List<LetterDrop> remote);

    /**
     * The flag is a boxed Boolean, so it may arrive as null.
     */
    void onToggle(Boolean b);
}
