package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.OfferPackageResponseModel;

/**
 * Fills the offer page with packages and optional offer details.
 */
public class OfferPackageCallback implements o.f_2<OfferPackageResponseModel> {
    public final OfferPageFragment owner;

    public OfferPackageCallback(OfferPageFragment offerPageFragment) {
        this.owner = offerPageFragment;
    }

    @Override // o.f_2
    public void a(o.d_2<OfferPackageResponseModel> call, o.t<OfferPackageResponseModel> response) {
        StringBuilder newBuilder = StringHelper.newBuilder("\n\nisSuccessfull ");
        newBuilder.append(response.a());
        newBuilder.append(" code ");
        newBuilder.append(response.a.p);
        Log.d("mKiddo", newBuilder.toString());
        // Loading is hidden on every outcome.
        this.owner.hideLoading();
        if (response.a()) {
            // A success with a null package list shows a retry toast. An unsuccessful response
            // shows nothing.
            if (response.b.getPackages() != null) {
                Log.d("mKiddo", "All Packages : \n" + response.b.getPackages());
                this.owner.fetchedPackages.clear();
                this.owner.fetchedPackages.addAll(response.b.getPackages());
                // Any exception while copying offer fields is only logged. Fields copied before it
                // keep their new values and later ones keep old values. The packages are still set
                // up.
                try {
                    this.owner.hasOffer = response.b.getHasOffer();
                    this.owner.offerTitleText = response.b.getOfferTitle();
                    this.owner.offerDescriptionText = response.b.getOfferDescription();
                    this.owner.offerImageUrl = response.b.getOfferImage();
                    Log.d("mKiddo", "isBkashPromotionAvailable " + this.owner.hasOffer);
                    Log.d("mKiddo", "bkashOfferTitle " + this.owner.offerTitleText);
                    Log.d("mKiddo", "bkashOfferDescription " + this.owner.offerDescriptionText);
                    Log.d("mKiddo", "bkashOfferImage " + this.owner.offerImageUrl);
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
                Log.i("mKiddo", this.owner.fetchedPackages.toString());
                this.owner.setupPackages();
                return;
            }
            Toast.makeText(this.owner.getContext(), "we are having some problems , please try again", 0).show();
        }
    }

    @Override // o.f_2
    public void b(o.d_2<OfferPackageResponseModel> call, Throwable th) {
        this.owner.hideLoading();
        if (call.j()) {
            StringBuilder newBuilder = StringHelper.newBuilder(" call cancelled");
            newBuilder.append(th.getMessage());
            Log.d("mKiddo", newBuilder.toString());
            return;
        }
        StringBuilder newBuilder2 = StringHelper.newBuilder(" inside onFailure ");
        newBuilder2.append(th.getMessage());
        Log.d("mKiddo", newBuilder2.toString());
    }
}
