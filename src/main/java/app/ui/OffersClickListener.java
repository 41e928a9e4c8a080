/*
 * Handles a tap on the offers control: if any package on the payment screen has a nonzero discount
 * percent, it opens an offer page that reuses that package list; otherwise it shows a no-discount
 * toast.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class OffersClickListener implements View.OnClickListener {
    public final PaymentFragment owner;

    public OffersClickListener(PaymentFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        boolean hasDiscount = false;
        // The scan stops at the first discounted package, and an empty list leads to the toast.
        for (com.renlabex.v2_mkiddo.model.Package pkg : owner.packages) {
            if (pkg.getDiscountPercent() != 0) {
                hasDiscount = true;
                break;
            }
        }

        if (hasDiscount) {
            OfferPageFragment discountFragment = OfferPageFragment.newInstance(owner.argumentValue, "");
            discountFragment.fetchedPackages = owner.packages;
            FragmentManager fm = owner.getParentFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Added to the back stack so that Back returns to the payment screen; the offer page
            // replaces whatever is in main_container.
            transaction.addToBackStack("");
            transaction.replace(R.id.main_container, discountFragment, "OffersFragment3");
            transaction.commit();
        } else {
            Toast.makeText(owner.activity, owner.getString(R.string.no_discount), Toast.LENGTH_SHORT).show();
        }
    }
}
