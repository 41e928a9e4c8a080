/*
 * Handles the server reply to a promo code request for an offer page fragment, hiding its loading
 * state before anything else. A full 100 percent discount saves the returned user info and leaves
 * the screen. A smaller discount swaps in the promo layout, showing the code, the rounded percent
 * and the amount. A refused code shows the server message, and transport failures are only logged.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.ApplyPromoCodeResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import app.download.AppUtils;
import app.util.StringHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PromoCodeCallback implements Callback<ApplyPromoCodeResponseModel> {
    public final OfferPageFragment promoScreen;
    /**
     * The code the user entered; it is shown on screen and stored on the fragment when a partial
     * discount applies.
     */
    public final String promoCode;

    public PromoCodeCallback(OfferPageFragment promoScreen, String promoCode) {
        this.promoScreen = promoScreen;
        this.promoCode = promoCode;
    }

    @Override
    public void onResponse(Call<ApplyPromoCodeResponseModel> call, Response<ApplyPromoCodeResponseModel> response) {
        Log.d("mKiddo", StringHelper.newBuilder("\n\nisSuccessful ").append(response.isSuccessful()).toString());

        // Loading is hidden before any branch, so the spinner also goes away on an HTTP error
        // status, which is otherwise ignored.
        promoScreen.hideLoading();

        if (!response.isSuccessful()) {
            return;
        }
        // A 200 status code inside the body and a success flag must both hold; anything else
        // counts as a refused code.
        if (response.body().getStatusCode() == 200 && response.body().getSuccess()) {
            Log.d("mKiddo", StringHelper.newBuilder("getStatusCode : \n").append(response.body().getStatusCode()).toString());
            Log.d("mKiddo", "getDiscountInPercent : \n" + response.body().getDiscountInPercent());


            // Only exactly 100.0 takes the full-access path; for example 99.9 falls through to the
            // partial discount display.
            if (response.body().getDiscountInPercent() == 100.0) {
                UserInfo user = response.body().getUserInfo();
                Toast.makeText(promoScreen.activity, "You have got unlimited acess for one month", Toast.LENGTH_SHORT).show();
                // The returned user info is saved before the fragment goes back.
                AppUtils.saveUserInfo(promoScreen.activity, user);
                promoScreen.goBack();

            } else {

                // With the rounding below, 33.6 becomes (int) 34.1 = 34 and displays as "34%
                // Discount ".
                Log.d("mKiddo", StringHelper.newBuilder("getDiscountInPercent ").append(response.body().getDiscountInPercent()).toString());

                // Discount percentage rounded to the nearest whole number
                String discount_percent = new StringBuilder().append((int) (response.body().getDiscountInPercent() + 0.5))
                        .append("% Discount ").toString();
                String discountInAmount = StringHelper.newBuilder("max limit ").append(response.body().getDiscountInAmount()).append("tk").toString();


                // Hiding the secondary layout also clears any earlier refusal message that was
                // shown there.
                promoScreen.optionsLayout.setVisibility(View.GONE);
                promoScreen.secondaryLayout.setVisibility(View.GONE);
                promoScreen.promoLayout.setVisibility(View.VISIBLE);
                promoScreen.couponCode = promoCode;
                // The detail views are looked up again on every partial discount and stored back
                // on the fragment.
                promoScreen.detailView2 = (TextView) promoScreen.rootView.findViewById(R.id.detail_view2);
                promoScreen.detailView3 = (TextView) promoScreen.rootView.findViewById(R.id.detail_view3);
                promoScreen.detailView4 = (TextView) promoScreen.rootView.findViewById(R.id.detail_view4);
                promoScreen.detailView2.setText(promoCode);
                promoScreen.detailView3.setText(discount_percent);
                promoScreen.detailView4.setText(discountInAmount);


            }

        } else {

            // The toast, the secondary layout and its text show only when the server sent a message.
            if (response.body().getMessage() != null) {
                // The same message goes both to a toast and into detailView1, which the fragment
                // must already hold.
                Toast.makeText(promoScreen.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                promoScreen.secondaryLayout.setVisibility(View.VISIBLE);
                promoScreen.detailView1.setText(response.body().getMessage());
            }


        }

    }

    @Override
    public void onFailure(Call<ApplyPromoCodeResponseModel> call, Throwable t) {

        promoScreen.hideLoading();
        // Cancelled and failed calls differ only in the log prefix; neither one shows anything to
        // the user.
        if (call.isCanceled()) {
            StringHelper.logThrowable(t, StringHelper.newBuilder(" call cancelled"), "mKiddo");
        } else {

            StringHelper.logThrowable(t, StringHelper.newBuilder(" inside onFailure "), "mKiddo");
        }
    }
}
