/*
 * Retrofit callback for the home-page request. Either way it hides the loading indicator first. A
 * successful body is stored in the shared HomeCache before the fragment draws it, so later visits
 * can reuse it, while HTTP errors and failures leave both the cache and the screen unchanged.
 */
package app.ui;

import android.util.Log;

import app.download.HomeCache;

import com.renlabex.v2_mkiddo.model.HomeResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills HomeFragment2 from the home-page-content reply and keeps the reply in HomeCache, where
 * the fragment looks first when HomeCache.ready is set.
 */
public class HomeResponseCallback implements Callback<HomeResponseModel> {

    public final HomeFragment2 fragment;

    public HomeResponseCallback(HomeFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<HomeResponseModel> call, Response<HomeResponseModel> response) {
        Log.d("mKiddo", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
        // The loader is hidden before the success check, so error replies clear it too.
        fragment.hideLoading();
        if (!response.isSuccessful()) {
            return;
        }
        // The cache is written before the fragment is filled, and it stores the body exactly as
        // returned.
        HomeCache.getInstance().homeResponse = response.body();
        fragment.applyHomeData(response.body());
    }

    @Override
    public void onFailure(Call<HomeResponseModel> call, Throwable t) {
        fragment.hideLoading();
        if (call.isCanceled()) {
            Log.d("mKiddo", " call cancelled" + t.getMessage());
        } else {
            // A failure leaves HomeCache alone, so any earlier successful reply remains available.
            Log.d("mKiddo", " inside onFailure " + t.getMessage());
        }
    }
}
