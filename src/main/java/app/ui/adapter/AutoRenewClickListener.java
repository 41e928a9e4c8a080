/*
 * Handles a tap on a subscribed package's auto-renew card. If the item at the bound position is a
 * registered auto-renewal package that is not auto-stopped, it reveals the fragment's header and
 * records that package as the fragment's selectedPackage. Otherwise it shows a toast and rebinds
 * the list. The adapter's listener is cast to SubscribedPackagesFragment, so it must be that
 * fragment.
 */
package app.ui.adapter;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlabex.v2_mkiddo.model.SubscribedPackage;

import app.download.AppUtils;
import app.ui.SubscribedPackagesFragment;

import java.util.List;

public class AutoRenewClickListener implements View.OnClickListener {
    public final SubscribedPackageAdapter adapter;
    public final int position;

    public AutoRenewClickListener(SubscribedPackageAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If any of the three state fields is null, the tap does nothing, not even the toast.
        if (adapter.items.get(position).getPackageType() != null && adapter.items.get(position).getSubscriptionStatus() != null
                && adapter.items.get(position).getIsAutoStopped() != null) {
            // This is the same test SubscribedPackageAdapter uses to show the card. The comparison
            // with 0 unboxes the value, which the null check above makes possible.
            if (adapter.items.get(position).getPackageType().equals("auto-renewal") && adapter.items.get(position).getSubscriptionStatus().equals("Registered")
                    && adapter.items.get(position).getIsAutoStopped()==0)
            {
                if(adapter.listener!=null)
                {
                    // the listener is the subscribed packages screen
                    SubscribedPackagesFragment fragment = (SubscribedPackagesFragment) adapter.listener;
                    List<SubscribedPackage> packages = fragment.packages;
                    // The index is checked against the fragment's own list, the one the adapter
                    // shows.
                    if (packages != null && !packages.isEmpty() && fragment.packages.size() > position) {
                        Log.d("mKiddo", fragment.packages.get(position).toString());
                        fragment.headerView.setVisibility(View.VISIBLE);
                        AppUtils.revealView(fragment.activity, fragment.headerView);
                        fragment.selectedPackage = fragment.packages.get(position);
                    }
                }

            }
            else
            {
                Toast.makeText(adapter.context, "This package is not valid or auto renewal is already off", Toast.LENGTH_SHORT).show();
                // Rebinding makes every row re-evaluate its card visibility.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
