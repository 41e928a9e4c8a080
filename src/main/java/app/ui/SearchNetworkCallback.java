/*
 * Acts on the result of an internet check before a search. With a connection, it clears old
 * results and either sends the search request or renews an expired access token first; without
 * one, it shows a no-network view. All state lives on the SearchFragment2 it was built with. The
 * search reply goes to SearchResponseCallback, and the token refresh also receives that fragment.
 */
package app.ui;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.renlabex.v2_mkiddo.model.SearchResponseModel;

import java.util.HashMap;

import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.util.StringHelper;

public final class SearchNetworkCallback
implements InternetCheckTask.InternetCheckCallback {
   public final SearchFragment2 searchFragment;
   public final String query;

   @Override
   public final void onResult(Boolean bl) {
      SearchFragment2 searchFragment = this.searchFragment;
      if (bl) {
         Log.d("SearchFragment", "internet connection available");
         // Hides the view that the offline branch passes to showNoNetworkView, then empties the
         // list and notifies the adapter so old results vanish before the new request.
         searchFragment.rootView.findViewById(2131428298).setVisibility(View.GONE);
         searchFragment.contents.clear();
         searchFragment.adapter.notifyDataSetChanged();
         searchFragment.resetSearch();
         long now = System.currentTimeMillis();
         long apiCallTime = AppUtils.getTokenInfo(searchFragment.activity).getApiCallTime();
         // expiresIn is in seconds and apiCallTime in the milliseconds of currentTimeMillis:
         // apiCallTime 1,000,000 and expiresIn 3600 give 4,600,000; any later now counts as
         // expired, while now equal to it still counts as valid.
         long expiryTime = AppUtils.getTokenInfo(searchFragment.activity).getExpiresIn() * 1000L + apiCallTime;
         boolean tokenValid;
         if (now > expiryTime) {
            Log.d("SearchFragment", "invalid access code ");
            tokenValid = false;
         } else {
            Log.d("SearchFragment", "valid access code ");
            tokenValid = true;
         }
         if (tokenValid) {
            Log.d("SearchFragment", "inside requestHomeData and AccessToken is Valid  ");
            Log.d("SearchFragment", "showLoading");
            ImageView loadingView = searchFragment.loadingImage;
            if (loadingView != null) {
               AppUtils.showLoader(loadingView);
            }
            ApiService apiService = ApiClient.getRetrofit(searchFragment.activity).create(ApiService.class);
            // Body: app_name, the activity id entries, and key set to the trimmed text read from
            // searchInput at this moment rather than the stored query.
            HashMap map = StringHelper.singletonMap("app_name", "mKiddo_v:2.6.4");
            StringHelper.putActivityId(searchFragment.activity, map, "uid", "source", "app");
            map.put("key", searchFragment.searchInput.getText().toString().trim());
            retrofit2.Call<SearchResponseModel> call = apiService.searchContent(AppUtils.getTokenInfo(searchFragment.activity).getAccessToken(), map);
            Log.d("SearchFragment", "inside requestSearchContents method  " + map);
            call.enqueue(new SearchResponseCallback(searchFragment));
         } else {
            Log.d("SearchFragment", "showLoading");
            ImageView loadingView = searchFragment.loadingImage;
            if (loadingView != null) {
               AppUtils.showLoader(loadingView);
            }
            TokenRefresher tokenRefresher = new TokenRefresher();
            Activity activity = searchFragment.activity;
            // No search is sent here; the refresher gets the request name
            // NETWORK_CALL_REQUEST_HOME_DATA, the refresh token and the fragment.
            tokenRefresher.refreshAccessToken(activity, "NETWORK_CALL_REQUEST_HOME_DATA", StringHelper.activityIdString(activity), AppUtils.getTokenInfo(searchFragment.activity).getRefreshToken(), searchFragment);
         }
      } else {
         Log.d("SearchFragment", "internet connection available");
         // Passes the stored query, the same view the online branch hides, and the fragment to
         // AppUtils.showNoNetworkView.
         AppUtils.showNoNetworkView(this.query, searchFragment.rootView.findViewById(2131428298), searchFragment);
      }
   }

   public SearchNetworkCallback(SearchFragment2 searchFragment, String query) {
      this.searchFragment = searchFragment;
      this.query = query;
   }
}
