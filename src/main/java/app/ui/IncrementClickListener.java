/*
 * Click handler that raises the presenter's selectedMode by one, then calls the static
 * ProfilePresenter.updatePageState so the page reflects the new value.
 */
package app.ui;

import android.view.View;

public class IncrementClickListener implements View.OnClickListener {

    public final ProfilePresenter owner;

    public IncrementClickListener(ProfilePresenter fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View v) {
        owner.selectedMode += 1;
        ProfilePresenter.updatePageState(owner);
    }
}
