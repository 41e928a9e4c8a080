package com.renlabex.j_activity;

import android.accounts.Account;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import c.b.a.i_2;

import app.activity.callbacks.FacebookLoginCallback;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;

import d.f.f0.t;
import d.f.g_2;
import d.f.l_2;
import d.f.r;
import d.f.s;
import d.i.a.d.c.a.e.c.n_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

public class TestActivity extends i_2 {

    public d.i.a.d.c.a.e.a googleSignInClient;
    public g_2 callbackManager;
    public LoginButton facebookLoginButton;
    public t loginManager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ((d.f.e0.d_2) callbackManager).a(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("mKiddo", " personName 1");
        if (requestCode == 100) {
            d.i.a.d.o.g_2<GoogleSignInAccount> task = c.c0.a.d0(data);
            Log.d("mKiddo", " personName 3");
            try {
                GoogleSignInAccount account = task.m(ApiException.class);
                if (account != null) {
                    String personName = account.p;
                    String personGivenName = account.v;
                    String personFamilyName = account.w;
                    String personEmail = account.o;
                    String personId = account.m;
                    Uri personPhoto = account.q;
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
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_test_layout);

        SignInButton signInButton = (SignInButton) findViewById(R.id.sign_in_button);
        signInButton.setSize(0);

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent signInIntent = googleSignInClient.c();
                startActivityForResult(signInIntent, 100);
            }
        });

        GoogleSignInOptions gso = GoogleSignInOptions.l;

        new HashSet<Scope>();
        new HashMap<Integer, d.i.a.d.c.a.e.c.a>();

        Objects.requireNonNull(gso, "null reference");
        HashSet<Scope> set = new HashSet<Scope>(gso.t);
        boolean serverAuthCode = gso.w;
        boolean forceRefresh = gso.x;
        boolean idToken = gso.v;
        String clientId = gso.y;
        Account account = gso.u;
        String hostedDomain = gso.z;
        Map<Integer, d.i.a.d.c.a.e.c.a> map = GoogleSignInOptions.G(gso.A);
        String sessionId = gso.B;
        set.add(GoogleSignInOptions.n);
        if (set.contains(GoogleSignInOptions.q)) {
            Scope scope = GoogleSignInOptions.p;
            if (set.contains(scope)) {
                set.remove(scope);
            }
        }
        if (idToken && (account == null || !set.isEmpty())) {
            set.add(GoogleSignInOptions.o);
        }

        GoogleSignInOptions gsoNew = new GoogleSignInOptions(3, new ArrayList<Scope>(set), account, idToken, serverAuthCode, forceRefresh, clientId, hostedDomain, map, sessionId);

        googleSignInClient = new d.i.a.d.c.a.e.a(this, gsoNew);

        synchronized (n_2.a(this)) {
        }

        facebookLoginButton = findViewById(R.id.login_button_new);

        facebookLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loginManager.e(TestActivity.this, Arrays.asList("email", "public_profile", "user_birthday"));
            }
        });

        l_2.k(this);
        callbackManager = new d.f.e0.d_2();
        loginManager = t.b();
        callbackManager = new d.f.e0.d_2();
        loginManager.h(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        getWindow().getDecorView().setSystemUiVisibility(4098);
    }

    public void revokeFacebookPermissions() {
        if (d.f.a.b() == null) {
            return;
        }

        new d.f.n_2(
                d.f.a.b(),
                "/me/permissions/",
                null,
                s.DELETE,
                new d.f.n_2.c_2() {
                    @Override
                    public void a(r response) {
                        t.b().f();
                    }
                }
        ).e();
    }

}
