/*
 * Runs Google Sign-In, requesting email, and Facebook Login, requesting email, public profile and
 * birthday, side by side. onCreate wires each button: the Google button launches the sign-in
 * intent with request code 100, and the Facebook button asks LoginManager to log in. Results come
 * back through onActivityResult, which passes every result to the Facebook CallbackManager first.
 * Then, for code 100, it reads the Google account and logs its profile fields.
 * revokeFacebookPermissions deletes the app's granted permissions through the Graph API and logs
 * out once the request completes.
 */
package com.renlabex.j_activity;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import app.activity.callbacks.FacebookLoginCallback;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import com.facebook.login.LoginManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.google.android.gms.auth.api.signin.internal.Storage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

public class TestActivity extends AppCompatActivity {

    /**
     * Assigned in onCreate after the click listener that reads it, which works because the
     * listener only reads it when the button is clicked.
     */
    public GoogleSignInClient googleSignInClient;
    public CallbackManager callbackManager;
    public LoginButton facebookLoginButton;
    /**
     * Also assigned after its click listener is attached. It is set before any click can arrive.
     */
    public LoginManager loginManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook first, whatever its request code, so Facebook login
        // outcomes reach the callback registered in onCreate.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("mKiddo", " personName 1");
        // 100 matches the request code used when the Google button starts the sign-in intent.
        if (requestCode == 100) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            Log.d("mKiddo", " personName 3");
            try {
                // getResult throws ApiException when sign-in failed or was cancelled. That case
                // only logs the error.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                if (account != null) {
                    String personName = account.getDisplayName();
                    String personGivenName = account.getGivenName();
                    String personFamilyName = account.getFamilyName();
                    String personEmail = account.getEmail();
                    String personId = account.getId();
                    Uri personPhoto = account.getPhotoUrl();
                    Log.d("mKiddo", " personGivenName " + personGivenName);
                    Log.d("mKiddo", " personFamilyName " + personFamilyName);
                    Log.d("mKiddo", " personName " + personName);
                    Log.d("mKiddo", " personEmail " + personEmail);
                    Log.d("mKiddo", " personId " + personId);
                    Log.d("mKiddo", " personPhoto " + personPhoto);
                }
            } catch (ApiException e) {
                Log.d("mKiddo", e.toString());
            }
            Log.d("mKiddo", " personName 2");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this line and the fullscreen
        // flag come first.
        requestWindowFeature(1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_test_layout);

        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(0);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = googleSignInClient.getSignInIntent();
                startActivityForResult(signInIntent, 100);
            }
        });

        // DEFAULT_SIGN_IN already covers the ID and basic profile. requestEmail adds the email
        // address.
        GoogleSignInOptions gsoNew = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail().build();

        googleSignInClient = GoogleSignIn.getClient(this, gsoNew);

        synchronized (Storage.getInstance(this)) {
        }

        facebookLoginButton = findViewById(R.id.login_button_new);

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginManager.logInWithReadPermissions(TestActivity.this, Arrays.asList("email", "public_profile", "user_birthday"));
            }
        });

        // The SDK is initialised before LoginManager.getInstance and before the callback is
        // registered.
        FacebookSdk.sdkInitialize(this);
        callbackManager = CallbackManager.Factory.create();
        loginManager = LoginManager.getInstance();
        // This second create replaces the first instance. This later manager is the one registered
        // below and fed by onActivityResult.
        callbackManager = CallbackManager.Factory.create();
        // Login results reach a FacebookLoginCallback that holds this activity.
        loginManager.registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies sticky immersive mode with the navigation bar hidden every time the activity
        // resumes.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    public void revokeFacebookPermissions() {
        // Without a current token there is nothing to revoke, so no request is sent.
        if (AccessToken.getCurrentAccessToken() == null) {
            return;
        }

        // A DELETE on /me/permissions/ revokes every permission the current user granted to the
        // app.
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/me/permissions/",
                null,
                HttpMethod.DELETE,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        // Logs out once the request completes. The response is not checked, so
                        // this also happens when the request fails.
                        LoginManager.getInstance().logOut();
                    }
                }
        ).executeAsync();
    }

}
