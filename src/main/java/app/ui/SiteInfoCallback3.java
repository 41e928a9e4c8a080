/*
 * Retrofit callback that turns the site info FAQ text into GuidelineModel entries, appends them to
 * the guideline fragment's list and refreshes its adapter. It logs the status code and hides
 * loading first. A failed response, a null body or a null FAQ returns before parsing and before
 * any refresh, while parse errors are logged and the adapter is still notified.
 */
package app.ui;

import android.util.Log;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.model.GuidelineModel;
import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback invoked when the site info API call completes.
 */
public class SiteInfoCallback3 implements retrofit2.Callback<SiteInformationResponseModel> {

    public final GuidelineFragment owner;

    public SiteInfoCallback3(GuidelineFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(retrofit2.Call<SiteInformationResponseModel> call, retrofit2.Response<SiteInformationResponseModel> response) {
        StringBuilder sb = StringHelper.newBuilder("\n\nisSuccessfull ");
        StringHelper.appendValueOf(response, sb, " code ");
        StringHelper.logDebugAppendInt(sb, response.code(), "GuidelineFragment");
        GuidelineFragment.hideLoading(owner);
        if (!response.isSuccessful()) {
            return;
        }
        if (response.body() == null || response.body().getFaq() == null) {
            return;
        }
        Log.d("GuidelineFragment", StringHelper.newBuilder("\n\nFull Response ").append(response.body().toString()).toString());
        String faq = response.body().getFaq();
        // Wrap the raw FAQ array so it can be read as a JSON object
        String json = "{\"faq\":" + faq + "}";
        Log.d("GuidelineFragment", json);
        try {
            // For example, a FAQ text of [{"question":"Q","answer":"A"}] is wrapped as
            // {"faq":[...]}, and optString hands the array text back for JSONArray to parse.
            String faqArray = new JSONObject(json).optString("faq");
            try {
                JSONArray array = new JSONArray(faqArray);
                // Entries are appended rather than replacing the old ones, so a repeated response
                // adds the same questions again.
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject item = array.getJSONObject(i);
                        // optString returns an empty string for a missing key, so incomplete items
                        // still become models.
                        String question = item.optString("question");
                        String answer = item.optString("answer");
                        GuidelineModel model = new GuidelineModel(question, answer, false);
                        owner.guidelines.add(model);
                    }
                }
            } catch (JSONException e) {
                // When an item fails to parse, the loop stops and items added before it stay in
                // the list.
                e.printStackTrace();
            }
        } catch (JSONException e) {
            StringHelper.logJsonException(e, StringHelper.newBuilder("JSONException getSiteInfoApiCall JSONException: "), "mKiddo");
        }
        owner.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(retrofit2.Call<SiteInformationResponseModel> call, Throwable throwable) {
        GuidelineFragment.hideLoading(owner);
        if (call.isCanceled()) {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" call cancelled"), "GuidelineFragment");
        } else {
            StringHelper.logThrowable(throwable, StringHelper.newBuilder(" inside onFailure "), "GuidelineFragment");
        }
    }
}
