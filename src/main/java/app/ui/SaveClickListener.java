/*
 * Click handler whose only action is to call finishActivity on the JigSawFragment passed in at
 * construction.
 */
package app.ui;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final JigSawFragment presenter;

    public SaveClickListener(JigSawFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onClick(View v) {
        presenter.finishActivity();
    }
}
