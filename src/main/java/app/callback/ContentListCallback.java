/*
 * Listener for content list changes: one item replaced or removed, or a whole list loaded at a
 * position.
 */
package app.callback;

import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;

public interface ContentListCallback {
    void onContentChanged(int position, Content content);

    void onRemoved(int position);
    void onContentsLoaded(int position, List<Content> listOfContents);

}
