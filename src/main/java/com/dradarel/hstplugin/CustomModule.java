/*
 * Exposes to uni-app JS a flow that joins a video meeting, plus a version query and test methods.
 * videoSyncFunc stores the caller's ids and callback and asks for any missing permissions, then
 * doLogin runs either at once or from onRequestPermissionsResult. doLogin registers the module on
 * EventBus, shows a progress dialog, then initialises FspManager and logs in. onLoginResult then
 * joins the group, and onEventJoinGroupResult opens HomeActivity and answers the stored callback.
 * The dialog, the fields and the EventBus registration are state that these steps share across
 * calls.
 */
package com.dradarel.hstplugin;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.bravodex.meetingdemo.business.FspEvents;
import com.bravodex.meetingdemo.business.FspManager;
import com.bravodex.meetingdemo.ui.main.HomeActivity;
import com.bravodex.meetingdemo.utils.DialogHelper;
import com.bravodex.meetingdemo.utils.Tools;
import com.taobao.weex.bridge.JSCallback;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义module
 */
public class CustomModule extends UniModule {

    /**
     * 需要先申请的权限
     */
    ArrayList<String> per=new ArrayList<>();
    /**
     * Every entry must be granted before videoSyncFunc calls doLogin directly; checkPermission
     * tests them in this order and copies the missing ones into per.
     */
    private String[] permissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    /**
     * Lists in per the permissions still missing at this call.
     */
    private void checkPermission() {
        // Cleared first so that per holds only this check's result; otherwise entries from an
        // earlier call would be requested again, and per.isEmpty() in videoSyncFunc could stay
        // false after they were granted.
        per.clear();
        for (String permission : permissions) {
            // Uses the module's context, so mUniSDKInstance must be set; videoSyncFunc checks this
            // before calling.
            if (ContextCompat.checkSelfPermission(mUniSDKInstance.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                per.add(permission);
            }
        }
    }

    private void requestPermission() {
        // Nothing is requested when per is empty, so no onRequestPermissionsResult follows and
        // videoSyncFunc must start the login itself.
        if (per.size()>0){
            String[] strs = new String[per.size()];
            // The cast to Activity relies on the type check in videoSyncFunc; the answer returns
            // through onRequestPermissionsResult tagged with REQUEST_CODE.
            ActivityCompat.requestPermissions((Activity) mUniSDKInstance.getContext(), per.toArray(strs), REQUEST_CODE);

        }
    }

    /**
     * Also matched in onActivityResult; a result with any other code is left to the superclass.
     */
    public static int  REQUEST_CODE = 1000;
    /**
     * Holds the callback of the latest videoSyncFunc call, which onEventJoinGroupResult answers
     * once the group is joined.
     */
    private JSCallback callback;
    String TAG = "CustomModule";
    /**
     * Created by the first doLogin and kept afterwards, so later logins reuse it without showing
     * the message again.
     */
    private DialogHelper dialogHelper;
    /**
     * 用户id
     */
    private String userId = "";
    /**
     * 用户名
     */
    private String nickName = "";
    /**
     * 会议id
     */
    private String groupId = "";
    /**
     * 服务token
     */
    private String token = "";
    /**
     * 订单id
     */
    private String orderId = "";
    /**
     * baseUrl
     */
    private String baseUrl = "";

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Logs in once every requested permission has an answer. Only the counts are compared,
        // not whether each permission was granted. dialogHelper is still unset when this is the
        // first meeting of this module, because videoSyncFunc waits for this answer.
        if (REQUEST_CODE==requestCode&&grantResults.length==permissions.length){
            if (dialogHelper != null) dialogHelper.dismiss();
            doLogin();
        }
    }

    /**
     * 进入视频会议 UI线程
     */
    @UniJSMethod(uiThread = true)
    public void videoSyncFunc(JSONObject data, JSCallback callback) {
        Log.e(TAG, "videoSyncFunc--" + data);
        this.callback = callback;
        // Returns before reading data or asking for permissions, because both the permission
        // request and the dialog need an Activity.
        if (mUniSDKInstance == null || !(mUniSDKInstance.getContext() instanceof Activity)) {
            return;
        }
        // Login starts at once only when nothing is missing; otherwise onRequestPermissionsResult
        // starts it once the permissions are answered.
        checkPermission();
        requestPermission();
        // The permission answer arrives later, so a doLogin started from
        // onRequestPermissionsResult still sees these values; a missing key leaves its field null.
        userId = data.getString("userId");
        nickName = data.getString("nickName");
        groupId = data.getString("groupId");
        orderId = data.getString("orderId");
        token = data.getString("token");
        baseUrl = data.getString("baseUrl");
        if (per.isEmpty()) doLogin();

    }

    private void doLogin() {
        // EventBus throws if the same subscriber registers twice, which would happen when a second
        // meeting starts while the module is still registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (null == dialogHelper) {
            dialogHelper = new DialogHelper((Activity) mUniSDKInstance.getContext());
            dialogHelper.show("正在进入会议室…");
        }
        // Login goes ahead only when checkAppConfigChange returns true; otherwise the dialog is
        // closed and only a log entry is written.
        if (FspManager.getInstance().checkAppConfigChange()) {
            // Each early false closes the dialog and stops here; on success the flow continues in
            // onLoginResult once a LoginResult event is posted.
            if (!FspManager.getInstance().init()) {
                dialogHelper.dismiss();
                Log.e(TAG, "初始化失败");
                return;
            } else if (!FspManager.getInstance().login(userId, nickName)) {
                dialogHelper.dismiss();
                Tools.showMessage("登录失败");
                Log.e(TAG, "登录失败");
                return;
            }
            // Audio is switched only after both init and login have returned true.
            AudioManager audioManager = (AudioManager)mUniSDKInstance.getContext().getSystemService(Context.AUDIO_SERVICE);
            // From API 11 (HONEYCOMB) on, MODE_IN_COMMUNICATION is used; below that, MODE_IN_CALL.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION); // 通话模式
            } else {
                audioManager.setMode(AudioManager.MODE_IN_CALL); // 通话模式
            }
            // 默认使用扬声器播放
            audioManager.setSpeakerphoneOn(true);

        } else {
            dialogHelper.dismiss();
            Log.e(TAG, "请输入配置信息");
        }
    }

    /**
     * Delivered on the main thread, so the dialog and the messages can be touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginResult(FspEvents.LoginResult loginResult) {
        // On failure the module unregisters, so a later videoSyncFunc registers it again in
        // doLogin.
        if (loginResult.isSuccess) {
            joinGroup();
        } else {
            dialogHelper.dismiss();
            Tools.showMessage(loginResult.desc);
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Nothing reads the returned value; on true the dialog stays open until onEventJoinGroupResult
     * closes it.
     */
    private boolean joinGroup() {
        boolean result = FspManager.getInstance().joinGroup(groupId);
        if (!result) {
            dialogHelper.dismiss();
            Toast.makeText(mWXSDKInstance.getUIContext(), "加入聊天室失败,请重试", Toast.LENGTH_LONG).show();
        } else {
            Log.e(TAG, "加入会员室success");
        }
        return result;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventJoinGroupResult(FspEvents.JoinGroupResult joinGroupResult) {
        // HomeActivity opens and "joinGroupSuccess" is sent only when a callback was stored; the
        // dialog closes either way.
        if (joinGroupResult.isSuccess) {
            dialogHelper.dismiss();
            if (callback != null) {
                HomeActivity.actionStart(mUniSDKInstance.getContext(), token, orderId, baseUrl, nickName, groupId);
                callback.invoke("joinGroupSuccess");

                Log.e(TAG, "joinGroupSuccess");
            }
        } else {
            Log.e(TAG, joinGroupResult.desc);
            dialogHelper.dismiss();
            Tools.showMessage(joinGroupResult.desc);
        }
        // Unregisters after either outcome, so each meeting needs a new doLogin to receive events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityDestroy() {
        // Stops event delivery to this module once its activity is gone.
        EventBus.getDefault().unregister(this);
        super.onActivityDestroy();
    }

    /**
     * JS线程
     * 获取原生版本
     */
    @UniJSMethod(uiThread = false)
    public void getAppVersionSyncFunc(JSCallback callback) {
        // Runs on the JS thread; any exception, such as NameNotFoundException from getPackageInfo,
        // is logged and the callback is not invoked.
        try {
            // An Activity context is required even though only the package manager is used;
            // otherwise the callback gets nothing.
            if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
                Context context = mUniSDKInstance.getContext();
                PackageManager manager = context.getPackageManager();
                PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
                if (callback != null) {
                    JSONObject data = new JSONObject();
                    data.put("versionName", info.versionName);
                    // versionCode is the int field of PackageInfo, so JS receives a number next to
                    // the versionName string.
                    data.put("versionCode", info.versionCode);
                    callback.invoke(data);
                }

            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
    }


    /**
     * JS线程
     * callback只可返回一次，不能多次进行回调
     *
     * @param data     js参数
     * @param callback 用于向js发送执行结果的回调接口
     */
    @UniJSMethod(uiThread = false)
    public void testParamAsyncFunc(JSONObject data, JSCallback callback) {

        Log.e(TAG, "testParamAsyncFunc--" + data);

        // Without a callback nothing is built, because the response can only go back through it.
        if (callback != null) {

            JSONObject response = new JSONObject();
            response.put("code", "success");

            String desc = "";
            Set<Map.Entry<String, Object>> entries = data.entrySet();


            // Each entry is appended as key-->value plus a separator, so {a:1,b:2} gives "a-->1  |
            // b-->2  |  ", in the map's iteration order.
            for (Map.Entry<String, Object> entry : entries) {
                desc += entry.getKey() + "-->" + entry.getValue() + "  |  ";
            }
            response.put("data", desc);

            callback.invoke(response);
        }
    }

    /**
     * 同步有返回值
     */
    @UniJSMethod(uiThread = false)
    public JSONObject testSyncFunc() {

        // The return value goes straight back to the JS caller as the method's result.
        JSONObject response = new JSONObject();
        response.put("code", "success");

        return response;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //模块回调中接收其他原生页面的参数及回调
        if (requestCode == REQUEST_CODE && data != null && data.hasExtra("respond")) {
            // Reached only when the code is REQUEST_CODE and the intent carries "respond"; the
            // extra is logged and the superclass is skipped.
            Log.e("TestModule", "原生页面返回----" + data.getStringExtra("respond"));
        } else {
            //super中已经处理uniapp的startActivityForResult的回调
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage() {
        if (mUniSDKInstance == null || !(mUniSDKInstance.getContext() instanceof Activity)) {
            return;
        }

    }
}
