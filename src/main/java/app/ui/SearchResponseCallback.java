/*
 * Delivers the search call's reply to SearchFragment2. On a response the spinner is hidden first;
 * a non-successful status stops there, non-empty contents replace the fragment's list, refresh its
 * adapter, hide the empty layout and show the hint, an empty list runs showResultsAnimation, and
 * null contents show the body's message in a toast. On failure it runs showResultsAnimation and
 * hides the spinner.
 */
package app.ui;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.SearchResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResponseCallback implements Callback<SearchResponseModel> {

    public final SearchFragment2 searchFragment;

    public SearchResponseCallback(SearchFragment2 searchFragment) {
        this.searchFragment = searchFragment;
    }

    @Override
    public void onResponse(Call<SearchResponseModel> call, Response<SearchResponseModel> response) {

        Log.d("SearchFragment", "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());

        searchFragment.hideLoading();

        if (!response.isSuccessful()) {
            return;
        }

        Log.d("SearchFragment","Data : \n"+ response.body().getContents());
        if(response.body().getContents()!=null) {
            if (response.body().getContents().size() != 0) {
                // The shared list is replaced in place only for non-empty results, so an empty
                // result leaves the earlier items in it.
                searchFragment.contents.clear();
                searchFragment.contents.addAll(response.body().getContents());

                searchFragment.adapter.notifyDataSetChanged();

                searchFragment.rootView.findViewById(R.id.emptyContentLayout).setVisibility(View.GONE);

                searchFragment.hintText.setVisibility(View.VISIBLE);
            }else {
                SearchFragment2.showResultsAnimation(searchFragment);
            }
        } else {
            Toast.makeText(searchFragment.activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<SearchResponseModel> call, Throwable t) {
        SearchFragment2.showResultsAnimation(searchFragment);
        searchFragment.hideLoading();

        if (call.isCanceled()) {
            Log.d("SearchFragment", " call cancelled" + t.getMessage());
        } else {
            Log.d("SearchFragment", " inside onFailure " + t.getMessage());
        }
    }
}
