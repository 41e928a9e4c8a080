/*
 * Listener told, by list position, that a child was selected or renamed.
 */
package app.callback;

public interface ChildCallback {
    void onSelected(int position);
    void onNameChanged(int position,String name);
}
