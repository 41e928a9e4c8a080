/*
 * Decrements the presenter's selectedGroup, then calls updateGroupState. The decrement comes first
 * so the update reads the new value.
 */
package app.ui;

import android.view.View;

    public class CounterClickListener implements View.OnClickListener {
        public final ProfilePresenter host;

        public CounterClickListener(ProfilePresenter host) {
            this.host = host;
        }

        @Override
        public void onClick(View v) {
            ProfilePresenter host = this.host;
            --host.selectedGroup;
            ProfilePresenter.updateGroupState(host);
        }
    }
