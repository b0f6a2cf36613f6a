/*
 * Tests MobileLoginModule by comparing what it hands JS with what AuthnHelper gives for the same
 * request. AuthnHelper here answers every request at once with the same JSON, so asking it again
 * returns the answer the module received. Each quitAuthActivity call leaves one log line under the
 * AuthnHelper tag, which quits() counts.
 */
package com.dradarel.mobileloginplugin;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.cmic.sso.sdk.auth.AuthnHelper;
import com.dradarel.xf.R;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MobileLoginModuleTest {

    private final List<Object> js = new ArrayList<>();
    private Activity page;
    private MobileLoginModule module;

    @Before
    public void setUp() throws Exception {
        new AppProxy().onCreate(RuntimeEnvironment.getApplication());
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = (MobileLoginModule) WXSDKEngine.getModule("MobileLoginModule").getDeclaredConstructor().newInstance();
        module.bindInstance(new WXSDKInstance(page));
    }

    /**
     * Checks that JS got every key of the SDK's answer, as a string.
     */
    private void assertCopiesTheAnswer(org.json.JSONObject answer) throws Exception {
        JSONObject data = (JSONObject) js.get(0);
        // Equal sizes plus equal values per key show that every key was copied and none added,
        // each value as a string.
        assertEquals(answer.length(), data.size());
        for (Iterator<String> keys = answer.keys(); keys.hasNext(); ) {
            String key = keys.next();
            assertEquals(answer.getString(key), data.get(key));
        }
    }

    private int quits() {
        return ShadowLog.getLogsForTag("AuthnHelper").size();
    }

    @Test
    public void appProxyRegistersTheModule() {
        assertEquals(MobileLoginModule.class, WXSDKEngine.getModule("MobileLoginModule"));
    }

    @Test
    public void getMobileHandsJsTheSdkAnswer() throws Exception {
        module.getMobile(js::add);

        org.json.JSONObject[] answer = new org.json.JSONObject[1];
        // A fresh request returns the same fixed answer that the module should have passed on.
        AuthnHelper.getInstance(page).getPhoneInfo("YOUR_APP_ID", "YOUR_APP_KEY", (code, object) -> answer[0] = object, 100);
        assertCopiesTheAnswer(answer[0]);
    }

    @Test
    public void getTokenShowsTheCustomLoginPageAndHandsJsTheSdkAnswer() throws Exception {
        module.getToken(null, js::add);

        org.json.JSONObject[] answer = new org.json.JSONObject[1];
        AuthnHelper authnHelper = AuthnHelper.getInstance(page);
        authnHelper.loginAuth("YOUR_APP_ID", "YOUR_APP_KEY", (code, object) -> answer[0] = object, 101);
        assertCopiesTheAnswer(answer[0]);

        // getToken is expected to have installed a theme whose content view is the custom login
        // page; this local page hides the field of the same name.
        View page = authnHelper.getAuthThemeConfig().getAuthContentView();
        View head = page.findViewById(R.id.head);
        assertEquals(R.mipmap.headbg_jiangxi, shadowOf(head.getBackground()).getCreatedFromResId());
        assertEquals(0, quits());
        // Clicking other_login should quit the sign-in page exactly once.
        page.findViewById(R.id.other_login).performClick();
        assertEquals(1, quits());
    }

    @Test
    public void finishActivityQuitsTheSdkPage() {
        module.finishActivity(null, js::add);
        // A null callback is tolerated: both calls quit the page, but only one answer reaches js.
        module.finishActivity(null, null);

        assertEquals(List.of("success"), js);
        assertEquals(2, quits());
    }
}
