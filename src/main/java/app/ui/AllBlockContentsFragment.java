/*
 * Loads and shows all content items of one block in a grid of three rows that scrolls sideways.
 * onCreateView builds the grid and starts an internet check. requestBlockContents either posts the
 * block request at once when the stored access token is valid, or first asks TokenRefresher for a
 * new token under the tag "NETWORK_CALL_requestBlockContents". onTokenRefreshed then starts
 * another internet check for that tag. The loader image is shown before each network step and
 * hidden when that step answers. contents is the same list object handed to the grid adapter, so
 * server results are copied into it rather than assigned.
 */
package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ContentCallback;
import app.callback.EventMarker;
import app.callback.TokenCallback;
import app.download.AppUtils;
import app.api.ApiUtils.InternetCheckTask;
import app.network.ApiClient;
import app.network.ApiService;
import app.network.TokenRefresher;
import app.home.adapter.ContentRowAdapter;
import app.util.StringHelper;

import com.renlabex.j_activity.HomeActivity;
import com.renlabex.v2_mkiddo.model.BlockContentResponseModel;
import com.renlabex.v2_mkiddo.model.Content;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public class AllBlockContentsFragment extends Fragment implements ContentCallback, TokenCallback {
    public Activity activity;
    public String blockId;
    public ContentRowAdapter contentAdapter;
    /**
     * Shared with contentAdapter; refill it in place and call notifyDataSetChanged, never reassign
     * it.
     */
    public List<Content> contents = new ArrayList();
    public GridLayoutManager layoutManager;
    public EventMarker presenter;
    public View rootView;
    public String title;
    public TextView titleView;

    /**
     * Static so the anonymous Retrofit callback can call it; rootView must already be inflated,
     * because the loader image is looked up in it.
     */
    public static void hideLoading(AllBlockContentsFragment allBlockContentsFragment) {
        Objects.requireNonNull(allBlockContentsFragment);
        Log.d("AllBlockContents", "hideLoading");
        AppUtils.hideLoader((ImageView) allBlockContentsFragment.rootView.findViewById(R.id.loader));
    }

    @Override // app.callback.TokenCallback
    public void onTokenFailed(String str) {
    }

    @Override // app.callback.ContentCallback
    public void onContentAdded(Content content) {
    }

    /**
     * Gets back the tag passed to refreshAccessToken. The loader is hidden for any tag, but only
     * the block-contents tag starts a new internet check.
     */
    @Override // app.callback.TokenCallback
    public void onTokenRefreshed(String str) {
        Log.d("AllBlockContents", "hideLoading");
        AppUtils.hideLoader((ImageView) this.rootView.findViewById(R.id.loader));
        if (str.equals("NETWORK_CALL_requestBlockContents")) {
            new InternetCheckTask(new ConnectivityCheckCallback(this));
        }
    }

    /**
     * The picked item and the whole list go to the presenter, which must hold a HomeActivity here
     * or the cast throws ClassCastException.
     */
    @Override // app.callback.ContentCallback
    public void onContentSelected(int i, int i2, String str, Content content, List<Content> list) {
        ((HomeActivity) this.presenter).openContentIfPaid(content, list);
    }

    /**
     * Needs rootView from onCreateView and an attached context, since both branches read the
     * loader view and stored user and token data.
     */
    public final void requestBlockContents() {
        if (AppUtils.isAccessTokenValid(getContext())) {
            Log.d("AllBlockContents", "inside requestBlockContents and AccessToken is Valid  ");
            Log.d("AllBlockContents", "showLoading");
            AppUtils.showLoader((ImageView) this.rootView.findViewById(R.id.loader));
            ApiService apiService = ApiClient.getRetrofit(this.activity).create(ApiService.class);
            // Form fields for the block request: uid and child_id come from the stored user and
            // current child, and block_id comes from the "param1" argument.
            HashMap hashMap = new HashMap();
            hashMap.put("uid", String.valueOf(AppUtils.getUserInfo(getContext()).getId()));
            hashMap.put("source", "app");
            hashMap.put("app_name", "mKiddo_v:2.6.4");
            hashMap.put("child_id", String.valueOf(AppUtils.getCurrentChild(getContext()).getChildId()));
            hashMap.put("block_id", this.blockId);
            // The access token goes as its own argument, apart from the form map.
            retrofit2.Call<BlockContentResponseModel> blockContentList = apiService.getBlockContentList(AppUtils.getTokenInfo(getContext()).getAccessToken(), hashMap);
            Log.d("AllBlockContents", "inside requestBlockContents method  " + hashMap);
            blockContentList.enqueue(new retrofit2.Callback<BlockContentResponseModel>() {
                @Override // retrofit2.Callback
                public void onResponse(retrofit2.Call<BlockContentResponseModel> call, retrofit2.Response<BlockContentResponseModel> response) {
                    StringBuilder newBuilder = StringHelper.newBuilder("\n\nisSuccessfull ");
                    newBuilder.append(response.isSuccessful());
                    newBuilder.append(" code ");
                    newBuilder.append(response.code());
                    Log.d("AllBlockContents", newBuilder.toString());
                    // The loader is hidden before the success check, so it also goes away on an
                    // HTTP error, which is otherwise ignored.
                    AllBlockContentsFragment.hideLoading(AllBlockContentsFragment.this);
                    if (!response.isSuccessful()) {
                        return;
                    }
                    Log.d("AllBlockContents", "Data : \n" + response.body().getContents());
                    Toast.makeText(AllBlockContentsFragment.this.getContext(), "Successfully added", Toast.LENGTH_SHORT).show();
                    // Clearing before adding means a repeated load replaces the items instead of
                    // duplicating them, while the adapter keeps the same list object.
                    AllBlockContentsFragment.this.contents.clear();
                    AllBlockContentsFragment.this.contents.addAll(response.body().getContents());
                    AllBlockContentsFragment.this.contentAdapter.notifyDataSetChanged();
                }

                @Override // retrofit2.Callback
                public void onFailure(retrofit2.Call<BlockContentResponseModel> call, Throwable th) {
                    // Cancelled calls and other failures differ only in the log text; neither
                    // retries or shows anything to the user.
                    AllBlockContentsFragment.hideLoading(AllBlockContentsFragment.this);
                    if (call.isCanceled()) {
                        StringBuilder newBuilder = StringHelper.newBuilder(" call cancelled");
                        newBuilder.append(th.getMessage());
                        Log.d("AllBlockContents", newBuilder.toString());
                        return;
                    }
                    StringBuilder newBuilder2 = StringHelper.newBuilder(" inside onFailure ");
                    newBuilder2.append(th.getMessage());
                    Log.d("AllBlockContents", newBuilder2.toString());
                }
            });
            return;
        }
        Log.d("AllBlockContents", "showLoading");
        AppUtils.showLoader((ImageView) this.rootView.findViewById(R.id.loader));
        new TokenRefresher().refreshAccessToken(getContext(), "NETWORK_CALL_requestBlockContents", String.valueOf(AppUtils.getUserInfo(getContext()).getId()), AppUtils.getTokenInfo(getContext()).getRefreshToken(), this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, blockId and title stay null.
        if (getArguments() != null) {
            this.blockId = getArguments().getString("param1");
            this.title = getArguments().getString("param2");
        }
        // Cached for ApiClient.getRetrofit in requestBlockContents.
        this.activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.fragment_all_block_content, viewGroup, false);
        this.titleView = (TextView) this.rootView.findViewById(R.id.title);
        this.titleView.setText(this.title);
        this.rootView.findViewById(R.id.back_button).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                AllBlockContentsFragment.this.getParentFragmentManager().popBackStack();
            }
        });
        this.rootView.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                Log.d("AllBlockContents", "gridLayoutManager.findFirstVisibleItemPosition " + AllBlockContentsFragment.this.layoutManager.findFirstVisibleItemPosition());
                // Jumps 15 items past the first visible one; for example, with item 6 first
                // visible it scrolls to item 21 with an offset of 51.
                int r1 = AllBlockContentsFragment.this.layoutManager.findFirstVisibleItemPosition() + 15;
                AllBlockContentsFragment.this.layoutManager.scrollToPositionWithOffset(r1, r1 + 30);
            }
        });
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.rv_contents);
        // With HORIZONTAL orientation the span count 3 means three rows that scroll left and
        // right.
        this.layoutManager = new GridLayoutManager(getContext(), 3);
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(this.layoutManager);
        // This fragment is the adapter's ContentCallback, so taps arrive in onContentSelected.
        this.contentAdapter = new ContentRowAdapter(getContext(), this.contents, 0, this);
        recyclerView.setAdapter(this.contentAdapter);
        // Starts an internet check each time the view is built; ConnectionCheckCallback receives
        // the result.
        new InternetCheckTask(new ConnectionCheckCallback(this));
        return this.rootView;
    }
}
