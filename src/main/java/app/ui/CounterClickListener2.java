package app.ui;

import android.view.View;

/**
 * Increments the owner's selected group and updates its state.
 */
public class CounterClickListener2 implements View.OnClickListener {
    public final ProfilePresenter owner;

    /**
     * Constructs a CounterClickListener2.
     *
     * @param owner The owning ProfilePresenter.
     */
    public CounterClickListener2(ProfilePresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // No bound is checked here. updateGroupState receives the value after the increment.
        owner.selectedGroup += 1;
        ProfilePresenter.updateGroupState(owner);
    }
}
