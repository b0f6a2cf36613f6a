/*
 * Tests CustomModule as a page calls it, with FspEngineImpl posting login and join answers on the
 * main looper. Each test registers the module through AppProxy and binds a fresh instance to a new
 * page. Nothing after login happens until ShadowLooper.idleMainLooper runs. The js list collects
 * whatever the module hands back to JS, so an empty list means no callback. Other outcomes are
 * read from Robolectric shadows: permission requests, the latest dialog and toast, the audio mode
 * and started activities.
 */
package com.dradarel.hstplugin;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravodex.meetingdemo.R;
import com.bravodex.meetingdemo.business.FspEvents;
import com.bravodex.meetingdemo.ui.main.HomeActivity;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CustomModuleTest {

    /**
     * The permissions the module is expected to request, in the order the request must list them.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private final Application application = RuntimeEnvironment.getApplication();
    /**
     * Filled through js::add by every JSCallback answer, so both the count and the order of
     * answers are checked.
     */
    private final List<Object> js = new ArrayList<>();
    /**
     * Counts FspEvents.LoginResult posts, but only while this object is registered on EventBus.
     */
    private int logins;
    private Activity page;
    private CustomModule module;

    @Before
    public void setUp() throws Exception {
        new AppProxy().onCreate(application);
        page = Robolectric.buildActivity(Activity.class).setup().get();
        module = (CustomModule) WXSDKEngine.getModule("CustomModule").getDeclaredConstructor().newInstance();
        module.bindInstance(new WXSDKInstance(page));
    }

    @Subscribe
    public void onLoginResult(FspEvents.LoginResult loginResult) {
        logins++;
    }

    /**
     * Builds the data a page passes to videoSyncFunc. userId and groupId vary because
     * FspEngineImpl fails login on an empty userId and the join on an empty groupId.
     */
    private static JSONObject meeting(String userId, String groupId) {
        JSONObject data = new JSONObject();
        data.put("userId", userId);
        data.put("nickName", "张三");
        data.put("groupId", groupId);
        data.put("orderId", "order-1");
        data.put("token", "token-1");
        data.put("baseUrl", "http://localhost/");
        return data;
    }

    @Test
    public void appProxyRegistersTheModuleAndLogsSubProcess() {
        assertEquals(CustomModule.class, WXSDKEngine.getModule("CustomModule"));
        new AppProxy().onSubProcessCreate(application);
        assertEquals("子进程初始化回调", ShadowLog.getLogsForTag("xxxxxxxxxxxxx").get(0).msg);
    }

    @Test
    public void videoSyncFuncJoinsTheMeetingAndOpensHome() {
        // With everything granted beforehand, no permission request is made and the module goes
        // straight on to join.
        shadowOf(application).grantPermissions(PERMISSIONS);
        module.videoSyncFunc(meeting("1001", "room-8"), js::add);

        assertNull(shadowOf(page).getLastRequestedPermission());
        // Before the looper runs, the module is expected to have shown its progress dialog and
        // switched audio to in-communication mode with the speaker on.
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在进入会议室…", shadowOf(dialog).getMessage().toString());
        AudioManager audioManager = (AudioManager) page.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audioManager.getMode());
        assertTrue(audioManager.isSpeakerphoneOn());

        // Runs the queued login answer and then the join answer. A successful join is expected to
        // hide the dialog, call JS back once and open HomeActivity.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(List.of("joinGroupSuccess"), js);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("token-1", started.getStringExtra("token"));
        assertEquals("order-1", started.getStringExtra("orderId"));
        assertEquals("http://localhost/", started.getStringExtra("baseUrl"));

        // The start is only recorded, so HomeActivity is built from the Intent to check its title
        // and name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        assertEquals("room-8", home.getActionBar().getTitle().toString());
        assertEquals("张三", ((TextView) home.findViewById(R.id.user_name_text)).getText().toString());
    }

    @Test
    public void missingPermissionsAreRequestedAndTheAnswerStartsTheOneLogin() {
        EventBus.getDefault().register(this);
        module.videoSyncFunc(meeting("1001", "room-8"), js::add);
        // Nothing was granted, so the call is expected to stop at a request for all five
        // permissions under REQUEST_CODE.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        assertEquals(List.of(PERMISSIONS), List.of(asked));
        assertEquals(CustomModule.REQUEST_CODE, shadowOf(page).getLastRequestedPermission().requestCode);
        ShadowLooper.idleMainLooper();
        // Without permission no login has been sent, so idling posts no LoginResult.
        assertEquals(0, logins);

        // An answer that leaves a permission without a result is not acted on.
        module.onRequestPermissionsResult(CustomModule.REQUEST_CODE, asked, new int[asked.length - 1]);
        // The full array of zeros (PERMISSION_GRANTED) is acted on. The short one was not, so
        // exactly one login follows.
        module.onRequestPermissionsResult(CustomModule.REQUEST_CODE, asked, new int[asked.length]);
        ShadowLooper.idleMainLooper();
        EventBus.getDefault().unregister(this);

        assertEquals(1, logins);
        assertEquals(List.of("joinGroupSuccess"), js);
    }

    /**
     * Joins with data that the engine answers with a failure, which ends in message and no meeting.
     */
    private void assertJoinFailsWith(JSONObject data, String message) {
        shadowOf(application).grantPermissions(PERMISSIONS);
        module.videoSyncFunc(data, js::add);
        ShadowLooper.idleMainLooper();

        // FspEngineImpl's failure desc is expected to reach the user as a toast.
        assertEquals(message, ShadowToast.getTextOfLatestToast());
        // The dialog shown at the start must be dismissed on failure too.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(page).getNextStartedActivity());
        assertTrue(js.isEmpty());
    }

    @Test
    public void emptyUserIdEndsInTheFailedLoginMessage() {
        // FspEngineImpl.login answers an empty userId with this failure, so no join is attempted.
        assertJoinFailsWith(meeting("", "room-8"), "登录失败:用户id为空");
    }

    @Test
    public void emptyGroupIdEndsInTheFailedJoinMessage() {
        // Login succeeds, then joinGroup with an empty groupId fails with this desc.
        assertJoinFailsWith(meeting("1001", ""), "加入会议失败:会议id为空");
    }

    @Test
    public void withoutAnActivityNothingIsCalledBack() {
        // Rebinding to the Application leaves the module without an Activity.
        module.bindInstance(new WXSDKInstance(application));
        module.videoSyncFunc(meeting("1001", "room-8"), js::add);
        module.getAppVersionSyncFunc(js::add);
        ShadowLooper.idleMainLooper();

        assertTrue(js.isEmpty());
        // Not even the progress dialog was shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void getAppVersionSyncFuncGivesTheManifestVersion() {
        module.getAppVersionSyncFunc(js::add);

        JSONObject version = (JSONObject) js.get(0);
        assertEquals("5.0.9", version.getString("versionName"));
        assertEquals(59, version.getIntValue("versionCode"));
    }

    @Test
    public void testFunctionsAnswerAsTheirCommentsSay() {
        // fastjson's ordered JSONObject keeps a before b, which makes the joined data string
        // predictable.
        JSONObject data = new JSONObject(true);
        data.put("a", 1);
        data.put("b", "x");
        module.testParamAsyncFunc(data, js::add);

        JSONObject response = (JSONObject) js.get(0);
        assertEquals("success", response.getString("code"));
        // Each entry becomes key-->value followed by "  |  ", including after the last one.
        assertEquals("a-->1  |  b-->x  |  ", response.getString("data"));
        assertEquals("{\"code\":\"success\"}", module.testSyncFunc().toJSONString());
    }

    @Test
    public void onActivityResultLogsOnlyARespondForItsRequest() {
        module.onActivityResult(CustomModule.REQUEST_CODE, Activity.RESULT_OK, new Intent().putExtra("respond", "done"));
        module.onActivityResult(CustomModule.REQUEST_CODE, Activity.RESULT_OK, new Intent());
        module.onActivityResult(7, Activity.RESULT_OK, new Intent().putExtra("respond", "other"));
        // A page left with Back answers with no Intent.
        module.onActivityResult(CustomModule.REQUEST_CODE, Activity.RESULT_CANCELED, null);

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TestModule");
        // Only the first call logs: it has the right request code and a respond extra. A missing
        // extra, another code or a null Intent log nothing.
        assertEquals(1, logs.size());
        assertEquals("原生页面返回----done", logs.get(0).msg);
    }
}
