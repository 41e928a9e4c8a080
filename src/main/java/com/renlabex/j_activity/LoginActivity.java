/*
 * Runs a two-step phone login screen. An on-screen keypad fills an 11-digit number and then a
 * 4-digit OTP, and currentStep chooses which one each key press edits. requestOtp sends the number
 * and, on success, swaps the phone panel for the OTP panel. requestLogin sends the number, the OTP
 * and any Google or Facebook identity, stores the returned user, tokens and child list in shared
 * preferences, and shows ChildRegistrationFragment. Google results arrive through onActivityResult
 * and Facebook results through the registered callback manager, while onResume reopens the child
 * fragment whenever saved user info exists and it isn't already shown.
 */
package com.renlabex.j_activity;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.renlabex.services.FcmTopicJobIntentService;
import com.renlabex.services.MyFirebaseMessagingService;
import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;
import com.renlabex.v2_mkiddo.model.LoginResponseModel;
import com.renlabex.v2_mkiddo.model.OTPResponseModel;
import com.renlabex.v2_mkiddo.model.UserInfo;

import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import app.ui.ChildRegistrationFragment;
import app.activity.callbacks.LoginConnectionCallback2;
import app.activity.callbacks.LoginClickListener;
import app.activity.callbacks.LoginPromptClickListener;
import app.activity.callbacks.LoginSignInTouchListener;
import app.activity.callbacks.LoginFacebookTouchListener;
import app.activity.callbacks.ThemeSelectActivity;
import app.activity.callbacks.FacebookLoginCallback3;
import app.activity.callbacks.SmsRetrieverSuccessListener;
import app.activity.callbacks.SmsRetrieverFailureListener;
import app.activity.callbacks.LoginResendTimer;
import app.activity.callbacks.MobileNumberLoginCallback;
import app.activity.callbacks.GoogleLoginCallback;
import app.network.ApiService;
import app.network.ApiClient;
import app.api.ApiUtils.InternetCheckTask;
import app.download.AppUtils;
import app.activity.common.download.AppSignatureHashHelper;
import app.api.ApiUtils;
import app.callback.ErrorCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

import net.cachapa.expandablelayout.ExpandableLayout;

import retrofit2.Callback;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.TaskExecutors;

/**
 * Handles its own keypad and buttons through onClick and receives error codes through onError. The
 * fields are public, and the listener and callback objects built here are each given this activity
 * itself.
 */
public class LoginActivity extends ThemeSelectActivity implements
    View.OnClickListener, ErrorCallback {

  /**
   * Set in onCreate and cleared in onDestroy, but only if it still refers to the activity being
   * destroyed.
   */
  public static LoginActivity instance;
  /**
   * Filled from the Google account photo in onActivityResult; it becomes an empty string when the
   * account has no photo.
   */
  public String userPhotoUrl;
  public ImageView progressView;
  /**
   * Starts at phoneStep. requestOtp moves it to otpStep and resetToPhoneInput moves it back, and
   * appendDigit, the delete key and the submit key all branch on it.
   */
  public int currentStep = 1;
  public int phoneStep = 1;
  public int otpStep = 2;
  public ImageView backButton, submitButton;
  public TextView phoneNumberText;
  public ExpandableLayout keypadLayout, phoneInputLayout, otpInputLayout;
  public TextView actionText, hintText, digit1Key, digit2Key, digit3Key, digit4Key, digit5Key, digit6Key, digit7Key, digit8Key, digit9Key, digit0Key, otpBox1, otpBox2, otpBox3, otpBox4;
  /**
   * Both players are created in onCreate and released and nulled in onDestroy.
   */
  public MediaPlayer keyPressSound, successSound;
  public TextView titleText, subtitleText, phoneCountText;
  public LinearLayout phoneContainer, otpContainer;
  /**
   * Started by requestOtp and cancelled by resetToPhoneInput.
   */
  public CountDownTimer resendTimer;
  public ImageView deleteButton;
  /**
   * Holds 0 to 4 digits, because appendDigit stops at 4 and the delete key trims one digit from
   * the end.
   */
  public String enteredOtp = "";
  public boolean isActive = true;
  public LoginManager facebookLoginManager;
  public CallbackManager facebookCallbackManager;
  public GoogleSignInClient googleSignInClient;

  /**
   * Static so that the anonymous network callbacks can clear the spinner through the outer
   * activity; a missing progress view is simply skipped.
   */
  public static void hideLoading(LoginActivity activity) {
    Log.d("mKiddo", "hideLoading");
    if (activity.progressView != null) {
      AppUtils.hideProgress(activity.getWindow(), activity.progressView);
    }
  }

  // Function to request login
  public final void requestLogin(final String loginBy, String userName, String
      email, String google_id, String facebook_id, final String userImage) {
    // The spinner is shown before the request, and every callback path hides it first, before any
    // status check.
    Log.d("mKiddo", "showLoading");
    if (progressView != null) {
      AppUtils.showProgress(getWindow(), progressView);
    }

    // A new ApiService is created from ApiClient's Retrofit instance on each call.
    ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
    // defining params for the request
    HashMap<String, String> params = new HashMap();
    params.put("app_name", "mKiddo_v:2.6.4");
    // The typed number is sent with "88" put in front, the same way requestOtp sends it.
    params.put("msisdn", "88" + phoneNumberText.getText());
    params.put("otp", enteredOtp);
    params.put("source", "app");
    params.put("login_by", loginBy);
    params.put("user_name", userName);
    params.put("email", email);
    params.put("google_id", google_id);
    params.put("facebook_id", facebook_id);
    params.put("user_image", userImage);
    params.put("app_signature", getAppSignature());
    // sending the request
    retrofit2.Call<LoginResponseModel> call = apiService.signInWithOtp(params);
    // the one-time password is left out of the log
    HashMap<String, String> loggedParams = new HashMap<>(params);
    loggedParams.remove("otp");
    Log.d("mKiddo", "inside requestLogin method  " + loggedParams);
    // enqueue method sends the request asynchronously and handle response in onResponse() and onFailure()
    call.enqueue(new Callback<LoginResponseModel>() {

      @Override
      public void onResponse(retrofit2.Call<LoginResponseModel> call, retrofit2.Response<LoginResponseModel> response) {
        // this method handle if the onResponse is successful
        Log.d("mKiddo",
            "\n\nhttp isSuccessfull " + response.isSuccessful() + " code " + response.code());
        LoginActivity.hideLoading(LoginActivity.this);
        // checking if the response status is 200
        if (!response.isSuccessful()) {
          // A non-2xx HTTP reply ends here with no message to the user; only the HTTP code is
          // logged.
          return;
        }
        LoginResponseModel loginResponse = response.body();
        // The body's own status code and its success flag must both pass, so a 200 HTTP reply that
        // carries statusCode 400 or success false shows the server message and stops.
        if (loginResponse.getStatusCode() != 200 || !loginResponse.getSuccess()) {
          Log.d("mKiddo",
              "Status code : \n" + response.body().getStatusCode());
          Log.d("mKiddo",
              "response.body().getSuccess : \n" + response.body().getSuccess());
          Toast.makeText(LoginActivity.this, response.body().getMessage(),
              Toast.LENGTH_SHORT).show();
          return;
        }
        Log.d("mKiddo",
            "Data : \n" + response.body().getChildInfo().toString());

        Toast.makeText(LoginActivity.this, "Registration Successful",
            Toast.LENGTH_SHORT).show();

        LoginActivity activity = LoginActivity.this;
        String registrationType = loginBy;
        UserInfo userInfo = loginResponse.getUserInfo();
        String refreshToken = loginResponse.getRefreshToken();
        String accessToken = loginResponse.getAccessToken();
        Long expiresIn = loginResponse.getExpiresIn();
        List<ChildInfo> childInfo = loginResponse.getChildInfo();

        Objects.requireNonNull(activity);
        // in user model, add registration_type. before sending to the preference manager
        userInfo.setRegistrationType(registrationType);
        // Topic subscription errors are only logged, so the user, tokens and children are still
        // saved below.
        try {
          MyFirebaseMessagingService.subscribeToTopic(activity, "msisdn", userInfo.getMsisdn());
          MyFirebaseMessagingService.subscribeToTopic(activity, "email", userInfo.getEmail());
        } catch (Exception e) {
          Log.d("mKiddo", e.toString());
        }

        Log.d("mKiddo", "saving user " + System.currentTimeMillis());
        // The token is stamped with the current time in milliseconds next to expiresIn, so the
        // moment it was received is stored along with its lifetime.
        ApiTokenModel apiTokenModel = new ApiTokenModel(refreshToken, accessToken,
            expiresIn, System.currentTimeMillis());

        // storing the user info in shared preferences as json strings
        SharedPreferences prefs = activity.getSharedPreferences("SHARED_PREFERENCE_USER",
            Context.MODE_PRIVATE);
        // All three entries go into the "SHARED_PREFERENCE_USER" file through one editor, so the
        // single apply() below writes them together.
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();
        String userJSON = gson.toJson(userInfo);
        String apiTokenModelJSON = gson.toJson(apiTokenModel);
        editor.putString("USER_INFORMATION", userJSON);
        editor.putString("API_CALL_TOKEN", apiTokenModelJSON);

        String childJSON = new Gson().toJson(
            childInfo); // converting the child list to json to save in preference
        editor.putString("CHILD_LIST", childJSON);

        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
        // show ChildRegistrationFragment
        activity.showAddKidFragment();
      }

      @Override
      public void onFailure(retrofit2.Call<LoginResponseModel> call, Throwable throwable) {
        // invoked when the request could not be executed
        LoginActivity.hideLoading(LoginActivity.this);
        // Only a cancelled call gets the "call cancelled" log; network or parsing errors take the
        // first log and return, and neither path shows anything to the user.
        if (!call.isCanceled()) {
          Log.e("mKiddo", " inside onFailure " + throwable);
          return;
        }
        Log.e("mKiddo", " call cancelled" + throwable);
      }
    });
  }

  // Function to request OTP
  public final void requestOtp() {
    // starting progress bar
    Log.d("mKiddo", "showLoading");
    if (progressView != null) {
      AppUtils.showProgress(getWindow(), progressView);
    }
    // The countdown of 30000 ms with 1000 ms ticks starts before the request is sent, so it runs
    // even when the request fails.
    resendTimer = new LoginResendTimer(this, 30000L,
        1000L).start();/*at the same time it will also
        start the otp request cool down*/
    ApiService apiService = ApiClient.getRetrofit(this).create(ApiService.class);
    HashMap<String, String> params = new HashMap();
    params.put("msisdn", "88" + phoneNumberText.getText());
    params.put("source", "app");
    params.put("app_name", "mKiddo_v:2.6.4");
    params.put("app_signature", getAppSignature());
    retrofit2.Call<OTPResponseModel> call = apiService.sendOtp(params);
    // Unlike in requestLogin, these params hold no OTP, so they are logged whole.
    Log.d("mKiddo", "inside requestOTP method  " + params);
    call.enqueue(new Callback<OTPResponseModel>() {

      @Override
      public void onResponse(retrofit2.Call<OTPResponseModel> call, retrofit2.Response<OTPResponseModel> response) {
        // this method handle if the onResponse is successful
        Log.d("mKiddo",
            "\n\nisSuccessfull " + response.isSuccessful() + " code " + response.code());
        LoginActivity.hideLoading(LoginActivity.this);
        // checking if the response status is 200
        if (!response.isSuccessful()) {
          // Only 5xx codes produce a message. For 503 the text "503" starts with '5' and a toast
          // appears, while a 404 returns silently.
          if (String.valueOf(response.code()).charAt(0) == '5') {
            Toast.makeText(LoginActivity.this,
                "Sorry! we are having some problems", Toast.LENGTH_SHORT).show();
          }
          return;
        }
        OTPResponseModel otpResponse = response.body();
        Log.d("mKiddo", "Data : \n" + otpResponse.getMessage());
        // Uses the same two-part check as requestLogin. A failure shows the server message, or a
        // generic one when the message is null.
        if (otpResponse.getStatusCode() != 200 || !otpResponse.getSuccess()) {
          if (otpResponse.getMessage() != null) {
            Toast.makeText(LoginActivity.this, otpResponse.getMessage(),
                Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(LoginActivity.this,
                "Sorry! we are having some problems", Toast.LENGTH_SHORT).show();
          }
        } else {
          // switch from phone input to OTP input
          enteredOtp = "";
          // Redrawing right after the reset empties all four boxes, so digits from an earlier
          // attempt don't carry over.
          updateOtpDisplay();

          titleText.setText(2131952140);
          // The subtitle is a string resource followed by the typed number and a closing
          // parenthesis.
          subtitleText.setText(getString(2131951793) + phoneNumberText.getText() + ")");
          backButton.setVisibility(View.VISIBLE);

          // Collapsing the phone panel, expanding the OTP panel and then setting currentStep to
          // otpStep routes later keypad presses into enteredOtp.
          phoneInputLayout.collapse();

          otpInputLayout.expand();
          currentStep = otpStep;
          if (successSound != null) {
            successSound.start();
          }

        }
        if (!String.valueOf(response.code()).isEmpty()) {
          char first = String.valueOf(response.code()).charAt(0);
          if (first == '5') {
            Toast.makeText(LoginActivity.this,
                "Sorry! we are having some problems", Toast.LENGTH_SHORT).show();
          }
        }
        // This runs only on success; the failure branch above has already shown its message.
        if (otpResponse.getStatusCode() == 200 && otpResponse.getSuccess()) {
          Toast.makeText(LoginActivity.this, otpResponse.getMessage(),
              Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onFailure(retrofit2.Call<OTPResponseModel> call, Throwable throwable) {
        // invoked when the request could not be executed
        LoginActivity.hideLoading(LoginActivity.this);
        // As in requestLogin's failure handler, the user sees nothing here apart from the spinner
        // disappearing.
        if (!call.isCanceled()) {
          Log.e("mKiddo", " inside onFailure " + throwable);
          return;
        }
        Log.e("mKiddo", " call cancelled" + throwable);
      }
    });
  }

  /**
   * Fills the boxes left to right with one digit each and blanks the rest. For "37", boxes one and
   * two show 3 and 7 and boxes three and four are empty, while a length above 4 matches no branch
   * and leaves the boxes unchanged.
   */
  public final void updateOtpDisplay() {
    if (enteredOtp.length() == 0) {
      otpBox1.setText("");
      otpBox2.setText("");
      otpBox3.setText("");
      otpBox4.setText("");
    } else if (enteredOtp.length() == 1) {
      otpBox1.setText(String.valueOf(enteredOtp.charAt(0)));
      otpBox2.setText("");
      otpBox3.setText("");
      otpBox4.setText("");
    } else if (enteredOtp.length() == 2) {
      otpBox1.setText(String.valueOf(enteredOtp.charAt(0)));
      otpBox2.setText(String.valueOf(enteredOtp.charAt(1)));
      otpBox3.setText("");
      otpBox4.setText("");
    } else if (enteredOtp.length() == 3) {
      otpBox1.setText(String.valueOf(enteredOtp.charAt(0)));
      otpBox2.setText(String.valueOf(enteredOtp.charAt(1)));
      otpBox3.setText(String.valueOf(enteredOtp.charAt(2)));
      otpBox4.setText("");
    } else if (enteredOtp.length() == 4) {
      otpBox1.setText(String.valueOf(enteredOtp.charAt(0)));
      otpBox2.setText(String.valueOf(enteredOtp.charAt(1)));
      otpBox3.setText(String.valueOf(enteredOtp.charAt(2)));
      otpBox4.setText(String.valueOf(enteredOtp.charAt(3)));
    }
  }

  /**
   * Only error code 9 is handled: it opens ParentsActivity on its parent home screen and passes
   * the reporting fragment as calledFrom. Any other code is ignored.
   */
  @Override
  public void onError(int errorCode, int source, String fragment) {
    switch (errorCode) {
      case 9:
        Intent parentIntent = new Intent(this, ParentsActivity.class);
        parentIntent.putExtra("FRAGMENT_TAG", "SHOW_PARENT_HOME");
        parentIntent.putExtra("calledFrom", fragment);
        startActivity(parentIntent);
    }
  }

  /**
   * The Facebook callback manager sees every result first, and only results with request code 100
   * are then read as a Google sign-in.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    //FACEBOOK CALLBACK
    facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
    Log.d("mKiddo", " personName 1");
    // Google sign in call back result handling
    if (requestCode == 100) {
      Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
      try {
        // getResult throws ApiException when the sign-in task failed, and that case is only
        // logged.
        GoogleSignInAccount account = task.getResult(ApiException.class);

        if (account != null) {
          String personName = account.getDisplayName();
          String personEmail = account.getEmail();
          String personId = account.getId();
          Uri personPhoto = account.getPhotoUrl();

          Log.d("mKiddo", "\n personName " + personName);
          Log.d("mKiddo", "\n personEmail " + personEmail);
          Log.d("mKiddo", "\n personId " + personId);
          Log.d("mKiddo", "\n personPhoto " + personPhoto);

          // The photo URL is kept in the userPhotoUrl field because GoogleLoginCallback is given
          // only the name, email and id; a missing photo becomes an empty string.
          if (personPhoto == null) {
            userPhotoUrl = "";
          } else {
            userPhotoUrl = personPhoto.toString();
          }
          // Execute internet check task with callback
          new InternetCheckTask(
              new GoogleLoginCallback(this, personName, personEmail, personId));
        }
      } catch (ApiException e) {
        Log.d("mKiddo", e.toString());
      }
      Log.d("mKiddo", " personName 2");
    }
  }

  /**
   * Dispatches by comparing the clicked view with the stored fields. Submit depends on the step:
   * at otpStep it needs exactly four digits, at phoneStep a number that
   * AppUtils.isValidPhoneNumber accepts, and each case then builds an InternetCheckTask with that
   * step's callback.
   */
  @Override
  public void onClick(View v) {
    if (v == backButton) {
      resetToPhoneInput();
    } else if (v == submitButton) {
      if (currentStep == otpStep) {
        // Validate OTP and proceed
        if (enteredOtp.length() == 4) {
          new InternetCheckTask(new MobileNumberLoginCallback(this));
        } else {
          Toast.makeText(this, "Please enter four digits", Toast.LENGTH_SHORT).show();
        }
      } else if (currentStep == phoneStep) {
        // Validate phone number and proceed
        if (AppUtils.isValidPhoneNumber(phoneNumberText.getText().toString())) {
          new ApiUtils.InternetCheckTask(new LoginConnectionCallback2(this));
        } else {
          Toast.makeText(this, "Please enter valid number", Toast.LENGTH_SHORT).show();
        }
      }
    } else if (v == phoneNumberText) {
      // The first tap on the number field plays the success sound and opens the keypad; later taps
      // only keep the submit button visible and refresh the delete button.
      if (!keypadLayout.isExpanded()) {
        successSound.start();
        keypadLayout.expand();
      }
      submitButton.setVisibility(View.VISIBLE);
      AppUtils.updateDeleteButton(deleteButton);
    } else if (v == hintText) {
      // this view has no click action
    } else if (v == digit0Key) {
      appendDigit(0);
    } else if (v == digit1Key) {
      appendDigit(1);
    } else if (v == digit2Key) {
      appendDigit(2);
    } else if (v == digit3Key) {
      appendDigit(3);
    } else if (v == digit4Key) {
      appendDigit(4);
    } else if (v == digit5Key) {
      appendDigit(5);
    } else if (v == digit6Key) {
      appendDigit(6);
    } else if (v == digit7Key) {
      appendDigit(7);
    } else if (v == digit8Key) {
      appendDigit(8);
    } else if (v == digit9Key) {
      appendDigit(9);
    } else if (v == deleteButton) {
      if (currentStep == phoneStep) {
        // Only allow delete when there is phone number
        if (phoneNumberText.getText().length() > 0) {
          // For "01234" the text becomes "0123" and the counter reads "4/11".
          String currentText = phoneNumberText.getText().toString();
          phoneNumberText.setText(currentText.substring(0, currentText.length() - 1));
          int actualLength = currentText.length() - 1;
          phoneCountText.setText(actualLength + "/11");
        }
      } else if (currentStep == otpStep) {
        // An empty OTP is left alone, so substring never gets a negative end index.
        if (enteredOtp.length() != 0) {
          enteredOtp = enteredOtp.substring(0, enteredOtp.length() - 1);
          updateOtpDisplay();
        }
      }
    }
  }

  /**
   * Looks up every view before any listener is attached, so the fields that onClick compares
   * against are already set when the first click arrives.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    // Publishes this activity through the static field, which onDestroy clears again.
    instance = this;
    setContentView(2131623976);

    findViewById(R.id.skip_login).setOnClickListener(new LoginClickListener(this));
    progressView = findViewById(R.id.progress);

    actionText = findViewById(R.id.actionText);
    actionText.setOnClickListener(new LoginPromptClickListener(this));

    // MediaPlayer.create returns null when it fails; appendDigit checks for that before playing.
    keyPressSound = MediaPlayer.create(this, 2131886147);
    successSound = MediaPlayer.create(this, 2131886158);

    LinearLayout card = findViewById(R.id.card);
    phoneContainer = findViewById(R.id.phoneContainer);
    otpContainer = findViewById(R.id.otpContainer);

    // Stages views
    LinearLayout stage1 = findViewById(R.id.stage1);
    titleText = findViewById(R.id.titleText);
    subtitleText = findViewById(R.id.subtitleText);

    phoneNumberText = findViewById(R.id.phoneNumberText);
    phoneCountText = findViewById(R.id.phoneCountText);
    digit0Key = findViewById(R.id.digit0);
    digit1Key = findViewById(R.id.digit1);
    digit2Key = findViewById(R.id.digit2);
    digit3Key = findViewById(R.id.digit3);
    digit4Key = findViewById(R.id.digit4);
    digit5Key = findViewById(R.id.digit5);
    digit6Key = findViewById(R.id.digit6);
    digit7Key = findViewById(R.id.digit7);
    digit8Key = findViewById(R.id.digit8);
    digit9Key = findViewById(R.id.digit9);
    deleteButton = findViewById(R.id.deleteButton);

    otpBox1 = findViewById(R.id.otpBox1);
    otpBox2 = findViewById(R.id.otpBox2);
    otpBox3 = findViewById(R.id.otpBox3);
    otpBox4 = findViewById(R.id.otpBox4);

    // One animation instance is shared by both container touch listeners set up below.
    Animation slideFade = AnimationUtils
        .loadAnimation(LoginActivity.this, R.anim.drum_pressed);
    // google sign in options: the default sign-in options with the email scope requested
    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .requestEmail().build();

    // This client is kept for later sign-in. The second client below uses the same defaults but
    // without requesting the email scope.
    googleSignInClient = GoogleSignIn.getClient(this, gso);

    // These options differ from gso only in that the email scope is not requested. The client is
    // created and signOut() is called on it at once, without keeping a reference.
    GoogleSignInOptions gso3 = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
        .build();
    // Build a Google sign in client with the options specified by gso3.
    GoogleSignIn.getClient(this, gso3).signOut();
    // initializing facebook sign in
    facebookLoginManager = LoginManager.getInstance();
    // Facebook login results reach FacebookLoginCallback3 only through this manager, and
    // onActivityResult is what feeds it.
    facebookCallbackManager = CallbackManager.Factory.create();
    facebookLoginManager.registerCallback(facebookCallbackManager,
        new FacebookLoginCallback3(this));
    phoneContainer.setOnTouchListener(new LoginSignInTouchListener(this, slideFade));
    otpContainer.setOnTouchListener(new LoginFacebookTouchListener(this, slideFade));

    backButton = findViewById(R.id.backButton);
    submitButton = findViewById(R.id.submitButton);
    hintText = findViewById(2131427579);

    keypadLayout = findViewById(R.id.keypadLayout);
    phoneInputLayout = findViewById(R.id.phoneInputLayout);
    otpInputLayout = findViewById(R.id.otpInputLayout);

    // Bind click listeners
    digit0Key.setOnClickListener(this);
    digit1Key.setOnClickListener(this);
    digit2Key.setOnClickListener(this);
    digit3Key.setOnClickListener(this);
    digit4Key.setOnClickListener(this);
    digit5Key.setOnClickListener(this);
    digit6Key.setOnClickListener(this);
    digit7Key.setOnClickListener(this);
    digit8Key.setOnClickListener(this);
    digit9Key.setOnClickListener(this);
    deleteButton.setOnClickListener(this);
    backButton.setOnClickListener(this);
    submitButton.setOnClickListener(this);
    phoneNumberText.setOnClickListener(this);
    hintText.setOnClickListener(this);

    titleText.setText("Let's Start");
    subtitleText.setText(2131951794);
    // start the SMS retriever
    SmsRetrieverClient smsClient = SmsRetriever.getClient(this);
    Task task = smsClient.startSmsRetriever();
    smsClient.startSmsUserConsent("");
    SmsRetrieverSuccessListener successListener = new SmsRetrieverSuccessListener(this);
    Task taskImpl = (Task) task;
    Objects.requireNonNull(taskImpl);
    // The success and failure listeners of the SMS retriever task run on the main thread through
    // this executor.
    Executor executor = TaskExecutors.MAIN_THREAD;
    taskImpl.addOnSuccessListener(executor, successListener);
    taskImpl.addOnFailureListener(executor, new SmsRetrieverFailureListener(this));


  }

  @Override
  public void onPause() {
    super.onPause();
    // Background music is stopped each time the screen leaves the foreground.
    ApiUtils.stopBackgroundMusic();
  }

  @Override
  public void onDestroy() {
    // The players are released and then nulled, so the null checks in appendDigit skip playback
    // afterwards.
    if (keyPressSound != null) {
      keyPressSound.release();
      keyPressSound = null;
    }
    if (successSound != null) {
      successSound.release();
      successSound = null;
    }
    // Comparing first stops an older activity that is being destroyed from clearing a newer
    // LoginActivity already stored in instance.
    if (instance == this) {
      instance = null;
    }
    super.onDestroy();
  }

  @Override
  public void onResume() {
    super.onResume();
    Log.d("mKiddo", "onResume");
    UserInfo userInfo = AppUtils.getUserInfo(this);
    // The tag check stops each resume from replacing the fragment again once it is showing;
    // showAddKidFragment sets the same tag.
    if (userInfo != null
        && getSupportFragmentManager().findFragmentByTag("AddKidFragment") == null) {
      // user info is saved, so the user is already logged in
      // transfer to addkid fragment
      showAddKidFragment();
    }

    // if saved state was active keypad mode, then ensure the button is set to active mode
    if (keypadLayout.isExpanded()) {
      submitButton.setVisibility(View.VISIBLE);
    }
    // checking if the fcm topic info is already sent to servers
    SharedPreferences userPref = getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
    // if topic info is not sent to server, start the intent
    if (!userPref.getBoolean("FCM_TOKEN_SENT_TO_SERVER", false)) {
      // The service is enqueued on every resume until the FCM_TOKEN_SENT_TO_SERVER flag in
      // "AppPreferences" is true, and this class only reads that flag.
      Intent fcmDownloadRequestIntent = new Intent(this, FcmTopicJobIntentService.class);
      FcmTopicJobIntentService
          .enqueueTopicWork(
              this, fcmDownloadRequestIntent);
    } else {
      Log.d("mKiddo", "FCM token info already sent to server: " + app.common.ShareHelper
          .getString(this, "fcm_registration_token"));
    }
  }

  /**
   * Passes the stored registration type to ChildRegistrationFragment. It falls back to
   * "LOGIN_BY_MOBILE_NUMBER" when no user info or type is stored, and a NullPointerException while
   * reading is logged with the fallback kept.
   */
  public final void showAddKidFragment() {
    String registrationType = "LOGIN_BY_MOBILE_NUMBER";
    try {
      if (AppUtils.getUserInfo(this) != null) {
        if (Objects.requireNonNull(AppUtils.getUserInfo(this)).getRegistrationType() != null) {
          registrationType = Objects.requireNonNull(AppUtils.getUserInfo(this)).getRegistrationType();
        }
      }
    } catch (NullPointerException e) {
      Log.d("mKiddo", e.toString());
    }

    ChildRegistrationFragment childRegistrationFragment = new ChildRegistrationFragment();
    Bundle bundle = new Bundle();
    bundle.putString("param1", registrationType);
    bundle.putString("param2", "");
    childRegistrationFragment.setArguments(bundle);
    // The fragment gets this activity as its presenter directly, not through the arguments bundle.
    childRegistrationFragment.presenter = this;

    // Begin the transaction
    FragmentManager fm = getSupportFragmentManager();
    // Committing after the state has been saved throws IllegalStateException, so in that case the
    // fragment is built and then dropped.
    if (fm.isStateSaved()) {
      // onResume shows the fragment once the screen is back in the foreground
      return;
    }
    FragmentTransaction ft = fm.beginTransaction();
    // replace removes whatever is in main_container_wrapper, and the "AddKidFragment" tag is what
    // onResume looks up.
    ft.replace(R.id.main_container_wrapper, childRegistrationFragment, "AddKidFragment");
    ft.commit();
  }

  /**
   * Plays the key sound, then appends to whichever input currentStep selects, but only below the
   * cap. A 10-digit "0123456789" plus 7 becomes "01234567897" with "11/11" shown, a further key
   * then does nothing, and the OTP stops at 4 digits the same way.
   */
  public final void appendDigit(int digit) {

    if (keyPressSound != null) {
      keyPressSound.start();
    }

    if (currentStep == phoneStep) {
      // Only allow input when less than 11 digits are typed
      if (phoneNumberText.getText().length() != 11) {
        String text = phoneNumberText.getText().toString();
        text += digit;
        phoneNumberText.setText(text);
        phoneCountText.setText(text.length() + "/11");
      }
    } else if (currentStep == otpStep) {
      // Only allow input when less than 4 digits are typed
      if (enteredOtp.length() != 4) {
        enteredOtp = enteredOtp + digit;
        updateOtpDisplay();
      }
    }
  }

  /**
   * Returns to the phone step: it cancels the resend countdown, hides the back button, swaps the
   * panels and clears the number and its counter. enteredOtp is not touched here; requestOtp
   * clears it when the OTP step opens again.
   */
  public final void resetToPhoneInput() {
    if (resendTimer != null) {
      resendTimer.cancel();
    }
    successSound.start();

    backButton.setVisibility(View.GONE);

    phoneInputLayout.expand();
    otpInputLayout.collapse();
    currentStep = phoneStep;
    titleText.setText("Let's Start");
    subtitleText.setText(2131951794);
    phoneNumberText.setText("");
    phoneCountText.setText("0/11");
    AppUtils.updateDeleteButton(deleteButton);
  }

  // Revokes the app's Facebook permissions, then logs out of Facebook.
  public void revokeFacebookPermissions() {

    // Without a current access token there is nothing to revoke, so no request is made.
    if (AccessToken.getCurrentAccessToken() == null) {
      return;
    }

    new GraphRequest(AccessToken.getCurrentAccessToken(), "/me/permissions/",
        null,
        HttpMethod.DELETE,
        new GraphRequest.Callback() {
          @Override
          public void onCompleted(GraphResponse graphResponse) {
            // Logs out once the DELETE request completes, whatever the graph response contains.
            LoginManager.getInstance().logOut();
          }
        }).executeAsync();
  }

  /**
   * Returns the first hash from AppSignatureHashHelper, which both request methods send as
   * app_signature, so the list must hold at least one entry for get(0). The list is built twice,
   * once for the log and once for the return value.
   */
  public final String getAppSignature() {
    AppSignatureHashHelper appSignatureHashHelper = new AppSignatureHashHelper(this);

    Log.d("token", (String) appSignatureHashHelper.getAppSignatures().get(0));
    return (String) appSignatureHashHelper.getAppSignatures().get(0);
  }

}
