/*
 * On click, it passes the presenter and its modeButtonB, D, F and H to
 * ProfilePresenter.showOnlyButton, then calls ProfilePresenter.releasePlayer, in that order.
 */
package app.ui;

import android.view.View;

public class SubmitClickListener implements View.OnClickListener {
    public final ProfilePresenter presenter;

    public SubmitClickListener(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {

        ProfilePresenter.showOnlyButton(presenter, presenter.modeButtonB, presenter.modeButtonD, presenter.modeButtonF, presenter.modeButtonH);
        ProfilePresenter.releasePlayer(presenter);
    }
}
