/*
 * Handles the reply to the offer package request. The loader is hidden on every outcome. A
 * successful reply with packages refills fetchedPackages in place, copies the offer flag, title,
 * description and image URL onto the fragment, and then calls setupPackages. A successful reply
 * without packages shows a retry toast, an HTTP error does nothing more, and a transport failure
 * is only logged, with cancelled calls logged separately.
 */
package app.ui;

import android.util.Log;
import android.widget.Toast;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.OfferPackageResponseModel;

public class OfferPackageCallback implements retrofit2.Callback<OfferPackageResponseModel> {
    public final OfferPageFragment owner;

    public OfferPackageCallback(OfferPageFragment offerPageFragment) {
        this.owner = offerPageFragment;
    }

    @Override // retrofit2.Callback
    public void onResponse(retrofit2.Call<OfferPackageResponseModel> call, retrofit2.Response<OfferPackageResponseModel> response) {
        StringBuilder newBuilder = StringHelper.newBuilder("\n\nisSuccessfull ");
        newBuilder.append(response.isSuccessful());
        newBuilder.append(" code ");
        newBuilder.append(response.code());
        Log.d("mKiddo", newBuilder.toString());
        this.owner.hideLoading();
        if (response.isSuccessful()) {
            if (response.body().getPackages() != null) {
                Log.d("mKiddo", "All Packages : \n" + response.body().getPackages());
                // Clearing first makes a repeated request replace the list instead of adding to
                // it.
                this.owner.fetchedPackages.clear();
                this.owner.fetchedPackages.addAll(response.body().getPackages());
                // The offer fields sit in their own try, so an exception while reading them is
                // logged and the packages are still shown.
                try {
                    this.owner.hasOffer = response.body().getHasOffer();
                    this.owner.offerTitleText = response.body().getOfferTitle();
                    this.owner.offerDescriptionText = response.body().getOfferDescription();
                    this.owner.offerImageUrl = response.body().getOfferImage();
                    Log.d("mKiddo", "isBkashPromotionAvailable " + this.owner.hasOffer);
                    Log.d("mKiddo", "bkashOfferTitle " + this.owner.offerTitleText);
                    Log.d("mKiddo", "bkashOfferDescription " + this.owner.offerDescriptionText);
                    Log.d("mKiddo", "bkashOfferImage " + this.owner.offerImageUrl);
                } catch (Exception e) {
                    Log.d("mKiddo", e.toString());
                }
                Log.i("mKiddo", this.owner.fetchedPackages.toString());
                // Called last, so it sees both the new packages and the offer fields.
                this.owner.setupPackages();
                return;
            }
            Toast.makeText(this.owner.getContext(), "we are having some problems , please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override // retrofit2.Callback
    public void onFailure(retrofit2.Call<OfferPackageResponseModel> call, Throwable th) {
        this.owner.hideLoading();
        if (call.isCanceled()) {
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
