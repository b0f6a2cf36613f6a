package com.bravodex.fsp.internal;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

/**
 * Stand-in for the meeting SDK's engine, whose native library and meeting server can't be had
 * here. It works in process: requests are checked here and answered later on the main looper, as
 * the real engine answers from its own thread.
 */
public class FspEngineImpl {

    /**
     * Receives the engine's answers.
     */
    public interface EventHandler {
        void onLoginResult(boolean isSuccess, String desc);

        void onJoinGroupResult(boolean isSuccess, String desc);
    }

    private static final String TAG = "FspEngineImpl";
    private static final FspEngineImpl instance = new FspEngineImpl();
    private EventHandler eventHandler;
    private boolean loggedIn;

    public static FspEngineImpl getInstance() {
        return instance;
    }

    /**
     * Refuses an empty app id or secret; the server address is kept by the real engine only.
     */
    public boolean init(Application application, String appId, String appSecret, String serverAddr, EventHandler handler) {
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appSecret)) {
            return false;
        }
        eventHandler = handler;
        return true;
    }

    public boolean login(String userId, String nickName) {
        if (eventHandler == null) {
            return false;
        }
        loggedIn = !TextUtils.isEmpty(userId);
        boolean success = loggedIn;
        answer(() -> eventHandler.onLoginResult(success, success ? "" : "登录失败:用户id为空"));
        return true;
    }

    public boolean joinGroup(String groupId) {
        if (!loggedIn) {
            return false;
        }
        boolean success = !TextUtils.isEmpty(groupId);
        answer(() -> eventHandler.onJoinGroupResult(success, success ? "" : "加入会议失败:会议id为空"));
        return true;
    }

    public void onScreenOrientionChange() {
        Log.i(TAG, "onScreenOrientionChange");
    }

    private void answer(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
