/*
 * Retrofit callback for the subscription-history request. It hides the screen's loader on every
 * outcome, then swaps in the new list when a success carries one. Failures are only logged, so the
 * rows already shown stay.
 */
package app.ui;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.PaymentHistoryResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the payment list of the subscribed-packages screen with the subscription history.
 */
public final class PaymentHistoryCallback2 implements Callback<PaymentHistoryResponseModel> {
    public final SubscribedPackagesFragment owner;

    public PaymentHistoryCallback2(SubscribedPackagesFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<PaymentHistoryResponseModel> call, Response<PaymentHistoryResponseModel> response) {
        // The loader is hidden before any check, so every outcome clears it.
        SubscribedPackagesFragment.hideLoading(owner);
        // A null payment list leaves the rows as they are.
        if (response.isSuccessful() && response.body().getPayment() != null) {
            // Clearing before addAll replaces the rows instead of appending, so repeated loads
            // never duplicate entries. notifyDataSetChanged then redraws the whole list.
            owner.payments.clear();
            owner.payments.addAll(response.body().getPayment());
            owner.paymentsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<PaymentHistoryResponseModel> call, Throwable throwable) {
        SubscribedPackagesFragment.hideLoading(owner);
        // Logs the failure under the "mKiddo" tag; the rows already on screen stay as they were.
        StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
    }
}
