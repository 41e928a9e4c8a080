/*
 * Exercises LoginActivity's sign-in paths against StubServer. A parent can sign in with a phone
 * number typed on the app's keypad plus a one-time code, either typed or delivered by an SMS
 * Retriever broadcast, or with Google through an activity result, or with Facebook through the
 * profile callback. open() builds the activity and calls the retriever's success listener by hand,
 * so the screen acts as if SMS retrieval had started. Each successful flow ends by polling
 * AppUtils.getUserInfo until a user is stored, and then finds the child registration fragment
 * tagged "AddKidFragment". StubServer.waitUntil and advance move the looper and server replies
 * along.
 */
package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.renlabex.v2_mkiddo.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;

import app.activity.callbacks.FacebookLoginCallback3;
import app.activity.callbacks.FacebookProfileCallback2;
import app.activity.callbacks.SmsRetrieverSuccessListener;
import app.download.AppUtils;
import app.ui.ChildRegistrationFragment;
import testsupport.Session;
import testsupport.StubServer;

/** Sign-in by phone number and one-time code (typed or read from the SMS), and by Google and Facebook. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Every flow here talks to the server, so it is started and the package signed before each
        // test.
        StubServer.start();
        Session.signPackage();
    }

    /** The sign-in screen as the splash starts it; Play services (not on this host) reports the SMS Retriever started. */
    static LoginActivity open() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        // The listener is handed a null result, because the tests rely only on the call itself and
        // not on any payload.
        new SmsRetrieverSuccessListener(login).onSuccess(null);
        return login;
    }

    private static void type(LoginActivity login, String digits) {
        TextView[] keys = {login.digit0Key, login.digit1Key, login.digit2Key, login.digit3Key, login.digit4Key,
                login.digit5Key, login.digit6Key, login.digit7Key, login.digit8Key, login.digit9Key};
        // c - '0' picks the key for each digit, so the string must contain digits only.
        for (char c : digits.toCharArray()) keys[c - '0'].performClick();
    }

    /** Types a new number on the keypad and asks for a code; returns the number once the code step shows. */
    private static String requestCode(LoginActivity login) {
        // The server keys its codes by the number with "88" in front, which is why callers ask
        // lastCode for "88" + number.
        String number = Session.newNumber();
        login.phoneNumberText.performClick();
        type(login, number);
        login.submitButton.performClick();
        // Polls for up to 10 s until the activity has switched to its code step.
        StubServer.waitUntil(() -> login.currentStep == login.otpStep, 10_000);
        return number;
    }

    /** Google Play services' broadcast for a text message that the SMS Retriever caught. */
    private static void receiveSms(Status status, String text) {
        // The intent carries the status and message extras under Play services' own keys.
        // advance(0) then runs the looper so the receiver handles it before this returns.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, status).putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, text));
        StubServer.advance(0);
    }

    /** The text message that the stand-in server prints after send-otp (stubs/server/server.py). */
    private static String smsWithCode(String code) {
        // Builds the message with the code embedded, in the same form the server's text message
        // uses.
        return "<#> Your mKiddo sign-in code is " + code + ". It is valid for 5 minutes. Do not share it.";
    }

    private static ChildRegistrationFragment childScreen(LoginActivity login) {
        // The fragment is added asynchronously after sign-in, so the test waits up to 10 s for its
        // tag before casting.
        StubServer.waitUntil(() -> login.getSupportFragmentManager().findFragmentByTag("AddKidFragment") != null, 10_000);
        return (ChildRegistrationFragment) login.getSupportFragmentManager().findFragmentByTag("AddKidFragment");
    }

    private static UserInfo signedInUser(LoginActivity login) {
        StubServer.waitUntil(() -> AppUtils.getUserInfo(login) != null, 10_000);
        return AppUtils.getUserInfo(login);
    }

    @Test
    public void aParentSignsInWithTheCodeFromTheTextMessage() {
        LoginActivity login = open();
        login.phoneNumberText.performClick();
        assertTrue(login.keypadLayout.isExpanded());
        String number = Session.newNumber();
        type(login, number);
        // The counter shows the digits entered out of 11, and Session.newNumber yields a full 11.
        assertEquals("11/11", login.phoneCountText.getText().toString());
        login.submitButton.performClick();
        StubServer.waitUntil(() -> login.currentStep == login.otpStep, 10_000);
        assertEquals(login.getString(R.string.login_title_otp), login.titleText.getText().toString());

        // The message carries the code the server issued for "88" + number. Sign-in then stores
        // that prefixed number as the msisdn.
        receiveSms(Status.RESULT_SUCCESS, smsWithCode(StubServer.lastCode("88" + number)));
        UserInfo user = signedInUser(login);
        assertEquals("88" + number, user.getMsisdn());
        assertEquals("LOGIN_BY_MOBILE_NUMBER", user.getRegistrationType());
        assertNotNull(AppUtils.getTokenInfo(login).getAccessToken());
        // The phone path shows the mobile layout of the child screen, while the Google path shows
        // its social layout instead.
        assertEquals(View.VISIBLE, childScreen(login).mobileLayout.getVisibility());
    }

    @Test
    public void aCodeReadWhileTheAppIsAwayShowsTheChildStepOnReturn() {
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup();
        LoginActivity login = screen.get();
        new SmsRetrieverSuccessListener(login).onSuccess(null);
        String number = requestCode(login);
        // The state is saved before stop, as for an app sent to the background. The code then
        // arrives while the activity is stopped, and the child step is checked only after start
        // and resume.
        screen.pause().saveInstanceState(new Bundle()).stop();
        receiveSms(Status.RESULT_SUCCESS, smsWithCode(StubServer.lastCode("88" + number)));
        signedInUser(login);
        screen.start().resume();
        assertNotNull(childScreen(login));
    }

    @Test
    public void onlyAnElevenDigitMobileNumberGetsACode() {
        LoginActivity login = open();
        login.phoneNumberText.performClick();
        // Twelve digits are typed, but the field keeps only the first 11. The 11-digit number kept
        // is still refused with a toast, and the screen stays on the phone step.
        type(login, "012345678901");
        assertEquals("01234567890", login.phoneNumberText.getText().toString());
        login.submitButton.performClick();
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
        assertEquals(login.phoneStep, login.currentStep);
        // Each delete removes one digit, so 11 becomes 10/11.
        login.deleteButton.performClick();
        assertEquals("10/11", login.phoneCountText.getText().toString());
    }

    @Test
    public void aShortOrWrongCodeIsRefusedAndTheRightOneSignsIn() {
        LoginActivity login = open();
        String code = StubServer.lastCode("88" + requestCode(login));
        // Three digits are refused locally with a toast before any request is made.
        type(login, code.substring(0, 3));
        login.submitButton.performClick();
        assertEquals("Please enter four digits", ShadowToast.getTextOfLatestToast());
        // The fourth digit is the right one plus one, mod 10, so it is always wrong. For example,
        // a code of 4719 is typed as 471 followed by 0.
        type(login, String.valueOf((code.charAt(3) - '0' + 1) % 10));
        login.submitButton.performClick();
        // The wrong code is refused by the server, so the test polls for its toast, and no user is
        // stored.
        StubServer.waitUntil(() -> "The code is not correct".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        assertNull(AppUtils.getUserInfo(login));

        // Four deletes clear all the code boxes, leaving the first box empty before the right code
        // is typed.
        for (int i = 0; i < 4; i++) login.deleteButton.performClick();
        assertEquals("", login.otpBox1.getText().toString());
        type(login, code);
        login.submitButton.performClick();
        assertNotNull(signedInUser(login));
    }

    @Test
    public void theCodeCanBeSentAgainAfterThirtySecondsAndBackStopsTheTimer() {
        LoginActivity login = open();
        requestCode(login);
        // After a code is sent, the action text counts down as "Resend(...", and isActive is
        // false.
        assertTrue(login.actionText.getText().toString().startsWith("Resend("));
        assertFalse(login.isActive);
        // 30 s of fake time runs the countdown out and the text turns into the resend label.
        // Tapping it sends a new code and starts a new timer object, which the test detects by
        // reference.
        StubServer.advance(30_000);
        assertEquals(login.getString(R.string.resend_otp), login.actionText.getText().toString());
        android.os.CountDownTimer first = login.resendTimer;
        login.actionText.performClick();
        StubServer.waitUntil(() -> login.resendTimer != first, 10_000);
        assertTrue(login.actionText.getText().toString().startsWith("Resend("));

        // Back returns to the phone step with an empty number (0/11). Because the countdown text
        // still shows after another 30 s, the timer was stopped rather than left running to its
        // end.
        login.backButton.performClick();
        assertEquals(login.phoneStep, login.currentStep);
        assertEquals("0/11", login.phoneCountText.getText().toString());
        StubServer.advance(30_000);
        assertTrue(login.actionText.getText().toString().startsWith("Resend("));
    }

    @Test
    public void aTextMessageCountsOnlyOnTheCodeStepAndWhenRetrieved() {
        LoginActivity login = open();
        String sms = smsWithCode("1234");
        // A message that arrives before the code step is ignored, and so is one whose status is a
        // timeout. In both cases enteredOtp stays empty.
        receiveSms(Status.RESULT_SUCCESS, sms);
        assertEquals("", login.enteredOtp);
        requestCode(login);
        receiveSms(Status.RESULT_TIMEOUT, sms);
        assertEquals("", login.enteredOtp);
    }

    @Test
    public void aParentSignsInWithGoogle() throws Exception {
        LoginActivity login = open();
        // A touch-down on the phone container starts Google sign-in. The test reads back request
        // code 100 and SignInHubActivity as the target.
        login.phoneContainer.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        ShadowActivity.IntentForResult started = Shadows.shadowOf(login).getNextStartedActivityForResult();
        assertEquals(100, started.requestCode);
        assertEquals(SignInHubActivity.class.getName(), started.intent.getComponent().getClassName());

        // the account that Google's sign-in screen hands back (the SDK's own factory)
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-4711", null, "rumi@example.com", "Rumi Akter", "Rumi",
                "Akter", Uri.parse("https://img.example/rumi.png"), Long.MAX_VALUE / 2000, "rumi", new HashSet<>());
        // The result carries the account and a success status under the extra keys that Google's
        // sign-in client reads.
        Shadows.shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        UserInfo user = signedInUser(login);
        assertEquals("LOGIN_BY_GOOGLE", user.getRegistrationType());
        assertEquals("g-4711", user.getGoogleId());
        assertEquals("rumi@example.com", user.getEmail());
        assertEquals("Rumi Akter", user.getName());
        assertEquals(View.VISIBLE, childScreen(login).socialLayout.getVisibility());
    }

    @Test
    public void aCancelledGoogleSignInLeavesTheScreenAsItWas() {
        LoginActivity login = open();
        // onActivityResult is called directly with a cancelled status. Nothing is stored: there is
        // no photo URL and no child fragment.
        login.onActivityResult(100, Activity.RESULT_CANCELED, new Intent().putExtra("googleSignInStatus", Status.RESULT_CANCELED));
        assertNull(login.userPhotoUrl);
        assertNull(login.getSupportFragmentManager().findFragmentByTag("AddKidFragment"));
    }

    @Test
    public void aParentSignsInWithFacebook() throws Exception {
        LoginActivity login = open();
        // the profile that the Graph "me" request hands to the app's callback
        FacebookProfileCallback2 profile = new FacebookProfileCallback2(new FacebookLoginCallback3(login));
        profile.onCompleted(new JSONObject().put("id", "fb-90210").put("name", "Nila Das").put("email", "nila@example.com"), null);
        UserInfo user = signedInUser(login);
        assertEquals("LOGIN_BY_FACEBOOK", user.getRegistrationType());
        assertEquals("fb-90210", user.getFacebookId());
        assertEquals("nila@example.com", user.getEmail());
        assertEquals("Nila Das", user.getName());
    }

    @Test
    public void aFacebookParentWhoSharesNoEmailSignsInToo() throws Exception {
        LoginActivity login = open();
        // The JSON has no "email" key, and sign-in still stores the Facebook id.
        new FacebookProfileCallback2(new FacebookLoginCallback3(login))
                .onCompleted(new JSONObject().put("id", "fb-31").put("name", "Rumi Sen"), null);
        assertEquals("fb-31", signedInUser(login).getFacebookId());
    }
}
