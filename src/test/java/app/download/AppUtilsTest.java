package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.renlabex.v2_mkiddo.model.ApiTokenModel;
import com.renlabex.v2_mkiddo.model.ChildInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUtilsTest {

    @Test
    public void sessionSavedAtLoginComesBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(AppUtils.getUserInfo(context));
        // written the way LoginActivity.saveLoginData stores it
        context.getSharedPreferences("SHARED_PREFERENCE_USER", Context.MODE_PRIVATE).edit()
                .putString("USER_INFORMATION", "{\"id\":7,\"msisdn\":\"8801712345678\",\"payment_status\":0}")
                .putString("API_CALL_TOKEN", "{\"accessToken\":\"a1\",\"refreshToken\":\"r1\",\"expiresIn\":3600,\"apiCallTime\":5}")
                .putString("CHILD_LIST", "[{\"child_id\":3,\"name\":\"mim\",\"birth_date\":\"2019-03-05\"}]")
                .apply();
        ChildInfo child = AppUtils.getChildList(context).get(0);
        AppUtils.saveSelectedChild(context, child);

        assertEquals(Integer.valueOf(7), AppUtils.getUserInfo(context).getId());
        assertEquals("8801712345678", AppUtils.getPhoneNumber(context));
        assertEquals("a1", AppUtils.getTokenInfo(context).getAccessToken());
        assertEquals(Long.valueOf(3600), AppUtils.getTokenInfo(context).getExpiresIn());
        assertEquals(Integer.valueOf(3), AppUtils.getCurrentChild(context).getChildId());

        AppUtils.saveChildList(context, new ArrayList<ChildInfo>());
        assertTrue(AppUtils.getChildList(context).isEmpty());
        assertEquals("mim", AppUtils.getCurrentChild(context).getName());
    }

    @Test
    public void tokenExpiresAfterApiCallTimePlusExpiresIn() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isAccessTokenValid(context));
        long now = System.currentTimeMillis();
        AppUtils.saveApiToken(context, new ApiTokenModel("r", "a", 60L, now - 50_000));
        assertTrue(AppUtils.isAccessTokenValid(context));
        AppUtils.saveApiToken(context, new ApiTokenModel("r", "a", 60L, now - 61_000));
        assertFalse(AppUtils.isAccessTokenValid(context));
    }
}
