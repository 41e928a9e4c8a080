package testsupport;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.renlabex.j_activity.LoginActivity;
import com.renlabex.v2_mkiddo.model.AddChildResponseModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;

/**
 * Test support: a signed-in parent with one selected child, made through the app's own sign-in code
 * (LoginActivity's send-otp and sign-in calls against the stand-in server) and its add-child call.
 */
public final class Session {
    private Session() {
    }

    /** Gives the app's package a signing certificate, as an installed app has; the SMS hash is made from it. */
    public static void signPackage() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        info.signatures = new Signature[]{new Signature("308201a2308201")};
    }

    /** A new 11-digit mobile number, as the user types it. */
    public static String newNumber() {
        return "017" + String.format("%08d", new Random().nextInt(100_000_000));
    }

    /** Signs a new parent in by phone number and one-time code; returns the typed number. */
    public static String signIn() throws Exception {
        StubServer.start();
        signPackage();
        String number = newNumber();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.phoneNumberText.setText(number);
        login.requestOtp();
        StubServer.waitUntil(() -> StubServer.lastCode("88" + number) != null, 10_000);
        login.enteredOtp = StubServer.lastCode("88" + number);
        login.requestLogin("LOGIN_BY_MOBILE_NUMBER", "", "", "", "", "");
        StubServer.waitUntil(() -> AppUtils.getUserInfo(login) != null, 10_000);
        return number;
    }

    /** Starts a payment for the signed-in parent on the server, as the plan builder does; returns the payment page. */
    public static String paymentUrl(String packageId, String operator) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> form = new HashMap<>();
        form.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
        form.put("package_id", packageId);
        form.put("billing_operator", operator);
        form.put("coupon_code", "");
        return ApiClient.getRetrofit(context).create(ApiService.class)
                .getSubscriptionUrl(AppUtils.getTokenInfo(context).getAccessToken(), form).execute().body().getUrl();
    }

    /** Signs a new parent in, adds a child and selects it, as the sign-in job leaves the app. */
    public static ChildInfo signInWithChild() throws Exception {
        String number = signIn();
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
        map.put("source", "app");
        map.put("app_name", "mKiddo_v:2.6.4");
        map.put("child_name", "Mim");
        map.put("msisdn", "88" + number);
        map.put("birth_date", "2019-03-05");
        map.put("child_profile_path", "");
        AddChildResponseModel reply = ApiClient.getRetrofit(context).create(ApiService.class)
                .addChild(AppUtils.getTokenInfo(context).getAccessToken(), map).execute().body();
        AppUtils.saveChildList(context, reply.getChildInfo());
        ChildInfo child = reply.getChildInfo().get(0);
        AppUtils.saveSelectedChild(context, child);
        return child;
    }
}
