/*
 * Click handler that sets both the mobile and social layouts of its ChildRegistrationFragment to
 * GONE, so they stop taking layout space too.
 */
package app.ui;

import android.view.View;

public class HideViewsListener
implements View.OnClickListener {
   public final ChildRegistrationFragment owner;

   public HideViewsListener(ChildRegistrationFragment childRegistrationFragment) {
      this.owner = childRegistrationFragment;
   }

   @Override
   public void onClick(View view) {
      this.owner.mobileLayout.setVisibility(View.GONE);
      this.owner.socialLayout.setVisibility(View.GONE);
   }
}
