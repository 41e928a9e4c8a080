/*
 * Declares the app's backend endpoints for Retrofit, which turns each method into an HTTP POST
 * whose relative path is appended to the base URL set in ApiClient. Every method except
 * submitCampaign sends its fields as a URL-encoded form built from the map. All but the OTP,
 * sign-in and access-token calls also send the token in the x-access-token header. A method only
 * returns a Call, so nothing is sent until the caller runs execute or enqueue, as TokenRefresher
 * does.
 */
package app.network;

import com.renlabex.v2_mkiddo.model.AccessTokenResponseModel;
import com.renlabex.v2_mkiddo.model.AddChildResponseModel;
import com.renlabex.v2_mkiddo.model.AddToWatchListResponseModel;
import com.renlabex.v2_mkiddo.model.ApplyPromoCodeResponseModel;
import com.renlabex.v2_mkiddo.model.BlockContentResponseModel;
import com.renlabex.v2_mkiddo.model.ChildListResponseModel;
import com.renlabex.v2_mkiddo.model.ContactUsResponseModel;
import com.renlabex.v2_mkiddo.model.ContentDetailsResponseModel;
import com.renlabex.v2_mkiddo.model.HomeResponseModel;
import com.renlabex.v2_mkiddo.model.LoginResponseModel;
import com.renlabex.v2_mkiddo.model.NotificationListResponseModel;
import com.renlabex.v2_mkiddo.model.NotificationRemoveResponseModel;
import com.renlabex.v2_mkiddo.model.OTPResponseModel;
import com.renlabex.v2_mkiddo.model.OfferPackageResponseModel;
import com.renlabex.v2_mkiddo.model.PaymentHistoryResponseModel;
import com.renlabex.v2_mkiddo.model.PaymentStatusCheckResponseModel;
import com.renlabex.v2_mkiddo.model.PaymentUrlResponseModel;
import com.renlabex.v2_mkiddo.model.RemoveChildResponseModel;
import com.renlabex.v2_mkiddo.model.SearchResponseModel;
import com.renlabex.v2_mkiddo.model.ShowSeriesResponseModel;
import com.renlabex.v2_mkiddo.model.SiteInformationResponseModel;
import com.renlabex.v2_mkiddo.model.StopAutoRenewResponseModel;
import com.renlabex.v2_mkiddo.model.SubscribedPackagesResponseModel;
import com.renlabex.v2_mkiddo.model.UpdateChildResponseModel;
import com.renlabex.v2_mkiddo.model.UploadImageResponseModel;
import com.renlabex.v2_mkiddo.model.WatchHistoryResponseModel;

import app.model.canvas.CanvasImages;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiService {
    @POST("home-page-content")
    @FormUrlEncoded
    Call<HomeResponseModel> getHomePageContent(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("add-child")
    @FormUrlEncoded
    Call<AddChildResponseModel> addChild(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("update-child")
    @FormUrlEncoded
    Call<UpdateChildResponseModel> updateChild(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("child-list")
    @FormUrlEncoded
    Call<ChildListResponseModel> getChildList(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("auth/promo/apply")
    @FormUrlEncoded
    Call<ApplyPromoCodeResponseModel> applyPromoCode(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("search-content")
    @FormUrlEncoded
    Call<SearchResponseModel> searchContent(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("site-info")
    @FormUrlEncoded
    Call<SiteInformationResponseModel> getSiteInfo(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    /**
     * Carries no x-access-token header, like signInWithOtp and requestAccessToken, so it can be
     * called before any token is saved.
     */
    @POST("send-otp")
    @FormUrlEncoded
    Call<OTPResponseModel> sendOtp(@FieldMap Map<String,String> map);

    @POST("auth/otp/sign-in")
    @FormUrlEncoded
    Call<LoginResponseModel> signInWithOtp(@FieldMap Map<String,String> map);

    /**
     * Returns the same response model as getSubscriptionUrl but posts to a path under
     * payment-plan.
     */
    @POST("payment-plan/subscription-url")
    @FormUrlEncoded
    Call<PaymentUrlResponseModel> getPaymentPlanSubscriptionUrl(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("subscription-url")
    @FormUrlEncoded
    Call<PaymentUrlResponseModel> getSubscriptionUrl(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("show-series-content-list")
    @FormUrlEncoded
    Call<ShowSeriesResponseModel> getShowSeriesContentList(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("block-content-list")
    @FormUrlEncoded
    Call<BlockContentResponseModel> getBlockContentList(@Header("x-access-token") String token, @FieldMap Map<String,String> map);


    @POST("subscribed-packages")
    @FormUrlEncoded
    Call<SubscribedPackagesResponseModel> getSubscribedPackages(@Header("x-access-token") String token,@FieldMap Map<String,String> map);

    @POST("add-to-watch")
    @FormUrlEncoded
    Call<AddToWatchListResponseModel> addToWatchList(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("notification-list")
    @FormUrlEncoded
    Call<NotificationListResponseModel> getNotificationList(@Header("x-access-token") String token,
                                                            @FieldMap Map<String,String> map);

    @POST("remove-notification")
    @FormUrlEncoded
    Call<NotificationRemoveResponseModel> removeNotification(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("remove-child")
    @FormUrlEncoded
    Call<RemoveChildResponseModel> removeChild(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("contact")
    @FormUrlEncoded
    Call<ContactUsResponseModel> contactUs(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("watch-list")
    @FormUrlEncoded
    Call<WatchHistoryResponseModel> getWatchList(@Header("x-access-token") String token,@FieldMap Map<String,String> map);

    @POST("subscription-history")
    @FormUrlEncoded
    Call<PaymentHistoryResponseModel> getSubscriptionHistory(@Header("x-access-token") String token,@FieldMap Map<String,String> map);

    @POST("packages")
    @FormUrlEncoded
    Call<OfferPackageResponseModel> getPackages(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @POST("unsubscribe")
    @FormUrlEncoded
    Call<StopAutoRenewResponseModel> unsubscribe(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    @FormUrlEncoded
    @POST("content-details")
    Call<ContentDetailsResponseModel> getContentDetails(@Header("x-access-token") String token, @FieldMap Map<String,String> map);


    @Multipart
    @POST("campaign-submit")
    Call<UploadImageResponseModel> submitCampaign(@Header("x-access-token") String token,
                                                  @Part("app_name") RequestBody appName,
                                                  @Part("source") RequestBody content_source,
                                                  @Part("uid") RequestBody uidList,
                                                  @Part("child_id") RequestBody kidId,
                                                  @Part("content_id") RequestBody contentId,
                                                  @Part("play_time_in_sec") RequestBody playTimeSec,
                                                  @Part("screen_time_in_sec") RequestBody screenTimeSec,
                                                  @Part("content_type") RequestBody contentType,
                                                  @Part("session_id") RequestBody sessionId,
                                                  @Part("element") RequestBody element,
                                                  @Part("level_session_id") RequestBody levelSessionId,
                                                  @Part("grand_session_id") RequestBody grandSessionId,
                                                  @Part MultipartBody.Part image);


    /**
     * The response's data list holds CanvasBase entries, each giving a picture's name, creation
     * timestamp, banner and avatar.
     */
    @FormUrlEncoded
    @POST("canvas-campaign-images")
    Call<CanvasImages> getCanvasCampaignImages(@Header("x-access-token") String token, @FieldMap Map<String,String> map);

    /**
     * TokenRefresher posts uid, source, app_name and refreshToken here. On success it saves the
     * returned access token, refresh token and expiry, with the current time. No x-access-token
     * header is sent.
     */
    @FormUrlEncoded
    @POST("auth/token")
    Call<AccessTokenResponseModel> requestAccessToken(@FieldMap Map<String, String> map);

    /**
     * Like the other token-bearing calls, it posts whatever fields the caller puts in the map. The
     * JSON reply is mapped onto PaymentStatusCheckResponseModel.
     */
    @FormUrlEncoded
    @POST("check-payment-status")
    Call<PaymentStatusCheckResponseModel> checkPaymentStatus(@Header("x-access-token") String token, @FieldMap Map<String,String> map);
}
