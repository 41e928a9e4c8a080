/*
 * Click handler that lowers the presenter's selectedMode by one, then calls the static
 * ProfilePresenter.updatePageState so the page reflects the new value.
 */
package app.ui;

import android.view.View;

public class DecrementClickListener implements View.OnClickListener {

    public final ProfilePresenter owner;

    public DecrementClickListener(ProfilePresenter fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.selectedMode -= 1;
        ProfilePresenter.updatePageState(owner);
    }
}
