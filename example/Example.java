/*
 * Drives both plug-ins through one Robolectric run that asserts nothing and only prints each
 * answer. The order of steps matters. The two AppProxy onCreate calls come first because module()
 * looks the classes up in WXSDKEngine by name. The meeting call stops at a permission request, so
 * the answer is fed back by hand. The main looper is then idled so FspEngineImpl's posted login
 * and join answers run before the started HomeActivity is read.
 */
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bravodex.meetingdemo.R;
import com.bravodex.meetingdemo.ui.main.HomeActivity;
import com.dradarel.hstplugin.CustomModule;
import com.dradarel.mobileloginplugin.MobileLoginModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.common.UniModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, run under Robolectric: starts both plug-ins, creates their modules on a page,
 * calls each JS method as a page would and prints what JS receives.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        new com.dradarel.hstplugin.AppProxy().onCreate(application);
        new com.dradarel.mobileloginplugin.AppProxy().onCreate(application);
        // A plain Activity serves as the page. Robolectric records on it the permission requests
        // and activity starts that the modules make.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        CustomModule custom = (CustomModule) module("CustomModule", page);
        JSONObject meeting = new JSONObject();
        meeting.put("userId", "1001");
        meeting.put("nickName", "张三");
        meeting.put("groupId", "room-8");
        meeting.put("orderId", "order-1");
        meeting.put("token", "token-1");
        meeting.put("baseUrl", "http://localhost:8080/");
        // No permission has been granted yet, so this call asks for permissions instead of logging
        // in, as CustomModuleTest also expects.
        custom.videoSyncFunc(meeting, print("CustomModule.videoSyncFunc"));
        // The page answers the permission request with every permission granted.
        String[] asked = shadowOf(page).getLastRequestedPermission().requestedPermissions;
        shadowOf(application).grantPermissions(asked);
        // new int[n] holds n zeros, and zero is PERMISSION_GRANTED. CustomModuleTest shows that an
        // array shorter than the request is not acted on.
        custom.onRequestPermissionsResult(CustomModule.REQUEST_CODE, asked, new int[asked.length]);
        // Runs the login answer and then the join answer that FspEngineImpl posts to the main
        // looper. The join's success is what starts HomeActivity.
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(page).getNextStartedActivity();
        // Robolectric only records the start, so HomeActivity is built from that Intent to see its
        // title and user name.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, started).setup().get();
        TextView userName = home.findViewById(R.id.user_name_text);
        System.out.println("opened " + started.getComponent().getShortClassName() + ": title " + home.getTitle()
                + ", user " + userName.getText() + ", extras " + started.getExtras());

        custom.getAppVersionSyncFunc(print("CustomModule.getAppVersionSyncFunc"));
        JSONObject param = new JSONObject();
        param.put("a", 1);
        param.put("b", "x");
        custom.testParamAsyncFunc(param, print("CustomModule.testParamAsyncFunc"));
        System.out.println("CustomModule.testSyncFunc -> " + custom.testSyncFunc());

        MobileLoginModule login = (MobileLoginModule) module("MobileLoginModule", page);
        // AuthnHelper in this build answers every request with resultCode "-1" and a desc, so
        // these lines print that answer copied to JSON. finishActivity prints "success".
        login.getMobile(print("MobileLoginModule.getMobile"));
        login.getToken(new JSONObject(), print("MobileLoginModule.getToken"));
        login.finishActivity(new JSONObject(), print("MobileLoginModule.finishActivity"));
    }

    /**
     * Creates the module registered under name, bound to the page, as the host does.
     */
    private static UniModule module(String name, Activity page) throws Exception {
        UniModule module = WXSDKEngine.getModule(name).getDeclaredConstructor().newInstance();
        // The bound instance supplies the page. Bound to an Application instead, CustomModule
        // calls nothing back.
        module.bindInstance(new WXSDKInstance(page));
        return module;
    }

    /**
     * Each answer prints as "method -> data", using the data's toString.
     */
    private static JSCallback print(String method) {
        return data -> System.out.println(method + " -> " + data);
    }
}
