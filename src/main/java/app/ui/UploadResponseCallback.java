/*
 * Shows the outcome of a drawing upload on DrawingFragment. Both callbacks hide loading first; a
 * successful response with a message then shows infoView and sets ratingLabel and the submit
 * buttons according to the accepted flag.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import app.util.StringHelper;

import com.renlabex.v2_mkiddo.R;
import com.renlabex.v2_mkiddo.model.UploadImageResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Upload result handler for DrawingFragment: onResponse handles a response and onFailure the
 * throwable path.
 */
public class UploadResponseCallback implements Callback<UploadImageResponseModel> {
    public final DrawingFragment owner;

    public UploadResponseCallback(DrawingFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(Call<UploadImageResponseModel> call, Response<UploadImageResponseModel> response) {
        String str_inc;
        Log.d("LearnApp","onResponse");
        // Loading is hidden before any check, so the spinner clears even on unsuccessful or empty
        // replies.
        DrawingFragment.hideLoading(owner);
        if (!response.isSuccessful()) {
            Log.d("LearnApp","!response.isSuccessful()");
            return;
        }

        // A missing body or message ends handling with no text shown.
        if(response.body()==null || response.body().getMessage()==null){
            return;
        }

        Log.d("LearnApp",StringHelper.newBuilder("response.body().getMessage() ").append(response.body().getMessage()).toString());
        DrawingFragment owner = this.owner;

        int i = response.body().getSubmitCnt();
        String accepted = response.body().getAccepted();

        owner.infoView.setVisibility(View.VISIBLE);
        // Any accepted value other than "no" counts as accepted: the thanks icon is hidden and the
        // last-submit button is shown.
        if (!accepted.equals("no")) {
            owner.rootView.findViewById(R.id.thanksIconImage).setVisibility(View.GONE);
            owner.rootView.findViewById(R.id.btn_submit_last).setVisibility(View.VISIBLE);
            // Counts 1, 2 and 3 each map to one digit character; any other count, e.g. 4, gives an
            // empty string.
            if (i == 1) {
                str_inc = "১";
            } else {
                if (i == 2) {
                    str_inc = "২";
                } else {
                    str_inc = i == 3 ? "৩" : "";
                }
            }
           // The count text goes between the two fixed parts of the message.
           String ratingText =  StringHelper.concatThree("\u0986\u09aa\u09a8\u09be\u09b0 ", str_inc, "\u099f\u09bf \u09b8\u09be\u09ac\u09ae\u09bf\u09b6\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7\u0964 \n\u0985\u0982\u09b6\u0997\u09cd\u09b0\u09b9\u09a3\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6!");
            owner.ratingLabel.setText(ratingText);
        } else {
             // When rejected, the thanks icon shows, the last-submit button hides and a fixed
             // message replaces the rating text.
             owner.rootView.findViewById(R.id.thanksIconImage).setVisibility(View.VISIBLE);
             owner.rootView.findViewById(R.id.btn_submit_last).setVisibility(View.GONE);
            String str = "\u0985\u0982\u09b6\u0997\u09cd\u09b0\u09b9\u09a3\u09c7\u09b0 \u099c\u09a8\u09cd\u09af \u09a7\u09a8\u09cd\u09af\u09ac\u09be\u09a6!\n\u0986\u09aa\u09a8\u09bf \u09b8\u09b0\u09cd\u09ac\u09cb\u099a\u09cd\u099a \u09e9 \u099f\u09bf \u099b\u09ac\u09bf \u09a6\u09bf\u09a4\u09c7 \u09aa\u09be\u09b0\u09ac\u09c7\u09a8";
            owner.ratingLabel.setText(str);
        }
    }

    @Override
    public void onFailure(Call<UploadImageResponseModel> call, Throwable th) {
        // A failed call only hides loading and logs, and shows no message.
        DrawingFragment.hideLoading(owner);
        Log.d("LearnApp","onFailure");
    }
}
