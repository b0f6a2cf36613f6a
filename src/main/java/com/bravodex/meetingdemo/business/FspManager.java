package com.bravodex.meetingdemo.business;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bravodex.fsp.FspEngineService;
import com.bravodex.fsp.internal.FspEngineImpl;
import com.bravodex.meetingdemo.utils.Tools;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the app's meeting configuration and hands requests on to the engine; the engine's
 * answers are posted on EventBus as FspEvents.
 */
public class FspManager implements FspEngineImpl.EventHandler {

    private static FspManager instance;

    /**
     * 会议配置: app id, app secret and server address (empty for the engine's default).
     */
    private final String APP_ID = "YOUR_APP_ID";
    private final String APP_SECRET = "YOUR_APP_SECRET";
    private final String SERVER_ADDR = "";

    public static synchronized FspManager getInstance() {
        if (instance == null) {
            instance = new FspManager();
        }
        return instance;
    }

    /**
     * Whether the meeting configuration is filled in.
     */
    public boolean checkAppConfigChange() {
        return !TextUtils.isEmpty(APP_ID) && !TextUtils.isEmpty(APP_SECRET);
    }

    /**
     * Initialises the engine and starts FspEngineService, which forwards configuration changes.
     */
    public boolean init() {
        Application application = Tools.getContext();
        if (!FspEngineImpl.getInstance().init(application, APP_ID, APP_SECRET, SERVER_ADDR, this)) {
            return false;
        }
        application.startService(new Intent(application, FspEngineService.class));
        return true;
    }

    public boolean login(String userId, String nickName) {
        return FspEngineImpl.getInstance().login(userId, nickName);
    }

    public boolean joinGroup(String groupId) {
        return FspEngineImpl.getInstance().joinGroup(groupId);
    }

    @Override
    public void onLoginResult(boolean isSuccess, String desc) {
        EventBus.getDefault().post(new FspEvents.LoginResult(isSuccess, desc));
    }

    @Override
    public void onJoinGroupResult(boolean isSuccess, String desc) {
        EventBus.getDefault().post(new FspEvents.JoinGroupResult(isSuccess, desc));
    }
}
