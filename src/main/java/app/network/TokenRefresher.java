package app.network;

import android.content.Context;
import android.util.Log;

import com.renlabex.v2_mkiddo.model.AccessTokenResponseModel;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;

import app.callback.TokenCallback;
import app.download.AppUtils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Utility class to handle the refresh of tokens.
 */

public class TokenRefresher {

    private static final String mTAG = "mKiddo";

    /**
     * Refresh the access token.
     *
     * @param context    the context of the app.
     * @param dateString value handed back to the callback once the token is refreshed.
     * @param TOKEN_ID   user id sent as "uid".
     * @param REFRESH    the refresh token.
     * @param callback   callback to handle refresh results.
     */

    public void refreshAccessToken(final Context context, final String dateString, final String TOKEN_ID, final String REFRESH, final TokenCallback callback) {
        // Uses the shared Retrofit instance from ApiClient, so the context and client settings
        // from its first caller apply here.
        final ApiService apiService = ApiClient.getRetrofit(context).create(ApiService.class);
        final Map<String, String> map = new HashMap<>();
        map.put("uid", TOKEN_ID);
        map.put("source", "app");
        map.put("app_name", "mKiddo_v:2.6.4");
        map.put("refreshToken", REFRESH);

        final Call<AccessTokenResponseModel> call = apiService.requestAccessToken(map);
        Log.d(mTAG, "inside requestNewAccessToken method");
        // enqueue runs the request off the calling thread. On Android, Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<AccessTokenResponseModel>() {
            @Override
            public void onResponse(Call<AccessTokenResponseModel> call, Response<AccessTokenResponseModel> response) {
                Log.d(mTAG, "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());

                // A non-2xx response stops here without notifying the callback.
                if (!response.isSuccessful()) {
                    return;
                }

                // The callback fires only when the body holds an access token. The saved model
                // records the current time in milliseconds next to the expiry value.
                if (response.body() != null && response.body().getAccessToken() != null) {
                    Log.d(mTAG, "access token received");
                    AppUtils.saveApiToken(context, new ApiTokenModel(response.body().getRefreshToken(), response.body().getAccessToken(), response.body().getExpiresIn(), System.currentTimeMillis()));
                    callback.onTokenRefreshed(dateString);
                }
            }

            @Override
            public void onFailure(Call<AccessTokenResponseModel> call, Throwable t) {
                // Neither a cancelled call nor a failed one notifies the callback. Both are only
                // logged.
                if (call.isCanceled()) {
                    Log.d(mTAG, " call cancelled" + t.getMessage());
                    return;
                } else {
                    Log.d(mTAG, " inside onFailure " + t.getMessage());
                }
            }
        });

    }


}
