package app.activity.callbacks;

import android.view.View;

/**
 * Click handler bound to one ErrorFragment. Each click builds a new operation on that fragment's
 * own manager.
 */
public class RemoveFragmentListener implements View.OnClickListener{

    public final ErrorFragment fragment;

    public RemoveFragmentListener(ErrorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        c.p.a.z fm = this.fragment.getFragmentManager();
        c.p.a.a ft = new c.p.a.a(fm);
        ft.j(fragment);
        ft.g();
    }
}
