/*
 * Listener for choosing a content item, with its video index and URL, or adding one.
 */
package app.callback;

import com.renlabex.v2_mkiddo.model.Content;

import java.util.List;

public interface ContentCallback {

    void onContentSelected(int position, int vidIndex, String vidUrl, Content content,List<Content> listOfContents);

    void onContentAdded(Content content);
}
