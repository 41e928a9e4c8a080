package com.renlabex.j_activity;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.download.AppUtils;
import app.network.ApiClient;
import app.network.ApiService;
import app.ui.AddChildFragment;
import app.ui.FragmentController;
import testsupport.Session;
import testsupport.StubServer;

/**
 * The parents' home, opened as HomeActivity opens it: the children from child-list, add one, remove one that
 * isn't active. Its helpers serve the other parents tests.
 */
@RunWith(RobolectricTestRunner.class)
public class ParentsActivityTest {

    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    /** Opens the parents' area as HomeActivity.openParentsScreen does. */
    public static ParentsActivity open() {
        return Robolectric.buildActivity(ParentsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ParentsActivity.class)).setup().get();
    }

    /** The screen in the content container. */
    public static Fragment shown(ParentsActivity parents) {
        StubServer.advance(0);
        return parents.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    /** The home screen once its child-list call has come back. */
    public static FragmentController home(ParentsActivity parents) {
        StubServer.waitUntil(() -> shown(parents) instanceof FragmentController, 10_000);
        FragmentController home = (FragmentController) shown(parents);
        StubServer.waitUntil(() -> home.rootView.findViewById(R.id.progressBar_spinner_icon).getVisibility() == View.GONE, 10_000);
        return home;
    }

    /** Lets the screen draw its frames for a second (the drawer's slide runs in them). */
    public static void frames(ParentsActivity parents) {
        View decor = parents.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 60; i++) {
            StubServer.advance(16);
            decor.draw(canvas);
        }
    }

    /** The cell at a position of a list, once the list is laid out. */
    public static View cell(RecyclerView list, int position) {
        StubServer.advance(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static List<String> names(List<ChildInfo> children) {
        List<String> names = new ArrayList<>();
        for (ChildInfo child : children) names.add(child.getName());
        return names;
    }

    /** Adds a child to the signed-in account on the server (as the sign-in job's profile form does). */
    public static void addChildOnServer(String name) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(AppUtils.getUserInfo(context).getId()));
        map.put("source", "app");
        map.put("child_name", name);
        map.put("birth_date", "2020-01-02");
        AppUtils.saveChildList(context, ApiClient.getRetrofit(context).create(ApiService.class)
                .addChild(AppUtils.getTokenInfo(context).getAccessToken(), map).execute().body().getChildInfo());
    }

    /** Makes the stored access token expired, as it is after its lifetime. */
    public static void expireToken() {
        Context context = RuntimeEnvironment.getApplication();
        ApiTokenModel token = AppUtils.getTokenInfo(context);
        token.setApiCallTime(0L);
        AppUtils.saveApiToken(context, token);
    }

    @Test
    public void homeShowsTheChildrenAddsOneAndRemovesIt() throws Exception {
        Session.signInWithChild();
        ParentsActivity parents = open();
        FragmentController home = home(parents);
        assertEquals(View.VISIBLE, home.paymentStatusText.getVisibility());
        assertEquals(Arrays.asList("Mim"), names(home.childList));

        home.rootView.findViewById(R.id.text_add_child).performClick();
        AddChildFragment add = (AddChildFragment) shown(parents);
        add.nameInput.setText("Rafi");
        add.dayLayout.performClick();
        StubServer.advance(0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2020, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        add.rootView.findViewById(R.id.continue_button).performClick();
        StubServer.waitUntil(() -> "Successfully added".equals(ShadowToast.getTextOfLatestToast()), 10_000);
        FragmentController back = home(parents);
        assertEquals(Arrays.asList("Mim", "Rafi"), names(back.childList));
        assertEquals("2020-05-09", back.childList.get(1).getBirthDate());

        cell(back.childRecyclerView, 1).findViewById(R.id.cross_).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        StubServer.waitUntil(() -> back.childList.size() == 1, 10_000);
        assertEquals(Arrays.asList("Mim"), names(AppUtils.getChildList(parents)));
    }
}
