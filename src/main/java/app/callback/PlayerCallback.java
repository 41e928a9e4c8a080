package app.callback;

/**
 * Each selection event carries the list position it refers to.
 */
public interface PlayerCallback {

    void onCategorySelected(int position);

    void onImageSelected(int position);

    void onColorSelected(int position);
}
